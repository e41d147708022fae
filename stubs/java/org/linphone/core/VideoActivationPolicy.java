/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): whether video is
 * offered and accepted automatically.
 */
package org.linphone.core;

public class VideoActivationPolicy {
    private boolean automaticallyInitiate;
    private boolean automaticallyAccept;

    public boolean getAutomaticallyInitiate() { return automaticallyInitiate; }
    public void setAutomaticallyInitiate(boolean enable) { automaticallyInitiate = enable; }
    public boolean getAutomaticallyAccept() { return automaticallyAccept; }
    public void setAutomaticallyAccept(boolean enable) { automaticallyAccept = enable; }
}
