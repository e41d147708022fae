/*
 * Stand-in for the Linphone SDK's mediastreamer factory (org.linphone, not served by any registry):
 * keeps which media filters are switched on. The app's SDK reads it through its own
 * MediaStreamerFactory interface, which this stand-in implements.
 */
package org.linphone.mediastream;

import com.welsanor.deltapathmobilesdk.mediastream.MediaStreamerFactory;

import java.util.HashMap;
import java.util.Map;

public class Factory implements MediaStreamerFactory {
    private final Map<String, Boolean> filters = new HashMap<>();
    private int deviceFlags;

    @Override
    public int getDeviceFlags() {
        return deviceFlags;
    }

    @Override
    public void setDeviceInfo(String model, String manufacturer, String cpuColor, int compatibilityFlags,
                              int width, int height) {
        deviceFlags = compatibilityFlags;
    }

    @Override
    public void enableFilterFromName(String filterName, boolean enable) {
        filters.put(filterName, enable);
    }

    /** A filter is on until it is switched off. */
    @Override
    public boolean filterFromNameEnabled(String filterName) {
        Boolean enabled = filters.get(filterName);
        return enabled == null || enabled;
    }

    @Override
    public String getDecoderText(String decoder) {
        return decoder == null ? "" : decoder;
    }

    @Override
    public String getEncoderText(String encoder) {
        return encoder == null ? "" : encoder;
    }
}
