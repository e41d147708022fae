package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets the launcher icon's badge number when a push message arrives.
 */
public class BadgeCounter {

    public static void apply(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
