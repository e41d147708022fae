/*
 * Shows a two-entry menu for getting a tag and opens the matching screen when an entry is tapped.
 * The first entry leads to GetTagLetterFragment. It launches GetTagLetterScanActivity and, after a
 * successful scan, classifies the scanned code and posts an appointment lookup for the location
 * code held in the fragment arguments. Once a JSON reply arrives, it stores the reply in those
 * arguments and moves to AppointmentFragment. The second entry opens SearchFragment. The same
 * argument bundle is handed to each new screen, so keys such as "CurrentLocationCode" travel with
 * the navigation.
 */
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

import app.gettag.ActivityBindingFragment;
import app.gettag.ApiClient;
import app.gettag.AppointmentFragment;
import app.gettag.ClosePageRunnable;
import app.gettag.LoadingDialog;
import app.gettag.MessageDialog;
import app.gettag.SearchFragment;
import app.gettag.TitledFragment;
import app.result.ActivityResultData;
import app.ui.ServiceAdapter;

import hk.gov.valneren.entity.Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetTagMenuFragment extends TitledFragment {
    public List<Service> menuItems = new ArrayList<>();

    public ListView listView;

    public ServiceAdapter adapter;

    public GetTagMenuFragment(){
        super(R.string.newtag_gettag_menutitle);
    }

    @Override
    public void attachContext()
    {
        super.attachContext();
        // Clearing before adding keeps the list at exactly two entries, even though onCreateView
        // calls this every time the view is rebuilt.
        if ( menuItems != null ) {
            menuItems.clear();
            Service menuItem = new Service();
            menuItem.setIconId(R.drawable.queuing_status_enquiry);
            menuItem.setTitle(getString(R.string.newtag_gettag_fromletter));
            menuItems.add(menuItem);

            Service searchItem = new Service();
            searchItem.setIconId(R.drawable.queuing_status_enquiry);
            searchItem.setTitle(getString(R.string.newtag_gettag_search));
            menuItems.add(searchItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        attachContext();

        View myView = inflater.inflate(R.layout.newtag_basic_menu, container, false);
        listView = (ListView) myView.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(menuItems, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // The empty ViewStub footer adds a row at position 2. The click switch has no case for
        // that position, so frg stays null and nothing opens.
        ViewStub listFooter = new ViewStub(getContext());
        listView.addFooterView(listFooter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TitledFragment frg = null;
                // Positions follow the order the entries were added in attachContext: 0 is the
                // letter entry and 1 is the search entry.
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
                    // Passing this fragment's own arguments on means the next screen sees every
                    // key this one received.
                    showFragment(frg, getArguments());
                }
            }
        });

        return myView;
    }

    public static class GetTagLetterFragment extends ActivityBindingFragment {

        @Override
        public Intent getRequestIntent() {
            Intent i = new Intent(getActivity(), GetTagLetterScanActivity.class);
            return i;
        }

        /**
         * A cancelled or failed scan, or an OK result without data, pops the back stack and leaves
         * this screen. A scanned code that is neither ARN nor TRN returns without showing
         * anything.
         */
        @Override
        public void handleActivityResult(final ActivityBindingFragment fragment, ActivityResultData resultInfo){
            if ( resultInfo.resultCode == Activity.RESULT_OK ) {
                Intent data = resultInfo.data;
                if (data == null) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                else {
                    String locationCode = fragment.getArguments().getString("CurrentLocationCode");

                    String letter = data.getStringExtra("letterqrcode");
                    final ApiClient.AppointmentInfoRequest request;

                    // The classification picks the request factory. For example, a code classified
                    // as TRN builds forTrn(locationCode, letter) with the same location code taken
                    // from the arguments.
                    AppConfig.TagNumberType tagNumberType = AppConfig.classifyTagNumber( letter );
                    if ( tagNumberType == AppConfig.TagNumberType.ARN ) {
                        // ARN Request
                        request = ApiClient.AppointmentInfoRequest.forArn( locationCode, letter );

                    }
                    else if ( tagNumberType == AppConfig.TagNumberType.TRN ) {
                        // TRN Request
                        request = ApiClient.AppointmentInfoRequest.forTrn( locationCode, letter);
                    }
                    else {
                        // Invalid Code
                        return;
                    }

                    // The post runs through LoadingDialog's loader. The callback then receives
                    // either the raw reply string or the exception that the load raised.
                    LoadingDialog<String> loader = new LoadingDialog<>(new LoadingDialog.Loader<String>() {
                        @Override
                        public String load() throws IOException {
                            return ApiClient.postJson( request );
                        }
                    }, new LoadingDialog.Callback<String>() {
                        @Override
                        public void onResult(final String value, final Exception e) {
                            boolean isError = true;
                            // A reply counts as success only when there was no exception and the
                            // text is a JSON object or array. Any other body is treated the same
                            // as a network failure.
                            if ( ApiClient.isJsonObjectOrArray( value ) && e == null ) {
                                isError = false;
                            }
                            if ( isError == true ) {
                                final MessageDialog errorDialog = new MessageDialog( R.string.newtag_alert_network_failure);
                                errorDialog.show( getParentFragmentManager(), "FailureAlertFragment");
                                // The dismiss action is given the fragment that received the
                                // result, so it works on that page once the alert is closed.
                                errorDialog.dismissAction = new ClosePageRunnable(fragment);
                            }
                            else {
                                // The reply is written into the shared argument bundle before the
                                // replacement, under "GetAppointmentResponse". replaceFragment
                                // itself is passed null rather than a new bundle.
                                fragment.getArguments().putString( "GetAppointmentResponse", value );
                                AppointmentFragment frag = new AppointmentFragment();
                                fragment.replaceFragment( frag, null );
                            }
                    }});
                    loader.show( fragment.getParentFragmentManager(), "LoadingFragment" );
                }
            }
            else {
                fragment.getParentFragmentManager().popBackStack();
            }
        }
    }

}
