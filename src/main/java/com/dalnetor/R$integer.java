/*
 * Four integer resource handles whose names tie them to notifications; each is a handle to resolve
 * through the resources, not the integer value itself.
 */
package com.dalnetor;

public final class R$integer {
    public static final int broadcast_notification_id;
    public static final int call_notification_id;
    public static final int im_notification_id;
    public static final int incoming_notification_id;

    static {
        broadcast_notification_id = 2131361800;
        call_notification_id = 2131361801;
        im_notification_id = 2131361813;
        incoming_notification_id = 2131361814;
    }

    private R$integer() {
    }
}
