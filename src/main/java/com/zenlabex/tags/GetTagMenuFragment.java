package com.zenlabex.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.ServiceListAdapter;
import app.gettag.ActivityBindingFragment;
import app.gettag.ApiClient;
import app.gettag.AppointmentFragment;
import app.gettag.ClosePageRunnable;
import app.gettag.LoadingDialog;
import app.gettag.MessageDialog;
import app.gettag.SearchFragment;
import app.gettag.TitledFragment;
import app.model.MenuItem2;

import c.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetTagMenuFragment extends TitledFragment {
    public List<MenuItem2> menuItems = new ArrayList<>();

    public ListView listView;

    public ServiceListAdapter adapter;

    public GetTagMenuFragment(){
        super(R.string.newtag_gettag_menutitle);
    }

    @Override
    public void attachContext()
    {
        super.attachContext();
        // The list is rebuilt on every call, so calling this again from o1 never duplicates
        // entries; item order must match the switch positions in the click handler.
        if ( menuItems != null ) {
            menuItems.clear();
            MenuItem2 menuItem = new MenuItem2();
            menuItem.setIconResId(R.drawable.queuing_status_enquiry);
            menuItem.setTitle(L0(R.string.newtag_gettag_fromletter));
            menuItems.add(menuItem);

            MenuItem2 searchItem = new MenuItem2();
            searchItem.setIconResId(R.drawable.queuing_status_enquiry);
            searchItem.setTitle(L0(R.string.newtag_gettag_search));
            menuItems.add(searchItem);
        }
    }

    @Override
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        attachContext();

        View myView = inflater.inflate(R.layout.newtag_basic_menu, container, false);
        listView = (ListView) myView.findViewById(R.id.service_list_view);
        // The adapter holds the same list instance that attachContext fills, so the items must be
        // in place before the list view is shown.
        adapter = new ServiceListAdapter(menuItems, d0());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // An empty footer view gives the list a trailing element without visible content.
        ViewStub listFooter = new ViewStub(k0());
        listView.addFooterView(listFooter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TitledFragment frg = null;
                // Positions follow menuItems order: 0 is the letter entry, 1 is search. The footer
                // stub sits at position 2 and falls through with frg left null, so tapping it does
                // nothing.
                switch (position) {
                    case 0: {
                        frg = new GetTagLetterFragment();
                        break;
                    }
                    case 1: {
                        frg = new SearchFragment();
                        break;
                    }
                }
                if (frg != null ) {
                    showFragment(frg, i0());
                }
            }
        });

        return myView;
    }

    public static class GetTagLetterFragment extends ActivityBindingFragment {

        @Override
        public Intent getRequestIntent() {
            Intent i = new Intent(d0(), GetTagLetterScanActivity.class);
            return i;
        }

        @Override
        public void handleActivityResult(final ActivityBindingFragment fragment, a_2 resultInfo){
            // Any result other than RESULT_OK, and an OK result with no data, both pop the back
            // stack instead of querying.
            if ( resultInfo.a == Activity.RESULT_OK ) {
                Intent data = resultInfo.b;
                if (data == null) {
                    fragment.s0().T0();
                }
                else {
                    String locationCode = fragment.i0().getString("CurrentLocationCode");

                    String letter = data.getStringExtra("letterqrcode");
                    final ApiClient.AppointmentInfoRequest request;

                    // Only ARN and TRN numbers map to a request; anything else returns silently
                    // with no dialog and leaves this page open.
                    AppConfig.TagNumberType tagNumberType = AppConfig.classifyTagNumber( letter );
                    if ( tagNumberType == AppConfig.TagNumberType.ARN ) {
                        // Slot3 Request
                        request = ApiClient.AppointmentInfoRequest.forSlot3( locationCode, letter );

                    }
                    else if ( tagNumberType == AppConfig.TagNumberType.TRN ) {
                        // Slot5 Request
                        request = ApiClient.AppointmentInfoRequest.forSlot5( locationCode, letter);
                    }
                    else {
                        // Invalid Code
                        return;
                    }

                    LoadingDialog<String> loader = new LoadingDialog<>(new LoadingDialog.Loader<String>() {
                        @Override
                        public String load() throws IOException {
                            return ApiClient.postJson( request );
                        }
                    }, new LoadingDialog.Callback<String>() {
                        @Override
                        public void onResult(final String value, final Exception e) {
                            // A response counts as success only when there is no exception and the
                            // body parses as a JSON object or array; an empty or non-JSON body is
                            // treated as a network failure.
                            boolean isError = true;
                            if ( ApiClient.isJsonObjectOrArray( value ) && e == null ) {
                                isError = false;
                            }
                            if ( isError == true ) {
                                final MessageDialog errorDialog = new MessageDialog( R.string.newtag_alert_network_failure);
                                errorDialog.U2( s0(), "FailureAlertFragment");
                                errorDialog.dismissAction = new ClosePageRunnable(this);
                            }
                            else {
                                // The raw JSON is handed over through the shared argument bundle
                                // under "GetAppointmentResponse"; AppointmentFragment reads it
                                // from there.
                                fragment.i0().putString( "GetAppointmentResponse", value );
                                AppointmentFragment frag = new AppointmentFragment();
                                fragment.replaceFragment( frag, null );
                            }
                    }});
                    loader.U2( fragment.s0(), "LoadingFragment" );
                }
            }
            else {
                fragment.s0().T0();
            }
        }
    }

}
