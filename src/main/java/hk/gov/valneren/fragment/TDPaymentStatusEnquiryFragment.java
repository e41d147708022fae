package hk.gov.valneren.fragment;

import android.os.Bundle;

public class TDPaymentStatusEnquiryFragment extends EServicesFragment {

    public static TDPaymentStatusEnquiryFragment newInstance(final String title) {
        final TDPaymentStatusEnquiryFragment f = new TDPaymentStatusEnquiryFragment();

        /* assignments of the parameters, before they are supplied as arguments */
        final Bundle args = new Bundle();
        // The title is stored under applicationIdKey, so the base class reads it back by that key.
        args.putString(applicationIdKey, title);
        f.d2(args);
        return f;
    }
}
