package host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.StubServer;

/**
 * The start command (tools/start.sh): starts the stub server, then the app in Robolectric as a person starts it on a
 * phone, carries out the steps given on the command line in order, and prints the texts on screen after each one.
 * Steps: tap:TEXT | tap:@id_name | type:@id_name=TEXT | back | wait:MS | js:name.method(args) | camera:PICTURE.png |
 * link:URL | popup:URL | upload:PICTURE.png (the showing web page follows a link, opens one in a new window, asks for a file) |
 * shot:NAME | server:down | server:up | push:key=value,... (an FCM message) | umeng:JSON (an Umeng message body) |
 * notification:TEXT (taps a notification; new ones are printed after each step) | scroll:@id_name (to the end of its content)
 * Not matched by surefire's includes (no Test in its name): `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        // The stub server starts before the app, so it is already up when the app launches.
        StubServer.start();
        AppHost host = AppHost.launch();
        show(host, "start");
        String steps = System.getProperty("start.steps", "");
        // Steps arrive joined by newlines (see main). An empty property gives no steps: "".split
        // would give one empty step, and that step would reach default and throw.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\n")) {
            // Only the first colon splits kind from argument, so a URL or js call keeps its own
            // colons.
            String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (kind) {
                case "tap": host.tap(arg); break;
                // TEXT starts after the first '=' and may contain more of them. An argument with
                // no '=' throws StringIndexOutOfBoundsException.
                case "type": host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "back": host.back(); break;
                case "wait": host.advance(Long.parseLong(arg)); break;
                case "js": System.out.println("   returns " + host.js(arg)); break;
                case "camera": host.camera(new File(arg)); break;
                case "scroll": host.scroll(arg); break;
                case "link": host.link(arg); break;
                case "popup": host.popup(arg); break;
                case "upload": host.upload(new File(arg)); break;
                case "shot": System.out.println("   saved " + host.shot(arg).getAbsolutePath()); break;
                case "push": host.push(Push.pairs(arg)); break;
                case "umeng": host.umeng(arg); break;
                case "notification": host.openNotification(arg); break;
                // Any argument other than "down" starts the server, not only "up".
                case "server":
                    if (arg.equals("down")) {
                        StubServer.stop();
                    } else {
                        StubServer.start();
                    }
                    break;
                // An unknown step stops the run, so the steps after it never run and main exits
                // with 1.
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            show(host, step);
        }
    }

    static void show(AppHost host, String step) {
        // A null current activity means the app has been closed.
        System.out.println("== " + step + " -> " + (host.current() == null ? "(app closed)" : host.current().getClass().getSimpleName()));
        if (host.current() != null) {
            for (String t : host.texts()) {
                System.out.println("   " + t.replace("\n", "\n   "));
            }
        }
        for (String n : host.notifications()) {
            // add is false for a text already printed, so each notification text is printed once
            // per run.
            if (shown.add(n)) {
                System.out.println("   [notification] " + n.replace("\n", "\n   "));
            }
        }
    }

    /**
     * Static, so it remembers notifications across every step of the run.
     */
    static final java.util.Set<String> shown = new java.util.HashSet<>();

    public static void main(String[] args) {
        List<String> steps = new ArrayList<>();
        for (String a : args) {
            steps.add(a);
        }
        // A step must not contain a newline, since run splits the steps on newlines.
        System.setProperty("start.steps", String.join("\n", steps));
        // Runs through JUnit so the Robolectric runner sets up the Android environment.
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
