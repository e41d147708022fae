/*
 * Static factories that build the tag screens and record state they share. Each factory stores the
 * caller's fragment tag in mainFragmentTag and sets the new fragment's containerId. The scan
 * factories also store the chosen tag in selectedTag. The nested scan steps later copy selectedTag
 * into their result Intent as the "appId" extra, so a factory must run before its step reports a
 * result.
 */
package com.zenlabex.tags;

import shared.mobile.core.ActivityStepFragment;
import shared.mobile.core.BaseFragment;
import shared.mobile.core.ForwardingFragment;
import shared.mobile.core.result.StepResult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class EntryPoint
{
	/**
	 * Overwritten by every factory call, so it holds the tag from the most recent one;
	 * SmsRegDataInputFragment reads it after a successful registration.
	 */
	public static String          mainFragmentTag = "NEWTAGS_MAIN_FRAGMENT_TAG";

	/**
	 * Volatile so a value written by a factory is seen when onStepResult reads it later; each scan
	 * factory call replaces the previous choice.
	 */
	private static volatile String selectedTag;

	public static Fragment newTagInfoListFragment  (int containerID, String fragmentTag,
                                               String appID)
	{
		setMainFragmentTag(fragmentTag);
		MobileTagInfoListFragment tagInfoList = new MobileTagInfoListFragment();
		tagInfoList.containerId = containerID;

		// pass app id to new fragment
		Bundle arg = new Bundle();
		arg.putString("appId", appID);
		// The bundle holding appId is passed to d2; MobileTagInfoListFragment reads "appId" back
		// from d0() to build its request.
		tagInfoList.d2(arg);

		return tagInfoList;
	}

	public static Fragment newSmsRegScanFragment(int containerID, String fragmentTag, String tag)
	{
		setMainFragmentTag(fragmentTag);
		selectedTag = tag;

		BaseFragment smsRegScan = new SmsRegScanStep();
		smsRegScan.containerId = containerID;

		return smsRegScan;
	}

	public static Fragment newIduQrScanFragment(int containerID, String fragmentTag, String tag)
	{
		setMainFragmentTag(fragmentTag);
		selectedTag = tag;

		BaseFragment iduQRscan = new IduQrScanStep();
		iduQRscan.containerId = containerID;

		return iduQRscan;
	}

	public static String getSelectedTag()
	{
		return selectedTag;
	}

	private static void setMainFragmentTag(String fragmentTag)
	{
		mainFragmentTag = fragmentTag;
	}

	public static class SmsRegScanStep extends ActivityStepFragment
	{

		@Override
		public void onStepResult(ActivityStepFragment stepFragment, StepResult result)
		{
			// Only RESULT_OK moves on; any other code calls k0().E0() instead.
			if(result.resultCode == Activity.RESULT_OK)
			{
				Intent data = result.data;
				data.putExtra("appId",selectedTag);

				ForwardingFragment regDataFrag = new ForwardingFragment(new ForwardingFragment.Forwarder()
				{
					@Override
					public void forward(ForwardingFragment steps)
					{
						steps.pushFragment(new SmsRegDataInputFragment(),steps.d0());
					}
				});

				// The forwarder hands steps.d0() to the pushed fragment, so
				// SmsRegDataInputFragment gets the scan extras passed here.
				stepFragment.replaceFragment(regDataFrag,data.getExtras());
			}
			else
			{
				stepFragment.k0().E0();
			}
		}

		@Override
		public Intent createIntent()
		{
			return new Intent(Y(), SmsRegScanActivity.class);
		}
	}

	public static class IduQrScanStep extends ActivityStepFragment
	{
		@Override
		public void onStepResult(ActivityStepFragment currentFragment, StepResult result)
		{
			if(result.resultCode == Activity.RESULT_OK)
			{
				Intent data = result.data;
				data.putExtra("appId",selectedTag);

				ForwardingFragment nextFrag = new ForwardingFragment(new ForwardingFragment.Forwarder()
				{
					@Override
					public void forward(ForwardingFragment steps)
					{
						steps.pushFragment(new GetMobileTagMenuFragment(),
								 steps.d0());
					}
				});

				currentFragment.replaceFragment(nextFrag,data.getExtras());
			}
			else
			{
				currentFragment.k0().E0();
			}
		}

		@Override
		public Intent createIntent()
		{
			return new Intent(Y(), IDUQRCodeScanActivity.class);
		}
	}
}
