/*
 * Supplies one shared factory for creating WelsanorLibCore objects, with subclasses implementing
 * createLinphoneLibCore.
 */
package com.welsanor.deltapathmobilecallsdk;

import android.content.Context;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListener;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorLibCore;

public abstract class DMSCallCoreFactory {

    static DMSCallCoreFactory theDMSCallCoreFactory;
    /**
     * The named class is created through reflection, so it needs an accessible no-argument
     * constructor.
     */
    private static String factoryName = "com.welsanor.deltapathmobilecallsdk.DMSCallCoreFactoryImpl";

    protected Context fcontext;
    /**
     * Synchronized so that concurrent first calls create only one factory. If instantiation fails,
     * the error is printed and null is returned, and the next call tries again.
     */
    public synchronized static final DMSCallCoreFactory instance() {
        if (theDMSCallCoreFactory == null) {
            try {
                theDMSCallCoreFactory = (DMSCallCoreFactory) Class.forName(factoryName).newInstance();
            } catch (Exception e) {
                System.err.println("Cannot instantiate factory [" + factoryName + "]");
                e.printStackTrace();

            }
        }
        return theDMSCallCoreFactory;
    }


    protected abstract WelsanorLibCore createLinphoneLibCore(WelsanorCoreListener listener, String confDir,
                                                        String factoryConfig, Context context, Boolean bool);
}
