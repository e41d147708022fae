/*
 * Shows the appointments found for one applicant and lets the user ask for tags for them. init
 * reads the appointment JSON stored in the arguments under "GetAppointmentResponse".
 * parseAppointments flattens it into one AppointmentEntry per sub-entry whose first applicant has
 * no tag yet and is on time, and also sets allIssued. onCreateView must call init first, because
 * its choice among the already-issued, error and booking layouts reads both fields. On submit,
 * readMobileNumber checks the optional SMS number, buildRequestElements turns every listed entry
 * into one issue request, and a LoadingDialog sends them before moving to the tag list screen.
 */
package com.zenlabex.tags;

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

import java.util.ArrayList;
import java.util.List;

public class GetTagBookingInfoFragment extends BaseFragment {
    // CheckBox and Mobile inputLine
    CheckBox smsCheckBox;
    EditText mobileInput;

    Button submitButton;

    ListView listView;

    /**
     * Set by parseAppointments: true only when at least one entry still lacks a tag but none of
     * those is on time. It stays false when the response has no appointment array.
     */
    boolean allIssued = false;

    // ArrayList for Entry List
    ArrayList<AppointmentEntry> appointments;

    public GetTagBookingInfoFragment() {
        super(FragmentIds.BOOKING_INFO);
    }

    /**
     * Pairs a response item, which supplies the service and system codes, with one of its
     * sub-entries, which supplies the applicants. Several entries may share the same item object.
     */
    private static class AppointmentEntry {
        private ApiHelper.GetAppointmentResponseItem item;
        private ApiHelper.GetAppointmentResponseEntry entry;

        public AppointmentEntry(ApiHelper.GetAppointmentResponseItem item, ApiHelper.GetAppointmentResponseEntry entry) {
            this.item = item;
            this.entry = entry;
        }

        /**
         * Builds one issue request from this entry. The applicant id comes from the first
         * applicant only, so the entry must have at least one. selectedMobile may be null when no
         * SMS number was given. Throws RuntimeException if the app id or location code is null.
         */
        public ApiHelper.IssueNewTagRequestElement toIssueRequest(String appId, String currentLocationCode, String selectedMobile, int smsLang) {
            if (appId == null || currentLocationCode == null)
                throw new RuntimeException("AppID, LocationCode cannot be null");

            ApiHelper.IssueNewTagRequestElement requestElement = new ApiHelper.IssueNewTagRequestElement();
            requestElement.appid = appId;
            requestElement.locationCode = currentLocationCode;
            requestElement.mobileNo = selectedMobile;
            requestElement.apmid = this.entry.getApplicants()[0].getApmId();
            requestElement.serviceType = this.getServiceCode();
            requestElement.systemCode = this.getSystemCode();
            requestElement.smsLang = smsLang;

            return requestElement;
        }

        public ApiHelper.GetAppointmentResponseApplicant[] getApplicants() {
            return this.entry.getApplicants();
        }

        public String getServiceCode() {
            return this.item.getServiceCode();
        }

        public String getServiceDesc(LocaleHelper.Language2 language) {
            return this.item.getServiceDesc(language);
        }

        public String getSystemCode() {
            return this.item.getSystemCode();
        }
    }

    /**
     * Renders each AppointmentEntry as one row: the service description in the chosen language,
     * the first applicant's document reference and time slot, and a numbered list of every
     * applicant.
     */
    public static class AppointmentAdapter extends ArrayAdapter<AppointmentEntry> {

        private Context context;
        private int layoutRes;
        private LocaleHelper.Language2 language;

        public AppointmentAdapter(Context context, int layoutRes, List<AppointmentEntry> objects, LocaleHelper.Language2 language) {
            super(context, layoutRes, objects);
            this.layoutRes = layoutRes;
            this.context = context;
            this.language = language;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when there is no recycled view to reuse. A recycled row
            // is refilled below, so every field must be set on every call.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(this.layoutRes, null);
            }

            AppointmentEntry dataItem = getItem(position);
            ApiHelper.GetAppointmentResponseApplicant[] applicants = dataItem.getApplicants();

            TextView textServiceDesc = (TextView)  convertView.findViewById(com.zenlabex.tags.ViewIds.TEXT_SERVICE_DESC);
            TextView textDocRefDesc = (TextView)  convertView.findViewById(com.zenlabex.tags.ViewIds.TEXT_DOC_REF_DESC);
            TextView textTimeSlotDesc = (TextView)  convertView.findViewById(com.zenlabex.tags.ViewIds.TEXT_TIME_SLOT_DESC);
            TextView textApplicantsDesc = (TextView) convertView.findViewById(com.zenlabex.tags.ViewIds.TEXT_APPLICANTS_DESC);

            textServiceDesc.setText(dataItem.getServiceDesc(language));
            textDocRefDesc.setText(applicants[0].getDocRefDesc());
            textTimeSlotDesc.setText(applicants[0].getTimeSlotDesc());

            // For two applicants this builds "1) A\n2) B\n", and the substring below drops the
            // trailing newline. It needs at least one applicant, which the applicants[0] reads
            // above already require.
            StringBuilder applicantsBuilder = new StringBuilder();
            int idx = 0;

            for (ApiHelper.GetAppointmentResponseApplicant applicant: applicants) {
                applicantsBuilder.append(++idx);
                applicantsBuilder.append(") ");
                applicantsBuilder.append(applicant.getApplicant1Desc(context));
                applicantsBuilder.append('\n');
            }

            textApplicantsDesc.setText(applicantsBuilder.substring(0, applicantsBuilder.length() - 1));

            return convertView;
        }
    }

    /**
     * Returns null when the response has no appointment array, and then allIssued is left
     * untouched. Null entry arrays and null entries are skipped. resTotalCount counts entries
     * whose first applicant has no tag yet, and only those that are also on time are kept.
     * Example: three untagged entries, none on time, give a count of 3 and an empty list, so
     * allIssued becomes true. If every entry is already tagged, the count is 0, allIssued is
     * false, and the empty list leads to the error layout.
     */
    private ArrayList<AppointmentEntry> parseAppointments(ApiHelper.GetAppointmentResponse res) {
        ArrayList<AppointmentEntry> entries = new ArrayList<AppointmentEntry>();
        ApiHelper.GetAppointmentResponseItem[] resItems = res.getAppointments();

        // Quit when items are null
        if (resItems == null)
            return null;

        // iterate through all groups
        int resTotalCount = 0;
        for (ApiHelper.GetAppointmentResponseItem item: resItems) {
            ApiHelper.GetAppointmentResponseEntry[] itemEntries = item.getEntries();
            if (itemEntries == null)
                continue;

            // iterate through subentries
            for (ApiHelper.GetAppointmentResponseEntry entry: itemEntries) {
                if (entry == null)
                    continue;

                if (!entry.getApplicants()[0].isTagIssuedBefore()) {
                    ++resTotalCount;
                    if (entry.getApplicants()[0].isOnTime())
                        entries.add(new AppointmentEntry(item, entry));
                }
            }
        }

        // Entries without a tag exist, but none of them is on time
        this.allIssued = resTotalCount > 0 && entries.size() == 0;

        return entries;
    }

    /**
     * Returns null when there are no appointments. The app id and location code come from the
     * fragment arguments. A mobile result of 0 (SMS unchecked) becomes a null number. The click
     * handler rejects a negative result before calling this, and since the input is unchanged, the
     * second read here gives the same value.
     */
    private ApiHelper.IssueNewTagRequestElement[] buildRequestElements(AppSettings settings) {
        if (this.appointments == null)
            return null;

        Bundle bundle = getArguments();

        String appId = bundle.getString("appId");
        String currentLocationCode = bundle.getString("CurrentLocationCode");

        int selectedMobile_n = readMobileNumber();
        String selectedMobile = selectedMobile_n > 0 ? Integer.toString(selectedMobile_n) : null;

        int smsLang = settings.getSmsLang();

        int sz = this.appointments.size();
        ApiHelper.IssueNewTagRequestElement[] elements = new ApiHelper.IssueNewTagRequestElement[sz];
        for (int i = 0; i < sz; ++i) {
            elements[i] = this.appointments.get(i).toIssueRequest(appId, currentLocationCode, selectedMobile, smsLang);
        }

        return elements;
    }

    /**
     * Returns 0 when the SMS box is unchecked, and -1 after showing an alert when the number is
     * empty or invalid. Otherwise it returns the number as an int. Whitespace is removed and a
     * leading "+852" is stripped, so "+852 9123 4567" becomes 91234567. Text that does not parse
     * becomes 0, which then fails the range check, so only values from 40000000 to 99999999 pass.
     */
    private int readMobileNumber() {
        boolean enabled = this.smsCheckBox.isChecked();
        int nMobile = 0;

        if (enabled) {
            String mobileStr = this.mobileInput.getText().toString();
            if (mobileStr.length() == 0) {
                new SimpleAlertDialogFragment(FragmentIds.MSG_MOBILE_EMPTY).show(fragmentManager(), "FailureAlertFragment");
                return -1;
            }

            mobileStr = mobileStr.replaceAll("\\s+","");
            if (mobileStr.startsWith("+852"))
                mobileStr = mobileStr.substring(4);

            try {
                nMobile = Integer.parseInt(mobileStr);
            } catch (NumberFormatException e) {
                nMobile = 0;
            }

            if (nMobile < 40000000 || nMobile > 99999999) {
                new SimpleAlertDialogFragment(FragmentIds.MSG_MOBILE_INVALID).show(fragmentManager(), "FailureAlertFragment");
                return -1;
            }

            return nMobile;
        }

        return 0;
    }

    private void setupListAdapter(LayoutInflater inflater, AppSettings settings) {
        LocaleHelper.Language2 language = settings.getLanguage();

        // The adapter is backed by the appointments list itself, so the rows follow its order.
        AppointmentAdapter adapter = new AppointmentAdapter(getContext(), com.zenlabex.tags.LayoutIds.APPOINTMENT_ITEM, this.appointments, language);
        listView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        super.init();

        Bundle bundle = getArguments();
        String appoint = bundle.getString("GetAppointmentResponse");
        String log = "";
        // Every failure here ends with appointments null or unchanged. A parse exception skips the
        // assignment. A null result from parseAppointments is assigned first, and its size() call
        // then throws into the catch.
        try {
            ApiHelper.GetAppointmentResponse res = ApiHelper.parseJsonResponse(appoint, ApiHelper.GetAppointmentResponse.class);
            this.appointments = parseAppointments(res);
            log = "Appointment flatten Data size: " + appointments.size();

        } catch (Exception e) {
            log = "Unable to parse Get Appointment json, reason: " + e.toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init has to run before the layout choice below, because that choice reads appointments
        // and allIssued.
        init();

        // When parsing failed, show error
        if (this.appointments == null) {
            Toast.makeText(getContext(), "Unexpected situation: fail to parse appointment", Toast.LENGTH_SHORT).show();
        }

        View view;
        // allIssued is checked first because it is only true when appointments is empty. In that
        // case the already-issued screen takes the place of the error screen.
        if (this.allIssued)
            view = inflater.inflate(com.zenlabex.tags.LayoutIds.ALREADY_ISSUED, container, false);
        else if (this.appointments == null || this.appointments.size() == 0) {
            view = inflater.inflate(com.zenlabex.tags.LayoutIds.ERROR, container, false);
        } else {
            view = inflater.inflate(com.zenlabex.tags.LayoutIds.BOOKING_INFO, container, false);
            smsCheckBox = view.findViewById(com.zenlabex.tags.ViewIds.SMS_CHECK);
            mobileInput = view.findViewById(com.zenlabex.tags.ViewIds.MOBILE_INPUT);
            submitButton = view.findViewById(com.zenlabex.tags.ViewIds.SUBMIT_BUTTON);
            listView = view.findViewById(com.zenlabex.tags.ViewIds.APPOINTMENT_LIST);

            AppSettings settings = AppSettings.get(getContext());

            // Build List View and Adapter
            setupListAdapter(inflater, settings);

            smsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // INVISIBLE keeps the input's space in the layout, so the rest of the form
                    // does not shift when SMS is toggled.
                    mobileInput.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                    if (isChecked)
                        mobileInput.requestFocus();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appointments == null)
                        return;

                    // Check mobile no before submit for more prompt:
                    if (readMobileNumber() < 0)
                        return;

                    // Actual submission
                    final ApiHelper.IssueNewTagRequest request = new ApiHelper.IssueNewTagRequest(buildRequestElements(settings));
                    // The loader sends every request element built above through
                    // ApiHelper.issueNewTags. The error checker set below turns a null or empty
                    // result into a NullResultException, which the callback tells apart from other
                    // failures.
                    LoadingDialog<ApiHelper.IssueNewTagResponseElement[]> dialog = new LoadingDialog<>(
                            new LoadingDialog.ResultLoader<ApiHelper.IssueNewTagResponseElement[]>() {
                                @Override
                                public ApiHelper.IssueNewTagResponseElement[] load() throws Exception {
                                    return ApiHelper.issueNewTags(request);
                                }
                            },
                            new LoadingDialog.ResultCallback<ApiHelper.IssueNewTagResponseElement[]>() {
                                @Override
                                public void onResult(ApiHelper.IssueNewTagResponseElement[] res, Exception err) {
                                    // A null result, or any error other than NullResultException,
                                    // shows the generic alert. A non-null empty array that carries
                                    // only NullResultException reaches the no-tag alert. A
                                    // non-empty array moves on to the tag list.
                                    if (res == null || (err != null && !(err instanceof LoadingDialog.NullResultException))) {
                                        String problem = "Problem: " + (err == null ? "null" : err.toString());
                                        new SimpleAlertDialogFragment(FragmentIds.MSG_GENERIC_ERROR).show(fragmentManager(), "FailureAlertFragment");
                                    }
                                    else if (res.length == 0) {
                                        new SimpleAlertDialogFragment(FragmentIds.MSG_NO_TAG_AVAILABLE).show(fragmentManager(), "FailureAlertFragment");
                                    } else {
                                        // Return to the entry point and show the issued tags
                                        popBackStackTo(EntryPoint.HOME);

                                        MobileTagInfoListFragment nextFragment = new MobileTagInfoListFragment();
                                        // Only the app id is passed on, in a new bundle, so the
                                        // tag list screen gets none of this fragment's other
                                        // arguments.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("appId", getArguments().getString("appId"));
                                        replaceFragment(nextFragment, bundle);
                                    }
                                }
                            }
                    );
                    dialog.setLayoutAndDelay(LayoutIds.LOADING, 3000);
                    dialog.setErrorChecker(new LoadingDialog.ErrorChecker<ApiHelper.IssueNewTagResponseElement[]>() {
                        @Override
                        public Exception check(ApiHelper.IssueNewTagResponseElement[] result) {
                            if (result == null || result.length == 0)
                                return new LoadingDialog.NullResultException();

                            return null;
                        }
                    });
                    dialog.show(fragmentManager(), "LoadingFragment");
                }
            });
        }

        return view;
    }
}
