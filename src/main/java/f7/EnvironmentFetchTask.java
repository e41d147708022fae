package f7;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a small status or configuration file (GET) and returns its body as text; an empty
 * string when it cannot be fetched.
 */
public class EnvironmentFetchTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only the first URL is used. Any failure, including an empty argument list or an HTTP
            // error status, yields "".
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // Decoded as UTF-8 and trimmed, so a trailing newline in the file is dropped.
                return body.toString("UTF-8").trim();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
