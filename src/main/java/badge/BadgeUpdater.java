package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows the unread count on the launcher icon.
 */
public class BadgeUpdater {

    public static void update(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
