/*
 * Sets up Umeng push as a lazily built singleton. init must run first: it keeps the Application,
 * reads Umeng credentials from manifest meta-data, initialises UMConfigure, then calls
 * startPushAgent to register with Umeng, Huawei and Xiaomi. A successful Umeng registration
 * enables push and saves the token. enablePush and startPushAgent use the stored Application,
 * while setPushServer takes its own Context.
 */
package com.welsanor.deltapathmobilesdk.push.umeng

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.welsanor.deltapathmobilesdk.core.CoreDataStore
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageService
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.xiaomi.MiPushRegistar

class UMengHelper {

    private var mContext: Application? = null

    companion object {
        const val TAG = "D_SDK:UMengHelper"


        /**
         * Both this delegate and HOLDER are initialised on first use, so every caller shares one
         * UMengHelper.
         */
        val instance: UMengHelper by lazy { HOLDER.INSTANCE }

        fun isUmengAvailable(): Boolean {
            val isInit = UMConfigure.isInit
            return isInit
        }
    }

    /**
     * Holds the singleton instance.
     */
    private object HOLDER {
        val INSTANCE = UMengHelper()
    }


    /**
     * Depends on init having stored mContext, since the lines below dereference it with !!.
     */
    private fun startPushAgent() {
        val pushAgent = PushAgent.getInstance(mContext)
        pushAgent.register(UmengRegisterCallback())

        HuaWeiRegister.register(mContext)

        val ai = mContext!!.packageManager.getApplicationInfo(mContext!!.packageName, PackageManager.GET_META_DATA)
        val bundle = ai.metaData

        val xiaomiAppId = bundle.getString("com.welsanor.deltapathmobilesdk.push.xiaomi.appId")
        val xiaomiAppKey = bundle.getString("com.welsanor.deltapathmobilesdk.push.xiaomi.appKey")

        // Missing Xiaomi credentials are only logged; registration below still runs with whatever
        // values were read, possibly null.
        if (xiaomiAppId.isNullOrBlank()) {
            Log.e(TAG, "Xiaomi App Id is missing from manifest")
        }
        if (xiaomiAppKey.isNullOrBlank()) {
            Log.e(TAG, "Xiaomi App Key is missing from manifest")
        }

        MiPushRegistar.register(mContext, xiaomiAppId, xiaomiAppKey)
    }

    /**
     * UmengCallback ignores both outcomes, so callers get no signal whether enabling or disabling
     * took effect.
     */
    fun enablePush(enable: Boolean) {
        if (enable) {
            PushAgent.getInstance(mContext).enable(UmengCallback())
        } else {
            PushAgent.getInstance(mContext).disable(UmengCallback())
        }
    }

    fun init(application: Application) {
        mContext = application
        val appInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val bundle = appInfo.metaData

        // Blank or missing values are logged but do not stop initialisation; UMConfigure.init
        // receives them as read.
        val appKeyUmeng = bundle.getString("com.welsanor.deltapathmobilesdk.push.umeng.appKey")
        val messageSecretUmeng = bundle.getString("com.welsanor.deltapathmobilesdk.push.umeng.messageSecret")

        if (appKeyUmeng.isNullOrBlank()) {
            Log.e(TAG, "Umeng App Key is missing from manifest")
        }
        if (messageSecretUmeng.isNullOrBlank()) {
            Log.e(TAG, "Umeng Message Secret is missing from manifest")
        }

        // Initialize Umeng
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(mContext, appKeyUmeng, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, messageSecretUmeng)
        // Runs after mContext is assigned above, which startPushAgent needs.
        startPushAgent()
    }

    /**
     * Tells Umeng which UmengMessageService subclass, such as one extending
     * DMSUmengMessageService, receives incoming push intents.
     */
    fun setPushServer(context: Context, messageService: Class<out UmengMessageService>) {
        PushAgent.getInstance(context).setPushIntentServiceClass(messageService)
    }

    inner class UmengRegisterCallback : IUmengRegisterCallback {
        override fun onSuccess(token: String) {
            // Push is switched on only once a token arrives, and the token is then persisted
            // through CoreDataStore.
            enablePush(true)
            CoreDataStore.setUmengToken(mContext!!, token)
        }

        /**
         * A failed registration stores no token and leaves push not enabled by this callback.
         */
        override fun onFailure(errorCode: String, errorMessage: String) {
        }
    }

    inner class UmengCallback : IUmengCallback {
        override fun onSuccess() { }
        override fun onFailure(errorCode: String, errorMessage: String) { }
    }

}
