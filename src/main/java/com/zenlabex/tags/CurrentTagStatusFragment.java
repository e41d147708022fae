/*
 * Shows tag status in a WebView. b1 inflates the viewer layout, sets up the WebView and loads the
 * URL stored under "tagstatusurl" in d0(). It then passes the phone number from UserSettings to
 * TagStatusHelper.onStatusShown.
 */
package com.zenlabex.tags;

import shared.mobile.core.BaseFragment;
import shared.mobile.core.UserSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class CurrentTagStatusFragment extends BaseFragment
{
	@Override
	public void initContent  ()
	{
		super.initContent();
	}

	public CurrentTagStatusFragment()
	{
		super(R.string.newtag_tag_status_title);
	}
	
	@Override
	public View b1  (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState)
	{
		super.initContent();
		View currentView = inflater.inflate(R.layout.newtag_tag_status_viewer,container,false);

		WebView tagStatusView = currentView.findViewById(R.id.newtag_tag_status_webview);

		tagStatusView.getSettings().setJavaScriptEnabled(true);
		tagStatusView.getSettings().setAllowFileAccess(false);
		tagStatusView.getSettings().setSavePassword(false);
		tagStatusView.loadUrl(d0().getString("tagstatusurl"));

		// loadUrl only starts loading, so the helper is called whether or not the page finishes
		// loading.
		String phoneNumber = UserSettings.getInstance(f0()).phoneNumber;
		TagStatusHelper.onStatusShown(f0(),phoneNumber);
		
		return currentView;
	}
}
