package f7;

import com.dalnetor.im.ImActivity;

/**
 * The object the chatbot page reaches as "Android". No page call into it is known from the app's
 * code, so it offers no method yet.
 */
public class JsBridge {
    public final ImActivity activity;

    public JsBridge(ImActivity activity) {
        this.activity = activity;
    }
}
