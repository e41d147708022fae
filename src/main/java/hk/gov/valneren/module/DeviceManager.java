/*
 * Measures the device screen and probes for signs of root access. The constructor reads the full
 * pixel size of the default display and works out the diagonal in inches once, and the size
 * predicates classify those stored values. Root probing is static: isRooted relies only on
 * checkAccessRootData, which checks the build tags, looks for busybox binaries and does a
 * write-then-read round trip under /data. The other probes shell out to su or busybox through
 * Runtime.exec, or look for a file.
 */
package hk.gov.valneren.module;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class DeviceManager {
	private static final String LOG_TAG = "======Check Root======";
	private int screenWidth;
	private int screenHeight;
	/**
	 * Stays 0.0 when measuring fails, because the two squared terms keep their zero defaults;
	 * every size predicate then treats the device as the smallest bucket.
	 */
	private final double screenInches ;
	
	public DeviceManager (Activity a){
		// Despite their names, these end up holding the squared width and height in inches, not
		// densities.
		double xdpi = 0.0;
		double ydpi = 0.0;
		try{
			DisplayMetrics displayMetrics = new DisplayMetrics();
			
			Display display = a.getWindowManager().getDefaultDisplay();
			display.getMetrics(displayMetrics);
			Point realSize = new Point();
			// getRealSize is called reflectively and gives the whole display in pixels, including
			// areas that getMetrics may leave out, such as system bars.
			Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
			
			screenWidth=realSize.x;
			screenHeight=realSize.y;
			DisplayMetrics dm = new DisplayMetrics();
			a.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Pixels divided by dots per inch gives physical inches, for example 1080 px / 400 dpi
			// = 2.7 in, squared 7.29; with 1920 px / 400 dpi = 4.8 in, squared 23.04.
			double x = Math.pow(screenWidth/dm.xdpi,2);
			double y = Math.pow(screenHeight/dm.ydpi,2);
			xdpi = x;
			ydpi = y;
		} catch (Exception e){
			if(AppConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		// Pythagoras on the two squared sides, so the example gives sqrt(30.33) ≈ 5.51 inches.
		screenInches =  Math.sqrt(xdpi+ydpi);
	}
	
	/**
	 * Returns true as soon as the build carries test-keys or a busybox file exists in any listed
	 * directory; otherwise the result depends on whether the marker text written under /data can
	 * be read back unchanged. Any exception yields false.
	 */
	private static synchronized boolean checkAccessRootData() {
		// check if can read/write /data/
		try {
			// builds signed with test keys are treated as rooted
			String buildTags = android.os.Build.TAGS;
			if (buildTags != null && buildTags.contains("test-keys")) {
				return true;
			}
			String[] strFiles = {"/data/local/", "/data/local/bin/", "/data/local/xbin/",
			                     "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/",
			                     "/system/bin/failsafe/", "/system/sd/xbin/",
			                     "/system/usr/we-need-root/", "/system/xbin/",
			                     "/system/app/Superuser.apk", "/cache", "/data",
			                     "/dev"};
			for (int i = 0; i < strFiles.length; i++) {
				String strFilePath = strFiles[i];
				// Joins each directory with the file name busybox, so only that exact binary name
				// is looked for.
				File f = new File(strFilePath, "busybox");
				if (f.exists()) {
					return true;
				}
			}
			
			// The write outcome is only logged; a file left by an earlier run can still make the
			// read-back succeed.
			if (writeFile(File.separator + "data" + File.separator + "su_test", "test_ok")) {
				Log.i(LOG_TAG, "write data/ ok");
			} else
				Log.i(LOG_TAG, "write data/ failed");
			
			String strResult = readFile(File.separator + "data" + File.separator + "su_test");
			if ("test_ok".equals(strResult)) {
				Log.i(LOG_TAG, "read data/ ok");
			} else {
				Log.i(LOG_TAG, "read data/ failed");
				return false;
			}
		} catch (Exception e) {
			Log.i(LOG_TAG, "read/write data/failed");
			Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * The result is true whenever the process starts, because executeCommand returns null only
	 * when exec fails; a busybox that prints nothing still yields an empty list and true.
	 */
	private static synchronized boolean checkBusybox() {
		try {
			Log.i(LOG_TAG, "to exec busybox df");
			ArrayList<String> strList = executeCommand(new String[]{"busybox", "df"});
			// 执行成功 返回值不为null
			return strList != null;
		} catch (Exception e) {
			return false;
		}
	}
	
	private static boolean checkDeviceDebuggable() {
		try {
			String buildTags = android.os.Build.TAGS;
			if (buildTags != null && buildTags.contains("test-keys")) {
				return true;
			}
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Starts su, sends exit on its stdin and waits; only exit status 0 counts as root. Any
	 * exception, including su being absent, yields false, and the inner catch in the finally block
	 * also absorbs destroy being called on a process that never started.
	 */
	private static synchronized boolean checkGetRootAuth() {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			int exitValue = process.waitFor();
			Log.i(LOG_TAG, "exitValue=" + exitValue);
			if (exitValue == 0) {
				Log.i(LOG_TAG, "exec su success");
			} else {
				Log.i(LOG_TAG, "exec su fail");
				return false;
			}
		} catch (Exception e) {
			Log.i(LOG_TAG, "exec su fail");
			Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	private static boolean checkSuperuserApk() {
		try {
			File f = new File(File.separator + "system" + File.separator + "app" + File.separator + "Superuser.apk");
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Returns null only when the process cannot be started; otherwise it returns every stdout
	 * line, possibly none. The exit status is never read.
	 */
	private static ArrayList<String> executeCommand(String[] shellCmd) {
		String line = null;
		ArrayList<String> fullResponse = new ArrayList<String>();
		Process localProcess = null;
		try {
			Log.i(LOG_TAG, "to shell exec which for find su :");
			localProcess = Runtime.getRuntime().exec(shellCmd);
		} catch (Exception e) {
			return null;
		}
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(localProcess.getOutputStream()));
		BufferedReader in = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));
		try {
			// Blocks until the child process closes its standard output.
			while ((line = in.readLine()) != null) {
				fullResponse.add(line);
			}
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		return fullResponse;
	}
	
	public static boolean isRooted() {
		//simplify and check if the device can access root data only
		return checkAccessRootData();
	}
	
	/**
	 * Reads the whole file in 1024-byte chunks and decodes it with the platform default charset;
	 * any failure, such as a missing or unreadable file, returns null.
	 */
	private static String readFile(String file) {
		
		File f = new File(file);
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		try {
			fis = new FileInputStream(f);
			byte[] buf = new byte[1024];
			bos = new ByteArrayOutputStream();
			int read = 0;
			while ((read = fis.read(buf)) > 0) {
				bos.write(buf, 0, read);
			}
			String result = bos.toString();
			Log.i(LOG_TAG, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
	
	/**
	 * Creates or truncates the file and writes the content's default-charset bytes; returns a
	 * boxed false on any exception instead of throwing.
	 */
	private static Boolean writeFile(String file, String content) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(content.getBytes());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
	public int getScreenHeight (){
		return screenHeight;
	}
	public double getScreenInches(){
		return screenInches;
	}
	public int getScreenWidth (){
		return screenWidth;
	}
	/**
	 * The buckets work on the stored diagonal: 5.5 counts as middle, 6.5 as large and 7.0 as
	 * tablet, while values between 4.2 and 5.5 match only the below-5.5 and below-6 checks.
	 */
	public boolean isLargeMobileScreen(){
		return screenInches>=6 && screenInches <7;
	}
	public boolean isLowResolution(){
		// Both limits must hold in the orientation measured, so a 1280x800 reading fails because
		// its width is over 800.
		return screenWidth<=800 && screenHeight<=1280;
	}
	public boolean isMiddleMobileScreen(){
		return screenInches>=5.5 && screenInches <6;
	}
	public boolean isScreenBelow5p5Inche(){
		return screenInches < 5.5;
	}
	public boolean isScreenBelow6Inche(){
		return screenInches < 6;
	}
	public boolean isSmallMobileScreen(){
		return screenInches <= 4.2;
	}
	public boolean isTabletScreen(){
		return screenInches >= 7;
	}
}
