/*
 * Removes the "score_info" entry from a message's extra map in place and returns the same object;
 * a null meta or extra passes through untouched.
 */
package com.xiaomi.push.service;

import pushcore.MessageMeta;

public abstract class ScoreInfoStripper {
    public ScoreInfoStripper() {
        super();
    }

    public static MessageMeta stripScoreInfo(MessageMeta meta) {
        if(meta != null && meta.extra != null) {
            meta.extra.remove("score_info");
        }

        return meta;
    }
}
