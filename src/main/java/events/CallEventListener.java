package events;

import com.welsanor.deltapathmobilecallsdk.core.RegState;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;

/**
 * A screen that follows the call SDK's events. CallSdkService hands every event of the call core
 * to the listeners in its static list.
 */
public interface CallEventListener {

    void onInitialized();

    void regState(RegState state);

    void onCallStateChanged(WelsanorCall.State state);

    void onRemoteVideoOnRequest(WelsanorCall call);
}
