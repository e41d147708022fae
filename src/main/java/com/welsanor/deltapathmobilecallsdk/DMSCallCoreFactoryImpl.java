package com.welsanor.deltapathmobilecallsdk;

import android.content.Context;

import com.welsanor.deltapathmobilecallsdk.converters.v2.LinphoneCoreWrapper;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddressImpl;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAuthInfo;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAuthInfoImpl;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreException;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreImpl;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListener;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorLibCore;
import com.welsanor.deltapathmobilesdk.mediastream.MediastreamerAndroidContext;

import java.io.File;
import java.io.IOException;

public class DMSCallCoreFactoryImpl extends DMSCallCoreFactory {


    /**
     * Throwable is caught because a missing native library raises UnsatisfiedLinkError, an Error
     * rather than an Exception.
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
     * The always-on value is applied both as the core's setting and as the current speaker state.
     */
    private void setSpeaker(WelsanorLibCore pWelsanorCore) {
        boolean isSpeakerAlwaysOn = MediastreamerAndroidContext.getSpeakerphoneAlwaysOn(pWelsanorCore.getMSFactory());
        pWelsanorCore.setSpeakerphoneAlwaysOn(isSpeakerAlwaysOn);
        pWelsanorCore.enableSpeaker(isSpeakerAlwaysOn);
    }

    @Override
    public WelsanorAuthInfo createAuthInfo(String name, String password, String userId, String userName) {
        return new WelsanorAuthInfoImpl(name, password, userId, userName);
    }

    @Override
    public WelsanorAddress createWelsanorAddress(String userName, String domain, String displayName) {
        return new WelsanorAddressImpl(userName, domain, displayName);
    }

    @Override
    protected WelsanorLibCore createWelsanorLibCore(Object pLinphoneCore) throws WelsanorCoreException {
        return new WelsanorCoreImpl(pLinphoneCore);
    }

    @Override
    protected WelsanorLibCore createLinphoneLibCore(WelsanorCoreListener listener, String confDir,
                                               String factoryConfig, Context context, Boolean bool) {
        return   new LinphoneCoreWrapper(listener,confDir, factoryConfig,context, bool);
    }

    /**
     * Arguments are passed to WelsanorAuthInfoImpl in the same order they arrive.
     */
    @Override
    public WelsanorAuthInfo createAuthInfo(String name, String password, String userId, String userName, String pawword, String buzzy) {
        return new WelsanorAuthInfoImpl(name, password, userId, userName ,pawword, buzzy);
    }

    @Override
    public WelsanorAddress createWelsanorAddress(String userName) throws WelsanorCoreException {
        return new WelsanorAddressImpl(userName);
    }

    @Override
    protected WelsanorLibCore createWelsanorLibCore(WelsanorCoreListener pDMSCoreListener, String pConfDir, String pFactoryConfig,
                                                      Object userContext, Object pContext) throws WelsanorCoreException {
        try {
            // pContext must be a Context, or the cast throws ClassCastException, which is not
            // wrapped. fcontext stays set even if core creation fails later.
            fcontext = (Context) pContext;
            // A null path is allowed and becomes a null File.
            File dir = pConfDir == null ? null : new File(pConfDir);
            File factoryConfigFile = pFactoryConfig != null ? new File(pFactoryConfig) : null;
            MediastreamerAndroidContext.setContext(pContext);

            WelsanorCoreImpl core = new WelsanorCoreImpl(pDMSCoreListener, dir, factoryConfigFile, userContext, pContext);
            setSpeaker(core);
            return core;
        } catch (IOException e) {

            // Only IOException is wrapped; other exceptions from the core constructor pass through
            // unchanged.
            throw new WelsanorCoreException("Cannot create WelsanorCore", e);
        }
    }


    @Override
    public WelsanorAuthInfo createAuthInfo(String name, String password, String userId, String userName, String pPassword, String displayName, String pDomain) {
        return new WelsanorAuthInfoImpl(name, password, userId, userName, pPassword, displayName, pDomain);
    }
}
