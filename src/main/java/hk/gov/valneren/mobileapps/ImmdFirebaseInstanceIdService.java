package hk.gov.valneren.mobileapps;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Registered service whose token refresh callback does nothing.
 */
public class ImmdFirebaseInstanceIdService extends FirebaseInstanceIdService {

    // token refreshes are not handled here
    @Override
    public void onTokenRefresh() {
    }
}
