/*
 * Loads the mobile tags issued for the "appId" found in the fragment arguments and routes by how
 * many come back. No tags replaces this screen with a plain titled page that uses the
 * no-issued-tag layout. One tag is serialised with Gson into "TargetDisplayTag", and the screen is
 * replaced with TagInfoFragment. Two or more fill the list through TagListAdapter; tapping a row
 * stores that row's tag the same way and shows TagInfoFragment. The response is kept in tagInfo so
 * the list can be rebuilt from it when the view is created again.
 */
package com.zenlabex.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.gettag.ApiClient;
import app.gettag.DismissRunnable2;
import app.gettag.LoadingDialog;
import app.gettag.MessageDialog;
import app.gettag.TagInfoFragment;
import app.gettag.TagSettings;
import app.gettag.TitledFragment;

import com.google.gson.Gson;

import java.io.IOException;

public class MtagListFragment extends TitledFragment
{

    /**
     * This field is written by the loader callback and read by the click listener and by later
     * view creation. volatile makes the write visible to whichever thread reads it afterwards.
     */
    public volatile ApiClient.TagItemsResponse tagInfo;
    /**
     * Used only to turn a TagInfo into JSON text for the "TargetDisplayTag" argument.
     */
    public Gson displayNames = new Gson();
    public ListView listView;

    /**
     * Non-null once the first view creation has started a request. Later view creations check it
     * so no second request is issued.
     */
    public LoadingDialog<ApiClient.TagItemsResponse> loader;

    public MtagListFragment() {
        super(R.string.newtag_mtag_tag_list_title);
    }

    public final void showTags(ApiClient.TagItemsResponse response)
    {
        // Only the first tags group of the response is listed, so row positions equal indexes into
        // getFirstTags(); the click listener relies on this.
        ApiClient.TagInfo[] tagList = response.getFirstTags();
        TagSettings settings = TagSettings.load( getContext());
        // The region value from the settings is the formatter the adapter uses for the location
        // and service descriptions.
        TagListAdapter adapter = new TagListAdapter( getContext(), settings,
                R.layout.newtag_mtag_list_item,
                tagList, settings.getRegion());
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        attachContext();

        // The loaded settings are not kept here; showTags loads them again when it builds the
        // adapter.
        TagSettings.load(getContext());
        View myView = inflater.inflate(R.layout.newtag_basic_menu, container, false);
        listView = (ListView) myView.findViewById(R.id.service_list_view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after showTags ran with a response that was also stored in
                // tagInfo, so tagInfo is set whenever a row can be tapped.
                ApiClient.TagInfo info = tagInfo.getFirstTags()[position];
                String displayName = displayNames.toJson( info );
                // The argument is written only for non-empty JSON text. Otherwise any earlier
                // "TargetDisplayTag" value stays in the bundle.
                if ( displayName != null && !displayName.isEmpty()) {
                    getArguments().putString("TargetDisplayTag", displayName);
                }

                TagInfoFragment frg = new TagInfoFragment();
                showFragment(frg, getArguments());
            }
        });
        // Request Issued Mobile Tags
        String siteId = getArguments().getString( "appId" );
        final ApiClient.IssuedMobileTagRequest request = new ApiClient.IssuedMobileTagRequest( siteId );
        // The request is issued only once per fragment instance. When the view is recreated, the
        // cached tagInfo is shown instead, once a previous load has set it.
        if ( loader == null ) {
            loader = new LoadingDialog<ApiClient.TagItemsResponse>(
                    new LoadingDialog.Loader<ApiClient.TagItemsResponse>() {
                        @Override
                        public ApiClient.TagItemsResponse load() throws IOException {
                            return ApiClient.requestJson(request, ApiClient.TagItemsResponse.class);
                        }
                    }, new TagCallbackTask(MtagListFragment.this) {
                @Override
                public void onResult(ApiClient.TagItemsResponse value, Exception e) {
                    if ( value != null && e == null ) {
                        tagInfo = value;
                        TitledFragment frg = null;
                        // A null or empty array leads to the no-tags page. Exactly one tag leads
                        // to the detail page. For example, 3 tags are listed in place, and the
                        // return skips replaceFragment.
                        if ( tagInfo.getFirstTags() == null || tagInfo.getFirstTags().length == 0 ) {
                            frg = new TitledFragment(R.string.newtag_mtag_tag_list_title);
                            frg.baseLayoutId = R.layout.newtag_mtag_no_issued_tag;
                        }
                        else if ( tagInfo.getFirstTags().length == 1 ) {
                            ApiClient.TagInfo info = tagInfo.getFirstTags()[0];
                            String displayName = displayNames.toJson( info );
                            if ( displayName != null && !displayName.isEmpty()) {
                                getArguments().putString("TargetDisplayTag", displayName);
                            }

                            frg = new TagInfoFragment();
                        }
                        else {
                            showTags( value );
                            return;
                        }
                        replaceFragment( frg, null );
                    }
                    else {
                        // Both a null response and an exception end up here and show the
                        // network-failure alert instead of changing screens.
                        MessageDialog msg = new MessageDialog( R.string.newtag_alert_network_failure);
                        msg.dismissAction = new DismissRunnable2(this);
                        msg.show(getParentFragmentManager(), "FailureAlertFragment");
                    }
                }
            });
            loader.show(getParentFragmentManager(), "LoadingDialog");
        }
        else if ( tagInfo != null && tagInfo.getFirstTags() != null ) {
            showTags( tagInfo );
        }
        return myView;
    }


    /**
     * Renders each TagInfo as a row showing tag number, location and service. Descriptions are
     * formatted with the language value given at construction.
     */
    public static class TagListAdapter extends ArrayAdapter<ApiClient.TagInfo> {

        public int layoutId;
        public Context context;
        public AppConfig.Language formatter;

        public TagListAdapter( Context context, TagSettings settings, int resourceId, ApiClient.TagInfo[] items, AppConfig.Language formatter) {
            super(context, resourceId, items);
            this.layoutId = resourceId;
            this.context = context;
            this.formatter = formatter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Get the data item for this position
            ApiClient.TagInfo tag = getItem(position);
            // A recycled row is reused as is. Only a missing one is inflated, with no parent,
            // because the list attaches it itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(layoutId, (ViewGroup)null);
            }

            // A null item gets the row back without its texts being filled in.
            if ( convertView == null || tag == null ) {
                return convertView;
            }

            TextView vlabel = (TextView)convertView.findViewById(R.id.newtag_mtag_list_item_tag_no );
            TextView vlocation = (TextView)convertView.findViewById(R.id.newtag_mtag_list_item_location);
            TextView vservice = (TextView)convertView.findViewById(R.id.newtag_mtag_list_item_service);

            // Each text view is optional, so a row layout that lacks one of these ids still shows
            // the others.
            if ( vlabel != null ) {
                vlabel.setText( tag.getTagNo() );
            }
            if ( vlocation != null ) {
                vlocation.setText( tag.getLocationDesc( formatter));
            }
            if ( vservice != null ) {
                vservice.setText( tag.getServiceDesc(formatter));
            }
            return convertView;
        }
    }
}
