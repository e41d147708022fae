/*
 * Adds to EServicesFragment only a factory that wraps the given application id in a Bundle under
 * applicationIdKey and passes it to d2.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;

public class SIDCCFormPreFillFragment extends EServicesFragment {
    public static SIDCCFormPreFillFragment newInstance(String appId){
        SIDCCFormPreFillFragment eServicesFragment = new SIDCCFormPreFillFragment();
        Bundle data = new Bundle();
        data.putString(applicationIdKey, appId);
        eServicesFragment.d2(data);
        return eServicesFragment;
    }
}
