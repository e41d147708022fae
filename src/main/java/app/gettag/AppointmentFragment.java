/*
 * Shows the appointments returned by an earlier lookup and lets the user request tags for them,
 * with an optional SMS number. The lookup's JSON is read from the fragment arguments and parsed in
 * attachContext. flattenAppointments then keeps only groups whose first applicant has no issued
 * tag and is on time, and sets notOnTime when every untagged group was rejected for timing.
 * onCreateView uses those two results to pick one of three layouts. On confirm it builds one
 * issue-tag entry per kept item and sends them through a LoadingDialog, whose callback shows an
 * alert or moves to the tag list.
 */
package app.gettag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.MtagListFragment;
import com.zenlabex.tags.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.newtags.NewTagsFragments;

/**
 * The fields are filled in two phases: items and notOnTime by attachContext, and the four views by
 * onCreateView, which the click listeners and validatePhoneNumber then rely on.
 */
public class AppointmentFragment extends TitledFragment {

    /**
     * Null until a parse succeeds, or when the response has no appointment array; otherwise holds
     * the on-time groups that have no issued tag yet.
     */
    public ArrayList<AppointmentItem> items;
    /**
     * Set only by flattenAppointments, so it keeps its previous value when the parse fails or the
     * appointment array is null.
     */
    public boolean notOnTime = false;
    public CheckBox smsCheckBox;
    public EditText phoneInput;
    public Button confirmButton;
    public ListView tagList;

    public AppointmentFragment() {
        super(R.string.newtag_gettag_booking_title);
    }

    @Override
    public void attachContext() {
        super.attachContext();
        // A missing key gives a null string, and the parse failure then lands in the catch below.
        final String json = getArguments().getString("GetAppointmentResponse");
        try {
            ApiClient.LocationEntry locationEntry = ApiClient.parseJson(json, ApiClient.LocationEntry.class);
            // If parsing throws, items keeps whatever it held before, which is null on the first
            // call.
            items = flattenAppointments(locationEntry);
        } catch (Exception ex) {
            // A parse failure leaves the items unset; onCreateView handles that case.
        }
    }

    /**
     * @param data the parsed appointment response
     * @return The list of items which are; on-time, NOT issuedTag
     */
    public final ArrayList<AppointmentItem> flattenAppointments(ApiClient.LocationEntry data) {
        // The result preserves the response order, services first and groups within each service
        // next.
        ArrayList<AppointmentItem> flattenList = new ArrayList<>();
        ApiClient.ServiceEntry[] entries = data.getAppointments();

        // Null here rather than an empty list, so onCreateView shows its parse-failure toast as
        // well as the not-found layout.
        if (entries == null)
            return null;

        int amount = 0;

        for (ApiClient.ServiceEntry entry : entries) {
            ApiClient.ApmGroup[] groups = entry.getEntries();
            if (groups == null)
                continue;
            for (ApiClient.ApmGroup group : groups) {
                if (group == null)
                    continue;
                // Only the first applicant of a group is checked, both here and for timing, so
                // each group needs at least one applicant.
                if (group.applicants[0].hasIssuedTags())
                    continue;
                // Counts untagged groups whether or not they are on time, which is what lets
                // notOnTime tell "nothing found" from "found but not on time".
                amount ++;
                if (group.applicants[0].isOnTime()) {
                    flattenList.add(new AppointmentItem(entry, group));
                }
            }
        }
        // For example, three untagged groups with none on time give amount 3 and an empty list, so
        // notOnTime is true; zero untagged groups leave it false and the not-found layout is shown
        // instead.
        notOnTime = amount > 0 && flattenList.size() == 0;
        return flattenList;
    }

    /**
     * Pairs a group with the service entry it came from, because the adapter needs the service
     * description and the issue request needs the service and system codes.
     */
    public static class AppointmentItem {
        public ApiClient.ServiceEntry group;
        public ApiClient.ApmGroup detail;

        public AppointmentItem(ApiClient.ServiceEntry group, ApiClient.ApmGroup detail) {
            this.group = group;
            this.detail = detail;
        }
    }

    /**
     * Needs tagList already found and items non-null, so it is only called after the booking
     * layout is inflated.
     */
    public final void populateList(TagSettings settings) {
        AppConfig.Language region = settings.getRegion();
        AppointmentAdapter adapter = new AppointmentAdapter(
                getContext(), R.layout.newtag_gettag_application_detail_item, items,
                settings.getRegion());
        tagList.setAdapter(adapter);
    }

    /**
     * Validate the phone number input.
     * @return 0 if no SMS is requested, -1 if number is invalid or the phone number if valid
     */
    public final int validatePhoneNumber() {
        // A return value of 0 means no SMS was requested; the caller turns 0 into a null mobile
        // number.
        if (!smsCheckBox.isChecked())
            // Valid input of phone
            return 0;

        String phoneNumInput = phoneInput.getText().toString();
        if (phoneNumInput.length() == 0) {
            new MessageDialog(R.string.newtag_gettag_booking_sms_alert)
                    .show(getParentFragmentManager(), "FailureAlertFragment");
            return -1;
        }
        // Whitespace is removed before the prefix check, so "+852 9123 4567" becomes
        // "+85291234567" and then "91234567", which parses to 91234567 and passes the range check.
        final String normPhoneNumInput = phoneNumInput.replaceAll("\\s+", "");
        // In some case, there is the +852 in front of the number.
        String phoneNum = normPhoneNumInput.startsWith("+852") ?
                normPhoneNumInput.substring(4) : normPhoneNumInput;

        // A failed parse, including digits too long for an int, leaves num at 0, which is below
        // the range and so reaches the same alert as an out-of-range number.
        int num = 0;
        try {
            num = Integer.parseInt(phoneNum);
        } catch (NumberFormatException ex) {
        }
        if (num < 40000000 || num > 99999999) {
            new MessageDialog(R.string.newtag_gettag_booking_phone_num_alert)
                    .show(getParentFragmentManager(), "FailureAlertFragment");
            return -1;
        }

        // A valid number is always at least 40000000, so the caller can use any positive result as
        // "SMS requested".
        return num;
    }

    @Override
    public View onCreateView(LayoutInflater l, ViewGroup c, Bundle b) {
        // Parsing runs again on every view creation, so items and notOnTime always match the
        // current arguments.
        attachContext();
        if (items == null)
            Toast.makeText(getContext(),
                    "Unexpected situation: fail to parse appointment", Toast.LENGTH_SHORT).show();

        // This check comes before the empty check, because a not-on-time result also has an empty
        // list and would otherwise show the not-found layout.
        if (notOnTime) {
            return l.inflate(R.layout.newtag_gettag_appointment_not_on_time,
                    c, false);
        }

        if (items == null || items.size() == 0) {
            View itemview = l.inflate(R.layout.newtag_appointment_not_found,
                    c, false);
            return itemview;
        }

        View itemview = l.inflate(R.layout.newtag_gettag_booking_info,
                c, false);
        smsCheckBox = itemview.findViewById(
                R.id.checkbox_newtag_gettag_sms);
        phoneInput = itemview.findViewById(
                R.id.edittext_newtag_gettag_phone_number);
        confirmButton = itemview.findViewById(
                R.id.button_newtag_gettag_confirm);
        tagList = itemview.findViewById(
                R.id.newtag_gettag_tag_info_list);

        // The same settings object supplies the list's display region and, later in the click
        // handler, the SMS language.
        TagSettings settings = TagSettings.load(getContext());
        populateList(settings);

        // The phone field is shown only while SMS is checked, and focus moves to it so the user
        // can type straight away.
        smsCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        phoneInput.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                        if (b) {
                            phoneInput.requestFocus();
                        }
                    }
                }
        );
        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (items == null)
                            return ;

                        // Any alert has already been shown by validatePhoneNumber, so a negative
                        // result just stops here.
                        int phoneNum = validatePhoneNumber();
                        if (phoneNum < 0) // invalid input
                            return ;

                        ApiClient.IssueTagEntry[] reqEntries = null;
                        ApiClient.IssueTagRequest request;
                        if (items != null) {

                            String appId = getArguments().getString("appId");
                            String locationCode = getArguments().getString("CurrentLocationCode");
                            // Zero becomes null so that no mobile number is sent when SMS is off.
                            String phoneNumString = phoneNum > 0
                                    ? Integer.toString(phoneNum) : null;
                            AppConfig.Language region = settings.getRegion();
                            // Maps the display region to the request's SMS language code: HK gives
                            // 3, CN gives 2, and any other region gives 1.
                            int language = region == AppConfig.Language.HK
                                    ? 3 : region == AppConfig.Language.CN
                                    ? 2 : 1;
                            // One request entry per displayed item, at the same index, so all
                            // listed appointments are requested together.
                            reqEntries = new ApiClient.IssueTagEntry[items.size()];

                            for (int i = 0, n = reqEntries.length; i < n; ++i) {
                                AppointmentItem item = items.get(i);
                                // Checked inside the loop, so the exception can only occur when at
                                // least one item exists, which the booking layout already
                                // requires.
                                if (appId == null || locationCode == null)
                                    throw new RuntimeException("AppID, LocationCode cannot be null");
                                ApiClient.IssueTagEntry reqEntry = new ApiClient.IssueTagEntry();
                                reqEntry.appid = appId;
                                reqEntry.locationCode = locationCode;
                                reqEntry.mobileNo = phoneNumString;
                                // Each request entry uses the appointment id of the group's
                                // first applicant.
                                reqEntry.apmid = item.detail.applicants[0].getApmid();
                                reqEntry.serviceType = item.group.getServiceCode();
                                reqEntry.systemCode = item.group.getSystemCode();
                                reqEntry.smsLang = language;
                                reqEntries[i] = reqEntry;
                            }
                        }
                        // The request is built after the loop so it wraps every entry in one call.
                        request = new ApiClient.IssueTagRequest(reqEntries);



                        final ApiClient.IssueTagRequest req = request;
                        final LoadingDialog.Loader<ApiClient.TagQuery[]> load = new LoadingDialog.Loader<ApiClient.TagQuery[]>() {
                            @Override
                            public ApiClient.TagQuery[] load() throws IOException {
                                // The response is mapped directly to an array of tag results, and
                                // any IOException is left for the loading dialog to report.
                                final ApiClient.TagQuery[] entry =
                                        ApiClient.requestJson(
                                                req, ApiClient.TagQuery[].class);
                                return entry;
                            }
                        };

                        // Checking the correctness of the data
                        // IF returned TRN is empty, prompt user "Require Help" dialog
                        final LoadingDialog.Callback<ApiClient.TagQuery[]> call = new LoadingDialog.Callback<ApiClient.TagQuery[]>() {
                            @Override
                            public void onResult(ApiClient.TagQuery[] query, Exception e) {

                                // A null result counts as a failure even when the error is an
                                // EmptyResultException; only an empty, non-null array reaches the
                                // help alert below.
                                if (query == null || (e != null && !(e instanceof LoadingDialog.EmptyResultException))) {
                                    new MessageDialog(R.string.newtag_alert_network_failure)
                                            .show(getParentFragmentManager(), "FailureAlertFragment");
                                    return ;
                                }

                                // An empty array is the case the validator flags as
                                // EmptyResultException, so here it gets the help prompt instead of
                                // the network alert.
                                if (query.length == 0) {
                                    new MessageDialog(R.string.newtag_alert_require_help)
                                            .show(getParentFragmentManager(), "FailureAlertFragment");
                                    return ;
                                }

                                //IF issue Tag return Tag number(s), by navigating to the issued Tag page.
                                getParentFragmentManager().popBackStack(NewTagsFragments.MAIN_FRAGMENT_TAG, 0);
                                // The back stack was popped to the main entry first (flag 0 keeps
                                // that entry), so the tag list opens above the main screen and not
                                // above this booking page.
                                MtagListFragment tagListFragment = new MtagListFragment();
                                // Push the data to Frag B
                                Bundle args = new Bundle();
                                // Only the application id is passed on, read again from this
                                // fragment's arguments.
                                args.putString("appId", getArguments().getString("appId"));
                                showFragment(tagListFragment, args);
                            }
                        };

                        final LoadingDialog srl = new LoadingDialog(load, call);
                        srl.delayMillis = 3000L;
                        srl.contentLayoutId = R.layout.newtag_gettag_success_dialog;
                        // Validating the received json data.
                        srl.validator = new LoadingDialog.Validator<ApiClient.TagQuery[]>() {
                            @Override
                            public Exception validate(ApiClient.TagQuery[] data) {
                                // Both null and empty responses become an EmptyResultException,
                                // which the callback separates from real network errors.
                                if (data == null || data.length == 0)
                                    return new LoadingDialog.EmptyResultException();
                                else
                                    return null;
                            }
                        };
                        srl.show(getParentFragmentManager(), "LoadingFragment");
                    }
                }
        );

        return itemview;
    }

    // The adapter is used for displaying a item into a line in the list.
    public static class AppointmentAdapter extends ArrayAdapter<AppointmentItem> {
        /**
         * Kept so getView can inflate rows with the context and layout given to the constructor.
         */
        public Context context;
        public int layoutId;
        public AppConfig.Language region;

        public AppointmentAdapter(Context context,
                                  int viewResourceId, List<AppointmentItem> objects,
                                  AppConfig.Language region) {
            super(context, viewResourceId, objects);
            this.layoutId = viewResourceId;
            this.context = context;
            this.region = region;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and every text view below is overwritten, so
            // no data from an earlier position remains.
            View dataView = convertView;
            if (convertView == null) {
                LayoutInflater vi = LayoutInflater.from(context);
                dataView = vi.inflate(layoutId, null);
            }

            // Rows come straight from the list passed to the constructor, so they follow the order
            // of items.
            AppointmentItem item = getItem(position);
            ApiClient.Applicant[] applicants = item.detail.applicants;

            // newtag_gettag_apply_detail_*
            TextView type = dataView.findViewById(
                    R.id.newtag_gettag_apply_detail_type);
            TextView refno = dataView.findViewById(
                    R.id.newtag_gettag_apply_detail_refno);
            TextView appDate = dataView.findViewById(
                    R.id.newtag_gettag_apply_detail_time);
            TextView name = dataView.findViewById(
                    R.id.newtag_gettag_apply_detail_applicants);
            type.setText(item.group.getServiceDesc(region));
            refno.setText(applicants[0].getArnOrEmpty());
            appDate.setText(applicants[0].getApmPeriod());

            // Consolidate all applicants' name to one.
            StringBuilder namePlain = new StringBuilder();
            // Names are numbered from 1, one per line, and the trailing newline is then cut; two
            // applicants "A" and "B" give "1) A\n2) B".
            for (int i = 0; i < applicants.length; ++ i)
                namePlain.append(i + 1).append(") ")
                        .append(applicants[i].getIdDescription(context))
                        .append('\n');
            // Remove last '\n'
            name.setText(namePlain.substring(0, namePlain.length() - 1));
            return dataView;
        }
    }
}
