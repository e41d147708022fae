/*
 * Provides the concrete factory that DMSCallCoreFactory.instance() loads by class name. Each core
 * it creates is a LinphoneCoreWrapper built from the listener, configuration directory, factory
 * config, Android context and flag, passed through as given.
 */
package com.welsanor.deltapathmobilecallsdk;

import android.content.Context;

import com.welsanor.deltapathmobilecallsdk.converters.v2.LinphoneCoreWrapper;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListener;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorLibCore;
import com.welsanor.deltapathmobilesdk.mediastream.MediastreamerAndroidContext;

public class DMSCallCoreFactoryImpl extends DMSCallCoreFactory {


    /**
     * Catches Throwable because a failed System.loadLibrary raises errors such as
     * UnsatisfiedLinkError rather than Exception, and reports that failure as false.
     */
    private static boolean loadOptionalLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (Throwable e) {
            // Failure is tolerated
            return false;
        }
    }


    /**
     * Both the always-on setting and the current speaker state follow the single value read from
     * the core's MS factory.
     */
    private void setSpeaker(WelsanorLibCore pWelsanorCore) {
        boolean isSpeakerAlwaysOn = MediastreamerAndroidContext.getSpeakerphoneAlwaysOn(pWelsanorCore.getMSFactory());
        pWelsanorCore.setSpeakerphoneAlwaysOn(isSpeakerAlwaysOn);
        pWelsanorCore.enableSpeaker(isSpeakerAlwaysOn);
    }

    @Override
    protected WelsanorLibCore createLinphoneLibCore(WelsanorCoreListener listener, String confDir,
                                               String factoryConfig, Context context, Boolean bool) {
        // Every call builds a new wrapper, so cores are not shared between callers.
        return   new LinphoneCoreWrapper(listener,confDir, factoryConfig,context, bool);
    }

}
