/*
 * Lazily creates one shared factory by loading the implementation class by name through
 * reflection, then builds SDK cores through the subclass's create method;
 * DMSCore.startWelsanorCore calls instance() and then createWelsanorMobileSDKCore.
 */
package com.welsanor.deltapathmobilesdk;

import com.welsanor.deltapathmobilesdk.core.WelsanorMobileSDKCore;

/**
 * Create SDK Objects via Abstract Factory Pattern
 */
public abstract class DMSCoreFactory {
    private static String factoryName =
            "com.welsanor.deltapathmobilesdk.DMSCoreFactoryImpl";
    static DMSCoreFactory theDMSCoreFactory;

    static synchronized public DMSCoreFactory instance() {
        try {
            if (theDMSCoreFactory == null)
                theDMSCoreFactory = (DMSCoreFactory) Class.forName(factoryName).newInstance();
        } catch (Exception exception) {
            // On failure the field stays null, so this call returns null and a later call tries
            // loading again.
            System.err.println("Cannot instantiate factory [" + factoryName + "]");
            exception.printStackTrace();
        }
        return theDMSCoreFactory;
    }

    protected abstract WelsanorMobileSDKCore createWelsanorMobileSDKCore(Object context);
}
