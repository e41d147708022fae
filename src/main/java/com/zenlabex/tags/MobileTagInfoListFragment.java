/*
 * Fetches the tags linked to an app id and picks a screen by how many come back. b1 reads "appId"
 * from d0() and starts a LoadingDialogFragment that fetches a TagListResponse; on success the
 * response is stored in tagInfo. No tags replaces this fragment with a no-issued-tag page, one tag
 * goes straight to TagDisplayFragment, and more are listed through TagListAdapter. Tapping a
 * listed tag pushes TagDisplayFragment for it. tagLoader is created once per instance, so later b1
 * calls reuse the cached tagInfo instead of fetching again.
 */
package com.zenlabex.tags;

import shared.mobile.core.AlertDialogFragment;
import shared.mobile.core.BaseFragment;
import shared.mobile.core.LoadingDialogFragment;
import shared.mobile.core.TagDisplayFragment;
import shared.mobile.core.TagListAlertListener;
import shared.mobile.core.TagsService;
import shared.mobile.core.UserSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import i.b.c.e_2;

public class MobileTagInfoListFragment extends BaseFragment
{
	public ListView                     tagList;
	public e_2 tagNameResolver;
	/**
	 * Written in the loader callback and read by the click listener and later b1 calls; it stays
	 * null until a fetch returns a response.
	 */
	public volatile TagsService.TagListResponse tagInfo;
	public LoadingDialogFragment<TagsService.TagListResponse> tagLoader;

	public MobileTagInfoListFragment  ()
	{
		super(R.string.newtag_mtag_tag_list_title);
		tagNameResolver = new e_2();
	}

	@Override
	public View b1  (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState)
	{
		initContent();
		UserSettings.getInstance(f0());

		//prepare view
		View currentView = inflater.inflate(R.layout.newtag_basic_menu, container, false);
		tagList = currentView.findViewById(R.id.service_list_view);
		tagList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick  (AdapterView<?> parent, View view, int position,
								   long id)
			{
				BaseFragment f;
				// The list position indexes tagInfo.getTags() directly, which works because
				// showTagList builds the adapter from that same array.
				TagsService.TagEntry tag = tagInfo.getTags()[position];
				String tagName = tagNameResolver.r(tag);
				// The resolved name is stored under "TargetDisplayTag" only when it is non-null
				// and non-empty; otherwise any earlier value in d0() is left as it is.
				if(!((tagName == null) || tagName.isEmpty()))
				{
					d0().putString("TargetDisplayTag", tagName);
				}
				f = new TagDisplayFragment();
				pushFragment(f, d0());
			}
		});

		//send request and update view
		final String appId = d0().getString("appId");
		final TagsService.TagListRequest tagListRequest = (new TagsService.TagListRequest(appId));
		// A non-null tagLoader means a fetch was already started for this instance, so the list is
		// only redrawn from tagInfo when it holds a tag array.
		if(tagLoader == null)
		{
			tagLoader = new LoadingDialogFragment<>
					(new LoadingDialogFragment.Task()
					{
						@Override
						public Object execute  () throws IOException
						{
							return (TagsService.TagListResponse) TagsService.fetch(tagListRequest, TagsService.TagListResponse.class);
						}
					},
							new LoadingDialogFragment.Callback()
							{
								@Override
								public void onComplete(Object response, Exception error)
								{
									TagsService.TagListResponse o = (TagsService.TagListResponse) response;
									// A null response or any error shows the network-failure
									// alert, with a TagListAlertListener built around this
									// callback.
									if(o == null || error != null)
									{
										AlertDialogFragment alert = new AlertDialogFragment(
												R.string.newtag_alert_network_failure);
										alert.alertListener = new TagListAlertListener(this);
										alert.y2(
												k0(), "FailureAlertFragment");
									}
									else
									{
										tagInfo = o;
										// Example: a null array or 0 tags leads to the
										// no-issued-tag layout, 1 tag opens its display directly,
										// and 3 tags fill the list.
										if(tagInfo.getTags() == null || tagInfo.getTags().length == 0)
										{                         //no tag
											MobileTagInfoListFragment nextStep =
													MobileTagInfoListFragment.this;
											// A plain BaseFragment with layoutId set serves as the
											// empty-state page, with the same title as this list.
											BaseFragment nextDialog =
													new BaseFragment(R.string.newtag_mtag_tag_list_title);
											nextDialog.layoutId = R.layout.newtag_mtag_no_issued_tag;
											nextStep.replaceFragment(nextDialog, null);
										}
										else if(tagInfo.getTags().length == 1)
										{                         //single tag
											MobileTagInfoListFragment nextStep = MobileTagInfoListFragment.this;
											TagsService.TagEntry tag = tagInfo.getTags()[0];
											String tagName = tagNameResolver.r(tag);
											if(!((tagName == null) || tagName.isEmpty()))
											{
												d0().putString(
														"TargetDisplayTag",
														tagName);
											}
											nextStep.replaceFragment(new TagDisplayFragment(),null);
										}
										else
										{                         //list tags
											MobileTagInfoListFragment.this.showTagList(tagInfo);
										}
									}
								}
							}
					);
			tagLoader.y2(k0(), "LoadingDialog");
		}
		else
		{
			TagsService.TagListResponse cached = tagInfo;
			if(cached != null && cached.getTags() != null)
			{
				showTagList(cached);
			}
		}

		return currentView;
	}

	public final void showTagList(TagsService.TagListResponse tagsInfo)
	{
		TagsService.TagEntry[] tags             = tagsInfo.getTags();
		UserSettings numStorage    = UserSettings.getInstance(f0());
		TagCodeParser.Region              codeRegion         = numStorage.getRegion();
		// The region from UserSettings goes to the adapter, so each row's location and service
		// text are fetched for that region.
		MobileTagInfoListFragment.TagListAdapter tagListAdapter     = new MobileTagInfoListFragment.TagListAdapter(f0(), numStorage,
																	 R.layout.newtag_mtag_list_item, tags, codeRegion);
		tagList.setAdapter(tagListAdapter);
	}

	public static class TagListAdapter extends ArrayAdapter<TagsService.TagEntry>
	{
		public int                 itemLayout;
		public Context             context;
		public TagCodeParser.Region          region;

		public TagListAdapter(Context context, UserSettings storage, int layoutResource,
						   TagsService.TagEntry[] objects, TagCodeParser.Region region)
		{
			super(context,layoutResource,objects);

			itemLayout  = layoutResource;
			this.context= context;
			this.region = region;
		}

		@Override
		public View getView  (int position, View convertView, ViewGroup parent)
		{
			TagsService.TagEntry tagItem = this.getItem(position);

			// A recycled row is reused; otherwise a new one is inflated with no parent.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(itemLayout,null);
			}
			// Each TextView is checked for null, so an item layout lacking any of the three ids
			// still fills the others.
			if((convertView != null) && (tagItem != null))
			{
				TextView tagNo   = convertView.findViewById(R.id.newtag_mtag_list_item_tag_no);
				TextView location= convertView.findViewById(R.id.newtag_mtag_list_item_location);
				TextView service = convertView.findViewById(R.id.newtag_mtag_list_item_service);

				if(tagNo != null)
				{
					tagNo.setText(tagItem.getTagNumber());
				}
				if(location != null)
				{
					location.setText(tagItem.getLocation(region));
				}
				if(service != null)
				{
					service.setText(tagItem.getService(region));
				}
			}
			return convertView;
		}
	}
}
