/*
 * Watches phone-state broadcasts and records in a static flag whether a regular phone call is off
 * hook. When such a call goes off hook during a SIP call that is trying or connected, it
 * broadcasts an intent for the softphone side. Each broadcast first goes to an optional listener
 * and then to the state handler.
 */
package com.torsaza.ctilsoftphoneservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.torsaza.ctilsoftphoneservice.util.CallManager;
import com.torsaza.ctilsoftphoneservice.util.Session;

public class PhoneStateReceiver extends BroadcastReceiver {

    public String TAG = "phoneState";
    /**
     * Shared by all receiver instances; it is true only after OFFHOOK and false after RINGING or
     * IDLE.
     */
    public static Boolean CallConnected = false;
    public BroadcastListener broadcastReceiverForPhone;

    public interface BroadcastListener{
        void onBroadcastReceiverForPhoneState(Intent intent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (broadcastReceiverForPhone!=null)this.broadcastReceiverForPhone.onBroadcastReceiverForPhoneState(intent);
        phoneStateHandler(context,intent);

    }

    public void phoneStateHandler(Context context, Intent intent ){
        // A missing state extra makes state null, so the first equals throws; the catch prints the
        // trace and leaves the flag unchanged.
        try {
            //telephone incoming
            String state = intent.getStringExtra("state");



        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            //RINGING
            CallConnected = false;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            //IDLE
            CallConnected=false;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

            //OFFHOOK
            CallConnected = true;
            // a system call went off-hook while a SIP call is active
            if (this.checkSipCallingState()) {
                this.terminateCall(context);
                return;
            }
        }
          }catch(Exception e){
            e.printStackTrace();
        }

    }


    public void terminateCall(Context context) {
    Intent intent = new Intent("CTIL.SoftphoneService.SystemCallIncoming");
        context.sendBroadcast(intent);
    }

    public Boolean checkSipCallingState() {
        Session.CALL_STATE_FLAG flag = CallManager.Instance().getCurrentSession().state;
        // Only CONNECTED and TRYING count as an active SIP call; any other state sends no
        // broadcast.
        if (flag == Session.CALL_STATE_FLAG.CONNECTED || flag == Session.CALL_STATE_FLAG.TRYING) {
            return true;
        } else {
            return false;
        }
    }
}
