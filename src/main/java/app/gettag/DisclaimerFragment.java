/*
 * Shows disclaimer HTML fetched from the server in a web view and lets the user accept only after
 * scrolling to its end. The page is requested behind a loading dialog, using an ImageRequest built
 * from the "CurrentLocationCode" argument and the stored region language. A failed or empty reply
 * shows a network-failure message whose dismissal pops this fragment. Acceptance is reported to
 * the OnDisclaimerListener; the no-argument constructor leaves it unset, and clicks then do
 * nothing.
 */
package app.gettag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.newtags.LocaleHelper;
import com.zenlabex.tags.AppConfig.Language;
import com.zenlabex.tags.R;
import com.zenlabex.tags.ScrollDetectWebView;

import java.io.IOException;

public class DisclaimerFragment extends TitledFragment {
   public LoadingDialog<String> loadingTask;
   public OnDisclaimerListener listener;

   public DisclaimerFragment() {
      super(R.string.newtag_gettag_disclaimer_title);
   }

   public DisclaimerFragment(OnDisclaimerListener listener) {
      super(R.string.newtag_gettag_disclaimer_title);
      this.listener = listener;
   }

   @Override
   public void attachContext() {
      super.attachContext();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.attachContext();
      final View view = inflater.inflate(R.layout.newtag_gettag_disclaimer, container, false);
      Button agreeButton = (Button)view.findViewById(R.id.but_gettag_disclaimer_ok);
      // Starts disabled, showing the scroll-down reminder as its label.
      agreeButton.setEnabled(false);
      agreeButton.setText(R.string.newtag_remind_scroll_down_page);
      agreeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (DisclaimerFragment.this.listener != null) {
               DisclaimerFragment.this.listener.onAccept(DisclaimerFragment.this);
            }

         }
      });
      final ScrollDetectWebView webView = (ScrollDetectWebView)view.findViewById(R.id.gettag_disclaimer_webview);
      webView.getSettings().setAllowFileAccess(false);
      webView.getSettings().setSavePassword(false);
      // The web view enables the button when the page reaches its end and disables it again when
      // the page scrolls away.
      webView.setOnScrollToEndCallback(new GetTagScrollListener(agreeButton));
      // getArguments() must be non-null here; a missing key gives a null tag number, which the
      // request content then carries as the text "null".
      String version = this.getArguments().getString("CurrentLocationCode");
      Language language = TagSettings.load(this.getContext()).getRegion();
      final ApiClient.ImageRequest request = new ApiClient.ImageRequest(version, language);
      this.loadingTask = new LoadingDialog<>(new LoadingDialog.Loader() {
         public Object load() throws IOException {
            return ApiClient.postJson(request);
         }
      }, new LoadingDialog.Callback() {
         public void onResult(Object data, Exception exception) {
            String result = (String)data;
            // An exception, a null body and an empty body are all treated as failure.
            if (result != null && !result.isEmpty() && exception == null) {
               // With a null base URL the HTML is loaded as given, with about:blank as its page
               // URL.
               webView.loadDataWithBaseURL(null, result, "text/html; charset=utf-8", "UTF-8", null);
            } else {
               MessageDialog failDialog = new MessageDialog(R.string.newtag_alert_network_failure);
               failDialog.dismissAction = new DismissRunnable(DisclaimerFragment.this);
               failDialog.show(DisclaimerFragment.this.getParentFragmentManager(), "FailureAlertFragment");
            }

         }
      });
      this.loadingTask.show(this.getParentFragmentManager(), "LoadingFragment");
      String url = TagSettings.load(this.getContext()).tagUrl;
      LocaleHelper.applyLocale(this.getContext(), url);
      return view;
   }

   public interface OnDisclaimerListener {
      void onAccept(DisclaimerFragment fragment);
   }
}
