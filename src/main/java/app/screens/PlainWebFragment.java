/*
 * Adds only a factory that stores the application id; the inherited onCreateView then builds and
 * loads the page from it.
 */
package app.screens;

import android.os.Bundle;

public class PlainWebFragment extends BaseWebPageFragment {

    public static PlainWebFragment newInstance(String selectedApplication) {
        PlainWebFragment df = new PlainWebFragment();
        Bundle args = new Bundle();
        args.putString(APPLICATION_ID_KEY, selectedApplication);
        df.setArguments(args);
        return df;
    }
}
