package com.welsanor.deltapathmobilesdk;

import com.welsanor.deltapathmobilesdk.core.WelsanorMobileSDKCore;
import com.welsanor.deltapathmobilesdk.core.WelsanorMobileSDKCoreImpl;

/**
 * Concrete Implementation of the Factory
 * For creation of the various objects in this SDK.
 */
public class DMSCoreFactoryImpl extends DMSCoreFactory {
    /**
     * Builds the concrete core from the context it is given.
     */
    @Override
    protected WelsanorMobileSDKCore createWelsanorMobileSDKCore(Object context) {
        return new WelsanorMobileSDKCoreImpl(context);
    }
}
