/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a sound device the
 * core can route audio to.
 */
package org.linphone.core;

public class AudioDevice {
    public enum Type {
        Unknown, Microphone, Earpiece, Speaker, Bluetooth, BluetoothA2DP, Telephony, AuxLine,
        GenericUsb, Headset, Headphones
    }

    private final Type type;
    private final String deviceName;

    AudioDevice(Type type, String deviceName) {
        this.type = type;
        this.deviceName = deviceName;
    }

    public Type getType() { return type; }
}
