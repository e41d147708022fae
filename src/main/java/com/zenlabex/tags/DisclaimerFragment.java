/*
 * Shows a disclaimer page fetched for the current location and lets the user agree only after
 * reading to the end. The HTML is loaded through LoadingDialog with ApiHelper.getPics. On success
 * it goes into the web view; on failure an alert pops this fragment. The Agree button follows the
 * web view's scroll position and, when pressed, reports to the listener.
 */
package com.zenlabex.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class DisclaimerFragment extends BaseFragment {
    /**
     * Null when built with the no-argument constructor, in which case pressing Agree does nothing.
     */
    protected DisclaimerFragment.OnAgreeListener listener;
    protected LoadingDialog<String> loadingDialog;

    public interface OnAgreeListener {
        void onAgreed(DisclaimerFragment sender);
    }

    public DisclaimerFragment() {
        super(R.string.disclaimerTitle);
    }

    public DisclaimerFragment(DisclaimerFragment.OnAgreeListener listener) {
        super(R.string.disclaimerTitle);
        this.listener = listener;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();

        View root = inflater.inflate(LayoutIds.disclaimer, container, false);

        final Button buttonAgree = root.findViewById(ViewIds.buttonAgree);
        // Stays disabled until the web view reports that it has scrolled to the end.
        buttonAgree.setEnabled(false);
        buttonAgree.setText(R.string.disclaimerButtonDisabled);
        buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAgreed(DisclaimerFragment.this);
                }
            }
        });

        final ScrollDetectWebView webView = root.findViewById(ViewIds.webView);
        webView.setOnScrollToEndCallback(new ScrollDetectWebView.OnScrollToEndCallback() {
            @Override
            public void onScrolledToEnd() {
                buttonAgree.setEnabled(true);
                buttonAgree.setText(R.string.disclaimerButtonEnabled);
            }

            @Override
            public void onScrolledAway() {
                buttonAgree.setEnabled(false);
                buttonAgree.setText(R.string.disclaimerButtonDisabled);
            }
        });

        // The arguments must hold "CurrentLocationCode"; a fragment without arguments throws here.
        final String locationCode = getArguments().getString("CurrentLocationCode");
        final ApiHelper.GetPicsRequest request = new ApiHelper.GetPicsRequest(locationCode, AppSettings.get(getContext()).getLanguage());

        loadingDialog = new LoadingDialog<String>(
                new LoadingDialog.ResultLoader<String>() {
                    @Override
                    public String load() throws Exception {
                        return ApiHelper.getPics(request);
                    }
                },
                new LoadingDialog.ResultCallback<String>() {
                    @Override
                    public void onResult(String returnCode, Exception e) {
                        // A null or empty body and any exception all count as failure. getPics
                        // returns "" for an empty body, so the empty check is what catches it.
                        if ((returnCode == null) || returnCode.isEmpty() || (e != null)) {
                            SimpleAlertDialogFragment dialog = new SimpleAlertDialogFragment(R.string.disclaimerLoadFailed);
                            dialog.setConfirmAction(new Runnable() {
                                @Override
                                public void run() {
                                    // Confirming the alert leaves the disclaimer by popping the
                                    // back stack.
                                    DisclaimerFragment.this.popBackStack();
                                }
                            });

                            dialog.show(fragmentManager(), "FailureAlertFragment");
                        } else {
                            // The body is loaded as UTF-8 HTML with no base URL.
                            webView.loadDataWithBaseURL(null, returnCode, "text/html; charset=utf-8", "UTF-8", null);
                        }
                    }
                }
        );

        loadingDialog.show(fragmentManager(), "LoadingFragment");

        // Reapplies the saved language code after the view is built.
        String curLang = AppSettings.get(getContext()).getLanguageCode();
        LocaleUpdater.update(getContext(), curLang);

        return root;
    }

}
