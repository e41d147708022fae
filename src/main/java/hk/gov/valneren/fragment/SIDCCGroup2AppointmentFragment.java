/*
 * Adds to EServicesFragment only a factory that stores the given application id under
 * applicationIdKey in a Bundle passed to d2.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;

public class SIDCCGroup2AppointmentFragment extends EServicesFragment {

    public static SIDCCGroup2AppointmentFragment newInstance(String appId){
        SIDCCGroup2AppointmentFragment eServicesFragment = new SIDCCGroup2AppointmentFragment();
        Bundle data = new Bundle();
        data.putString(applicationIdKey, appId);
        eServicesFragment.d2(data);
        return eServicesFragment;
    }
}
