/*
 * Text file helpers built around readAll, which joins lines with their line breaks removed, so
 * "a\nb" reads back as "ab". Read errors are swallowed, print a stack trace only when
 * AppConfig.debugEnabled is set, and end as an empty or partial string. writeFile instead lets
 * exceptions reach the caller.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import app.navigation.AppConfig;

@SuppressLint("SimpleDateFormat")
public class FileUtils {


    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory() + "/";

    /**
     * Reads a file in the given directory; returns an empty string on failure.
     */
    public static String readFile(File fileDir, String fileName) {
        try {
            // The path is the directory's absolute path, a separator and fileName, so a missing
            // file throws here and the method returns "".
            Reader reader = new FileReader(fileDir.getAbsoluteFile() + File.separator + fileName);
            return readAll(reader);
        } catch (Exception ex) {
            if (AppConfig.debugEnabled) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Closes the given reader through the BufferedReader wrapping it, so callers must not reuse
     * it; a failure mid-read returns the lines gathered so far.
     */
    public static String readAll(Reader reader) {
        BufferedReader br = null;
        StringBuffer content = new StringBuffer();
        try {
            br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception ex) {
            if (AppConfig.debugEnabled) {
                ex.printStackTrace();
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                }
            }
        }
        return content.toString();
    }

    /**
     * Decodes with the platform default charset and, through readAll, closes the stream.
     */
    public static String readStream(InputStream stream) {
        try {
            Reader reader = new InputStreamReader(stream);
            return readAll(reader);
        } catch (Exception ex) {
            if (AppConfig.debugEnabled) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Creates or truncates the file and writes the content's default-charset bytes; any I/O error
     * propagates.
     */
    public static void writeFile(File fileDir, String fileName, String content) throws Exception {
        FileOutputStream outputStream = new FileOutputStream(
                fileDir.getAbsoluteFile() + File.separator + fileName);
        outputStream.write(content.getBytes());
        outputStream.close();
    }
}
