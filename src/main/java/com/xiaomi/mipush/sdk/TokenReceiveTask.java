/*
 * Runnable queued by AssemblePushHelper.postTokenTask that pulls the token out of a channel's
 * "~"-separated "key:value" message. When it finds a non-empty token, it saves it with saveToken
 * and then calls migrateHuaweiToken. A message without a usable token is only logged.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import pushlog.Logger;

final class TokenReceiveTask implements Runnable {

    final String message;
    final Context context;
    final AssemblePushType pushType;

    TokenReceiveTask(String message, Context context, AssemblePushType pushType) {
        this.message = message;
        this.context = context;
        this.pushType = pushType;
    }

    @Override
    public void run() {
        // A null or empty message does nothing at all, not even a log line.
        if (!TextUtils.isEmpty(message)) {
            String payload = message;
            String token = "";
            // 消息由"~"分隔的"键:值"组成，取出token项的值
            String tokens[] = payload.split("~");
            // The loop variable shadows the message field; it holds one "~"-separated entry at a
            // time.
            for (String message : tokens) {
                // The first entry starting with "token:" wins. For example,
                // "brand:X~token:abc~package_name:p" yields "abc".
                if (!TextUtils.isEmpty(message) && message.startsWith("token:")) {
                    // Cuts at the first colon only, so colons inside the token survive:
                    // "token:a:b" gives "a:b".
                    token = message.substring(message.indexOf(":") + 1);
                    break;
                }
            }
            // An entry of just "token:" leaves the token empty, so it is logged as incorrect and
            // nothing is saved.
            if (!TextUtils.isEmpty(token)) {
                Logger.info("ASSEMBLE_PUSH : receive correct token");
                // Saving comes first so migrateHuaweiToken reads the new value; the apply in
                // saveToken updates the in-memory preferences right away.
                AssemblePushHelper.saveToken(context, pushType, token);
                AssemblePushHelper.migrateHuaweiToken(context);
            } else {
                Logger.info("ASSEMBLE_PUSH : receive incorrect token");
            }
        }
    }
}
