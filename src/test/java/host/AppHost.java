package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part, as a phone would play it: starts the manifest's launcher activity, follows each activity
 * the app starts (and goes back to the one below when one finishes), and carries out a person's steps.
 * The start command (Start) and the tests drive the app through it.
 */
public class AppHost {
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    /** Intents the app sent out of itself (browser, dialer, store...), in order. */
    public final List<Intent> outside = new ArrayList<>();
    Toast lastToast;

    public static AppHost launch() {
        return launch(null);
    }

    /** Starts the launcher activity with the given extras (or none), as the launcher does. */
    public static AppHost launch(Intent extras) {
        AppHost host = device();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        if (extras != null) {
            intent.putExtras(extras);
        }
        host.open(intent);
        host.settle();
        return host;
    }

    /** The phone, switched on, with the app installed but not opened (a push may start its process). */
    public static AppHost device() {
        deviceStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA");
        // the device's ANDROID_ID (a 64-bit number in hex, set on every device; the hotline SDK derives its device id from it)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1f0c3d9e7b2468");
        // the device's default ringtone, which a media player can play
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                RuntimeEnvironment.getApplication(), android.provider.Settings.System.DEFAULT_RINGTONE_URI),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(
                android.content.pm.PackageManager.FEATURE_CAMERA, true);
        return new AppHost();
    }

    /** Starts the app and agrees to the privacy policy and the phone-scam reminder, as a first-time user, up to MainActivity. */
    public static AppHost launchToMain() throws Exception {
        AppHost host = launch();
        host.advance(3000);
        // InitActivity waits about 3 s of real time (its downloads and timers) before the reminder page
        for (int t = 0; t < 10000 && !host.current().getClass().getSimpleName().equals("ReminderActivity"); t += 500) {
            host.advance(500);
        }
        host.js("jsInterface.agreePolicy");
        host.js("jsInterface.goToMain");
        return host;
    }

    /**
     * What a device does when it starts the app's process, and Robolectric leaves out: the process is named after the
     * package, and the manifest's content providers (Firebase's and WorkManager's initialisers among them) are created.
     */
    @SuppressWarnings("unchecked")
    static void deviceStart() {
        Push.freshProcess();
        Hotline.freshProcess();
        Par.freshProcess();
        // The services the app binds (BIND_AUTO_CREATE) are created and hand their own binder back, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo p : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(p.name)).create(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Push.launcher();
        pushToken(PUSH_TOKEN);
    }

    // ---- the push services' part (Google Play services and FCM, Umeng), and the notification shade: see Push ----

    /** The push token Google Play services gives this device; deviceStart hands it to the app (see pushToken). */
    public static final String PUSH_TOKEN = "dev1:APA91bStubPushTokenOfThisDevice";

    /** Google Play services' part: gives the app this push token (null: none), where Firebase keeps it. */
    public static void pushToken(String token) {
        Push.token(token);
    }

    /** FCM's part: delivers a message (data pairs; gcm.notification.title/body make a notification message) to the
     *  app's own messaging service, then lets the work it queued run. */
    public void push(java.util.Map<String, String> message) throws Exception {
        Push.deliver(message);
        Push.work();
        settle();
    }

    /** Umeng's part: delivers a message (the intent extra "body") to the service the app gave Umeng. */
    public void umeng(String body) throws Exception {
        Push.umeng(body);
        settle();
    }

    /** The notifications posted and not yet cancelled, as "title | text", oldest first. */
    public List<String> notifications() {
        return Push.notifications();
    }

    /** Taps the notification whose title or text holds TEXT, as in the notification shade. */
    public void openNotification(String text) throws Exception {
        Push.open(text);
        settle();
    }

    /** The count the app last put on its launcher icon (the launcher's badge), or -1. */
    public int launcherBadge() {
        return Push.badge();
    }

    @SuppressWarnings("unchecked")
    void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs what is due on the main thread, lets background work finish, and follows started or finished activities. */
    public void settle() {
        String shown = null;
        for (int quiet = 0, round = 0; quiet < 3 && round < 200; round++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            // A timer that posts to the main thread again and again (the call SDK runs its SIP engine every 20 ms) keeps
            // it from ever being idle: then what the screen shows staying the same counts as quiet.
            String now = shown();
            busy = moved || (busy && !now.equals(shown));
            shown = now;
            quiet = busy ? 0 : quiet + 1;
            sleep(40);
        }
    }

    /** What the screen shows (activity stack, texts, a showing dialog), without taking note of toasts. */
    String shown() {
        List<String> out = new ArrayList<>();
        out.add(stack.size() + " " + current());
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return String.join("\n", out);
    }

    /** Lets app time pass: the main thread's clock moves on by ms, and background threads get the same real time. */
    public void advance(long ms) {
        for (long left = ms; left > 0; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
            follow();
            drawFrame();
            sleep(Math.min(100, left));
        }
        settle();
    }

    /** The screen draws a frame, as a phone does while time passes: views that move on as they draw (a drawer sliding open) do. */
    void drawFrame() {
        View root = current() == null ? null : current().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    boolean follow() {
        boolean changed = false;
        Object[] next;
        while ((next = nextStarted()) != null) {
            changed = true;
            Intent intent = (Intent) next[0];
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && next[1] != null) {
                answerPermissions((Activity) next[1], (Integer) next[2], intent);
                continue;
            }
            if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction()) && next[1] != null) {
                // the system's settings page: the person allows the app to draw over other apps and comes back
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                System.out.println("-> allows drawing over other apps");
                shadowOf((Activity) next[1]).receiveResult(intent, Activity.RESULT_CANCELED, null);
                continue;
            }
            ComponentName c = intent.getComponent();
            if (c == null) {
                List<ResolveInfo> own = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
                if (!own.isEmpty() && own.get(0).activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    intent.setClassName(own.get(0).activityInfo.packageName, own.get(0).activityInfo.name);
                    c = intent.getComponent();
                }
            }
            if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                if (current() != null) {
                    stack.peek().pause().stop();
                }
                open(intent);
                if (next[1] != null) {
                    callers.put(current(), next);
                }
            } else {
                outside.add(intent);
                System.out.println("-> leaves the app: " + intent);
                if (next[1] != null) {
                    asked = next; // an outside app (a chooser, the camera) that the app waits on for a result
                }
            }
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            changed = true;
            ActivityController<? extends Activity> done = stack.pop();
            Object[] call = callers.remove(done.get());
            if (call != null) {
                shadowOf((Activity) call[1]).receiveResult((Intent) call[0], shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            done.pause().stop().destroy();
            if (current() != null) {
                stack.peek().restart().start().resume();
            }
        }
        return changed;
    }

    /** A person leaves the app (home) and comes back to it. */
    public void leaveAndReturn() {
        stack.peek().pause().stop();
        stack.peek().restart().start().resume();
        settle();
    }

    /** A person allows what the app asks for. */
    void answerPermissions(Activity activity, int requestCode, Intent request) {
        String[] names = request.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // the system's permission dialog covers the activity (paused) until it is answered (resumed)
        ActivityController<? extends Activity> covered = stack.peek() != null && stack.peek().get() == activity ? stack.peek() : null;
        if (covered != null) {
            covered.pause();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("-> allows " + String.join(", ", names));
        activity.onRequestPermissionsResult(requestCode, names, results);
        if (covered != null) {
            covered.resume();
        }
    }

    /** The next intent the app started: {intent, the activity that asked for a result, or null}. */
    Object[] nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
            if (r != null) {
                // Robolectric logs each start in both of its lists (for result and plain): drop the plain twin
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return new Object[] {r.intent, r.requestCode >= 0 ? c.get() : null, r.requestCode};
            }
        }
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i != null) {
            // started while no activity was open (from a service or a notification): drop its for-result twin too
            try {
                Object si = org.robolectric.shadow.api.Shadow.extract(
                        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
                Method twin = si.getClass().getDeclaredMethod("getNextStartedActivityForResult");
                twin.setAccessible(true);
                twin.invoke(si);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return i == null ? null : new Object[] {i, null};
    }

    // ---- what a person does ----

    public void tap(String target) {
        // a phone's main thread runs what background threads posted before the person's touch reaches it
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(target);
        ViewParent p = v.getParent();
        View row = v;
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        View clicked = v; // a row's own click listener (an adapter's) wins over the list's item click
        while (clicked != row && !clicked.hasOnClickListeners()) {
            clicked = (View) clicked.getParent();
        }
        if (p instanceof AdapterView && !clicked.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) p;
            int pos = list.getPositionForView(row);
            if (list instanceof ExpandableListView) {
                ((ExpandableListView) list).performItemClick(row, pos, list.getItemIdAtPosition(pos));
            } else {
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            }
        } else {
            while (!v.isClickable() && v.getParent() instanceof View && !v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
        }
        settle();
    }

    public void type(String target, String text) {
        View v = find(target);
        if (v instanceof android.widget.AbsSpinner) {
            // a drop-down list: the person picks the entry showing TEXT
            android.widget.AbsSpinner list = (android.widget.AbsSpinner) v;
            for (int i = 0; i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equals(text)) {
                    list.setSelection(i, false); // (the one-argument form's shadow also calls the listener with no view)
                    settle();
                    return;
                }
            }
            throw new IllegalArgumentException(target + " has no entry " + text);
        }
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException(target + " is no text field");
        }
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    /** Scrolls the view (by "@id_name" or text) to the end of its content, as a person's swipe does (past it, back to it). */
    public void scroll(String target) {
        View v = find(target);
        if (v instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) v).setSelection(((android.widget.AbsListView) v).getCount() - 1); // a list: to its last row
            settle();
            return;
        }
        int end = Math.max(0, (Integer) org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "computeVerticalScrollRange")
                - (Integer) org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "computeVerticalScrollExtent"));
        v.scrollTo(v.getScrollX(), end + Math.max(1, v.getHeight()));
        v.scrollTo(v.getScrollX(), end);
        settle();
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /** Calls name.method(args) of the JavaScript interface the showing web view registered, as its page's button would. */
    public Object js(String call) throws Exception {
        String name = call.substring(0, call.indexOf('.'));
        String rest = call.substring(call.indexOf('.') + 1);
        String method = rest.contains("(") ? rest.substring(0, rest.indexOf('(')) : rest;
        String args = rest.contains("(") ? rest.substring(rest.indexOf('(') + 1, rest.lastIndexOf(')')).trim() : "";
        for (WebView w : all(WebView.class)) {
            Object bridge = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(w)).getJavascriptInterface(name);
            if (bridge == null) {
                continue;
            }
            String[] parts = args.isEmpty() ? new String[0] : args.split(",");
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == parts.length) {
                    Object[] values = new Object[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        String s = parts[i].trim().replaceAll("^['\"]|['\"]$", "");
                        Class<?> t = m.getParameterTypes()[i];
                        values[i] = t == int.class ? Integer.valueOf(s) : t == boolean.class ? Boolean.valueOf(s) : s;
                    }
                    Object r = m.invoke(bridge, values);
                    settle();
                    return r;
                }
            }
        }
        throw new IllegalArgumentException("no web view has the JavaScript interface " + name + "." + method);
    }

    /** The last request to an app outside that the app waits on for a result: {intent, the activity, request code}. */
    Object[] asked;

    // ---- what a web page does (a web view does not render here; these play the page's part) ----

    WebView webView() {
        List<WebView> views = all(WebView.class);
        if (views.isEmpty()) {
            throw new IllegalStateException("no web view is showing");
        }
        return views.get(0); // the page's own; a new window's web view is put inside it
    }

    /** The showing page follows a link: the web view asks its WebViewClient first (shouldOverrideUrlLoading), else loads it. */
    public void link(String url) {
        WebView w = webView();
        android.webkit.WebViewClient client = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(w)).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(w, url)) {
            w.loadUrl(url);
        }
        settle();
    }

    /** The showing page opens a link in a new window (window.open): the web view asks its WebChromeClient for the window, then the new window's WebViewClient about the link. */
    public void popup(String url) {
        WebView w = webView();
        android.webkit.WebChromeClient chrome = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(w)).getWebChromeClient();
        WebView.WebViewTransport transport = w.new WebViewTransport();
        android.os.Message msg = android.os.Message.obtain(new android.os.Handler(Looper.getMainLooper()), 0, transport);
        if (chrome == null || !chrome.onCreateWindow(w, false, true, msg) || transport.getWebView() == null) {
            System.out.println("-> the page gets no new window");
        } else {
            WebView window = transport.getWebView();
            android.webkit.WebViewClient client = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(window)).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(window, url)) {
                window.loadUrl(url);
            }
        }
        settle();
    }

    /**
     * The showing page's file input asks for a file (WebChromeClient.onShowFileChooser); when the app opens a chooser, the
     * person picks the picture there (it is copied to the device's Pictures folder, as a gallery holds it). Returns what
     * the page receives.
     */
    public android.net.Uri[] upload(File picture) throws Exception {
        WebView w = webView();
        android.webkit.WebChromeClient chrome = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(w)).getWebChromeClient();
        android.net.Uri[][] got = {null};
        asked = null;
        if (chrome == null || !chrome.onShowFileChooser(w, v -> got[0] = v, null)) {
            System.out.println("-> the page gets no file chooser");
        }
        settle();
        if (asked != null) {
            Object[] request = asked;
            asked = null;
            File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File copy = new File(dir, picture.getName());
            java.nio.file.Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.out.println("-> picks " + copy);
            shadowOf((Activity) request[1]).receiveResult((Intent) request[0], Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(copy)));
            settle();
        }
        System.out.println("-> the page receives " + java.util.Arrays.toString(got[0]));
        return got[0];
    }

    /** Shows a picture to the camera: its grey levels as one preview frame (the Y plane of NV21) of the open camera. */
    public void camera(File picture) throws Exception {
        showSurfaces();
        Camera cam = (Camera) reach(current(), Camera.class, new IdentityHashMap<>(), 0);
        if (cam == null) {
            throw new IllegalStateException("no camera is open");
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        BufferedImage img = ImageIO.read(picture);
        int w = size.width, h = size.height;
        byte[] frame = new byte[w * h * 3 / 2];
        double scale = Math.max((double) img.getWidth() / w, (double) img.getHeight() / h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = (int) ((x - w / 2.0) * scale + img.getWidth() / 2.0);
                int sy = (int) ((y - h / 2.0) * scale + img.getHeight() / 2.0);
                int rgb = sx >= 0 && sy >= 0 && sx < img.getWidth() && sy < img.getHeight() ? img.getRGB(sx, sy) : -1;
                frame[y * w + x] = (byte) ((((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000);
            }
        }
        for (int i = w * h; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        shadowOf(cam).invokePreviewCallback(frame);
        // an app may decode the frame on threads of its own: they get up to 2 s to hand the main thread a result
        for (int i = 0; i < 40 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            sleep(50);
        }
        settle();
    }

    /** Saves the screen as a PNG (run with native graphics) and returns the file. */
    public File shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bmp);
            c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        File out = new File(System.getProperty("screenshots.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        return out;
    }

    // ---- what a person sees ----

    /** The texts on screen, top window last: the activity, then a showing dialog, then a new toast. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            out.add("[dialog]");
            collect(d.getWindow().getDecorView(), out);
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t != lastToast) {
            lastToast = t;
            out.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        return out;
    }

    public String screen() {
        return String.join("\n", texts());
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString().trim());
            } else if (v instanceof EditText && hint != null) {
                out.add("[" + hint + "]");
            }
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            out.add("[" + v.getContentDescription() + "]");
        } else if (v instanceof WebView) {
            ShadowWebView shadow = org.robolectric.shadow.api.Shadow.extract(v);
            // a page given as data (loadData, loadDataWithBaseURL) has no address: its text is shown instead
            String data = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                    : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : null;
            out.add("[web] " + (((WebView) v).getUrl() == null && data != null
                    ? data.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim() : ((WebView) v).getUrl()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A view by "@id_name", else by its text (whole, then part), in a showing dialog first. */
    public View find(String target) {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        for (int pass = 0; pass < 2; pass++) {
            for (View root : roots) {
                View v = search(root, target, pass == 1);
                if (v != null) {
                    return v;
                }
            }
        }
        View v = scrollTo(roots, target);
        if (v != null) {
            return v;
        }
        throw new IllegalArgumentException("nothing on screen is " + target + ":\n" + screen());
    }

    /** A person scrolls a list (a grid, a menu) to rows it has not laid out yet: each list in turn, row by row. */
    static View scrollTo(List<View> roots, String target) {
        for (View root : roots) {
            List<android.widget.AbsListView> lists = new ArrayList<>();
            gather(root, android.widget.AbsListView.class, lists);
            for (android.widget.AbsListView list : lists) {
                if (!list.isShown()) {
                    continue;
                }
                for (int i = 0; i < list.getCount(); i++) {
                    list.setSelection(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                    for (int pass = 0; pass < 2; pass++) {
                        View v = search(list, target, pass == 1);
                        if (v != null) {
                            return v;
                        }
                    }
                }
                list.setSelection(0);
            }
        }
        return null;
    }

    static View search(View v, String target, boolean part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.startsWith("@")) {
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    if (v.getResources().getResourceEntryName(v.getId()).equals(target.substring(1))) {
                        return v;
                    }
                } catch (RuntimeException e) {
                    // an id with no name
                }
            }
        } else if (v instanceof TextView || v.getContentDescription() != null) {
            String t = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
            String desc = String.valueOf(v.getContentDescription());
            if (part ? t.contains(target) || desc.contains(target) : t.equals(target) || desc.equals(target)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), target, part);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public <T extends View> List<T> all(Class<T> type) {
        List<T> out = new ArrayList<>();
        gather(current().getWindow().getDecorView(), type, out);
        return out;
    }

    static <T extends View> void gather(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                gather(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    final Set<android.view.SurfaceView> shownSurfaces = Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * What the device does once a camera preview's surface is on screen: each SurfaceView of the current activity gets
     * surfaceCreated and surfaceChanged (at its laid-out size) once, and the app starts its preview on it.
     */
    void showSurfaces() {
        for (android.view.SurfaceView v : all(android.view.SurfaceView.class)) {
            if (shownSurfaces.add(v)) {
                org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(v).getFakeSurfaceHolder();
                for (android.view.SurfaceHolder.Callback c : new ArrayList<>(h.getCallbacks())) {
                    c.surfaceCreated(h);
                }
                h.emitSurfaceChanged(android.graphics.PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
            }
        }
        settle();
    }

    /** Looks through the activity, its fragments, its views and their fields for an object of the given type. */
    static Object reach(Object o, Class<?> type, java.util.Map<Object, Integer> seen, int depth) {
        // an object met again by a shorter way is looked through again, as deep as that way allows
        if (o == null || depth > 6 || seen.getOrDefault(o, Integer.MAX_VALUE) <= depth) {
            return null;
        }
        seen.put(o, depth);
        if (type.isInstance(o)) {
            return o;
        }
        List<Object> next = new ArrayList<>();
        if (o instanceof FragmentActivity) {
            next.addAll(((FragmentActivity) o).getSupportFragmentManager().getFragments());
        }
        if (o instanceof Fragment) {
            next.addAll(((Fragment) o).getChildFragmentManager().getFragments());
            next.add(((Fragment) o).getView());
        }
        if (o instanceof Activity) {
            next.add(((Activity) o).getWindow().getDecorView());
        }
        if (o instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) o).getChildCount(); i++) {
                next.add(((ViewGroup) o).getChildAt(i));
            }
        }
        for (Class<?> c = o.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.getType().isPrimitive() && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        next.add(f.get(o));
                    } catch (Exception e) {
                        // not readable
                    }
                }
            }
        }
        for (Object n : next) {
            Object r = reach(n, type, seen, depth + 1);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
