/*
 * Lists notifications fetched from the server in an expandable list, newest first, and remembers
 * for each one whether it has been read. newInstance stores a messageId string in the arguments,
 * and onCreateView binds the adapter to the shared notifications list and starts
 * NotificationLoadTask. The task's doInBackground parses the JSON reply, formats dates, looks up
 * read state and builds QR codes into its own list. onPostExecute then swaps that list into
 * notifications, expands and marks read the entry matching the messageId argument, refreshes the
 * adapter and reveals the empty view when nothing loaded. Read flags live in the "notification"
 * shared preferences, keyed by each notification's trn.
 */
package hk.gov.valneren.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Notification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mobile.app.common.adapter.NotificationListAdapter;
import mobile.app.common.core.AppConstants;
import mobile.app.common.core.AppHelper;
import mobile.app.common.core.ServerConnector;
import mobile.app.common.util.CommonUtils;
import mobile.app.common.util.QrCodeGenerator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment {
    private LinearLayout emptyView;
    private ExpandableListView notificationList;

    /**
     * Final so the adapter and the load task always refer to the same list instance. Its contents
     * are replaced, never the reference.
     */
    private final List<Notification> notifications = new ArrayList<Notification>();
    private NotificationListAdapter adapter;

    /**
     * The id is kept as a string and parsed only in onPostExecute. A null or non-numeric value
     * just means no entry is expanded on load.
     */
    public static NotificationFragment newInstance(String messageId) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle b = new Bundle();
        b.putString("messageId", messageId);
        fragment.d2(b);
        return fragment;
    }

    /**
     * Linear scan returning the first position whose messageId matches, or -1. A match is also
     * marked read as a side effect, so calling this persists a read flag.
     */
    private int findNotificationIndex(int messageId) {

        int index = -1;
        for (int i = 0; i < notifications.size(); i++) {
            Notification notification = notifications.get(i);
            if (notification.getMessageId() == messageId) {
                index = i;
                markAsRead(notification);
                break;
            }
        }
        return index;
    }

    /**
     * Updates the in-memory flag and writes it with commit, which writes synchronously, so the
     * flag is stored before the method returns. Entries sharing a trn share one flag.
     */
    private void markAsRead(Notification notification) {
        notification.setRead(true);

        Y().getSharedPreferences("notification", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(notification.getTrn(), true)
                .commit();
    }

    /**
     * An unseen trn defaults to unread. This is called from the load task's background thread for
     * every parsed entry.
     */
    private boolean isNotificationRead(Notification notification) {
        return Y().getSharedPreferences("notification", Context.MODE_PRIVATE)
                .getBoolean(notification.getTrn(), false);
    }

    /**
     * Parses the server's day-first dd/MM/yyyy string and reformats it. English gives a US-locale
     * day, full month name and year, and other languages build a year-month-day pattern around
     * three string resources. A string that does not parse throws, and the caller lets that end
     * the whole load as a failure.
     */
    private String formatSendDate(String sendDate) throws Exception {
        String s = "";
        SimpleDateFormat format = null;
        if (CommonUtils.getSettings(f0()).getLanguage().equals(AppConstants.LANGUAGE_EN)) {
            format = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        } else {
            s = "yyyy" + A0(2131822940) + "MM" + A0(2131821440) + "dd" + A0(2131821186);
            format = new SimpleDateFormat(s, Locale.SIMPLIFIED_CHINESE);
        }
        SimpleDateFormat fromServer = new SimpleDateFormat("dd/MM/yyyy");

        return format.format(fromServer.parse(sendDate));
    }

    /**
     * Formats an epoch-millisecond timestamp in GMT+8. English shows day, month, year, weekday and
     * 12-hour time with a resource string appended after. Other languages use a resource-built
     * year-month-day pattern with that resource string placed in front instead.
     */
    private String formatAppointmentDateTime(long timestamp) throws Exception {
        String s = "";
        SimpleDateFormat simpleDateFormat = null;
        if (CommonUtils.getSettings(f0()).getLanguage().equals(AppConstants.LANGUAGE_EN)) {
            simpleDateFormat = new SimpleDateFormat("d MMMM yyyy (EE) h:mm a ", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // The pattern's trailing space is what lets " AM " and " PM " match before the
            // appended resource text and be lowered to am and pm. Without that space the uppercase
            // markers would remain.
            return (simpleDateFormat.format(timestamp) + A0(2131821385))
                    .replace(" AM ", " am ")
                    .replace(" PM ", " pm ");
        } else {
            s = " yyyy" + A0(2131822940) + "M" + A0(2131821440) + "d" + A0(2131821186) + "(EE) ah:mm";
            simpleDateFormat = new SimpleDateFormat(s, Locale.TRADITIONAL_CHINESE);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // The replacements rewrite the weekday prefix 週 as 星期 and turn only the exact time
            // 下午12:00 into 中午12:00. Other afternoon times keep 下午.
            return (A0(2131821385) + simpleDateFormat.format(timestamp))
                    .replace("週", "星期")
                    .replace("下午12:00", "中午12:00");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareContent();
        View view = inflater.inflate(2131492970, container, false);
        this.emptyView = (LinearLayout) view.findViewById(R.id.no_notification);
        // Hidden until onPostExecute finds the load failed or returned nothing.
        this.emptyView.setVisibility(View.GONE);
        this.notificationList = (ExpandableListView) view.findViewById(R.id.notification_list);

        this.adapter = new NotificationListAdapter(Y(), notifications);
        this.notificationList.setAdapter(adapter);
        this.notificationList.setGroupIndicator(null);
        this.notificationList.setVerticalScrollBarEnabled(false);
        this.notificationList.addFooterView(new ViewStub(f0()));
        this.notificationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                if (isExpanded) {
                    notificationList.collapseGroup(groupPosition);
                } else {
                    notificationList.expandGroup(groupPosition);
                    notificationList.setSelectedGroup(groupPosition);
                }
                Notification notification = notifications.get(groupPosition);
                if (!notification.isRead()) {
                    markAsRead(notification);
                    ((ImageView) v.findViewById(R.id.icon))
                            .setImageResource(2131623999);
                }
                return true;
            }
        });
        this.notificationList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Collapses the previously recorded group whenever a different one expands. For
            // example, expanding 2 while this holds 0 collapses 0 and records 2, and expanding 5
            // next collapses 2.
            private int expandedGroup = 0;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (expandedGroup != groupPosition) {
                    notificationList.collapseGroup(expandedGroup);
                    expandedGroup = groupPosition;
                }
            }
        });

        // Started after the adapter is attached, so the notifyDataSetChanged in onPostExecute
        // refreshes a list already on screen. doInBackground never reads the string argument.
        NotificationLoadTask notificationLoadTask = new NotificationLoadTask(f0());
        notificationLoadTask.execute("get notification list");

        return view;
    }

    private class NotificationLoadTask extends AsyncTask<String, String, String> {

        public Context context;
        private final List<Notification> loaded = new ArrayList<Notification>();

        public NotificationLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... f_url) {

            // A null or empty reply skips parsing and returns "fail", which shows the empty view.
            String result = new ServerConnector(this.context).getNotificationList();
            if (result != null && !result.equals("")) {
                try {
                    // The entries are built in a list owned by this task on the background thread,
                    // and copied into the shared list on the UI thread in onPostExecute.
                    loaded.clear();
                    AppHelper helper = new AppHelper(Y());
                    JSONArray jsonArray = new JSONArray(result);

                    // Copied out of the JSONArray into a List because Collections.sort needs one.
                    List<JSONObject> jsonValues = new ArrayList<JSONObject>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonValues.add(jsonArray.getJSONObject(i));
                    }

                    // newest message (highest id) first
                    Collections.sort(jsonValues, new Comparator<JSONObject>() {
                        // Compares messageId values as integers in reverse, so ids "3", "10", "7"
                        // sort to 10, 7, 3 rather than in string order. If either id is missing or
                        // not a number, the comparison reports 1.
                        public int compare(JSONObject a, JSONObject b) {
                            Integer lhs = null;
                            Integer rhs = null;
                            int result = 1;

                            try {
                                lhs = Integer.valueOf(a.getString("messageId"));
                                rhs = Integer.valueOf(b.getString("messageId"));
                                result = rhs.compareTo(lhs);
                            } catch (Exception jsonexception) {
                            }
                            return result;
                        }
                    });


                    // Any missing required field or unparsable date throws out of this loop into
                    // the outer catch. One bad entry therefore makes the whole load "fail", and
                    // none of the entries already built are shown.
                    for (int i = 0; i < jsonValues.size(); i++) {
                        JSONObject jsonObj = jsonValues.get(i);
                        Notification notification = new Notification();
                        notification.setMessageId(Integer.parseInt(jsonObj.getString("messageId")));
                        notification.setTrn(jsonObj.getString("rn"));
                        // The trn must be set before this lookup because the read flag is keyed by
                        // it.
                        notification.setRead(isNotificationRead(notification));
                        notification.setReadIcon(2131623999);
                        notification.setUnReadIcon(CommonUtils.getUnreadIcon(f0()));
                        notification.setSendDate(formatSendDate(jsonObj.getString("sendDate")));
                        notification.setAppointmentDateTime(formatAppointmentDateTime(Long.parseLong(jsonObj.getString("appointmentDate"))));
                        notification.setTitle(jsonObj.getString("pushMessage"));
                        notification.setOffice(jsonObj.getString("officeAddress"));
                        // Applicant count is optional. A missing or non-numeric value leaves it
                        // unset without failing the entry.
                        try {
                            notification.setApplicantCount(Integer.parseInt(jsonObj.getString("numberOfApplication")));
                        } catch (Exception e) {
                        }

                        // QR codes are generated from the trn, at 256 by 256 on small screens and
                        // 512 by 512 otherwise.
                        if (helper.isSmallScreen()) {
                            notification.setQrcode(QrCodeGenerator.generate(notification.getTrn(), 256, 256));
                        } else {
                            notification.setQrcode(QrCodeGenerator.generate(notification.getTrn(), 512, 512));
                        }
                        loaded.add(notification);
                    }
                    return "success";
                } catch (Exception e) {
                    if (AppConstants.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            return "fail";
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // Runs on the UI thread, so the shared list changes only here, after the background
            // work has finished.
            if (status.equals("success")) {
                notifications.clear();
                notifications.addAll(loaded);
                try {
                    // The catch covers a missing or non-numeric messageId argument and leaves
                    // every group collapsed. The match is expanded before notifyDataSetChanged,
                    // and findNotificationIndex also marks it read.
                    int position = findNotificationIndex(Integer.parseInt(d0().getString("messageId")));
                    if (position >= 0) {
                        notificationList.expandGroup(position);
                    }
                } catch (Exception e) {
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // This task only ever shows the empty view and never hides it again.
                if (notifications.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
