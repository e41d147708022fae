/*
 * Shows the user's notifications as an expandable list, loaded by a background task and marked
 * read as they are opened. onCreateView wires the list to a shared notifications list and starts
 * NotificationLoadTask, which fetches a JSON array, sorts it by messageId descending and builds
 * one Notification per item with formatted dates, a read flag and a QR bitmap. On the UI thread
 * the loaded items replace the shared list, and if the fragment was created with a messageId
 * argument that group is expanded and marked read. Read state lives in the private "notification"
 * SharedPreferences keyed by each item's trn, so it survives reloads.
 */
package app.screens;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.navigation.NotificationFetcher;
import app.navigation.ScreenInfo;
import app.ui.NotificationAdapter;
import app.util.AppSettings;
import app.util.QrCodeGenerator;

import hk.gov.valneren.entity.Notification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment {

    private ExpandableListView notificationList;
    private LinearLayout emptyView;
    private NotificationAdapter adapter;
    /**
     * Final and shared with the adapter. The background task loads into its own list, which
     * replaces this one's content on the UI thread.
     */
    private final List<Notification> notifications = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadData();
        final View view = inflater.inflate(R.layout.fragment_notification, container, false);
        emptyView = (LinearLayout) view.findViewById(R.id.no_notification_view);
        emptyView.setVisibility(View.GONE);
        notificationList = (ExpandableListView) view.findViewById(R.id.notification_list_view);
        adapter = new NotificationAdapter(getActivity(), notifications);
        notificationList.setAdapter(adapter);
        notificationList.setGroupIndicator(null);
        notificationList.setVerticalScrollBarEnabled(false);

        // empty footer below the list
        ViewStub footer = new ViewStub(getContext());
        // The footer takes one position after the last group; clicks on it do not reach the group
        // click listener.
        notificationList.addFooterView(footer);

        notificationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below consumes the click, so the list's own toggle does not run;
                // expand and collapse are done by hand here, and setSelectedGroup scrolls the
                // newly opened group into view.
                if (parent.isGroupExpanded(groupPosition)) {
                    notificationList.collapseGroup(groupPosition);
                } else {
                    notificationList.expandGroup(groupPosition);
                    notificationList.setSelectedGroup(groupPosition);
                }
                // get current touched item, set to read, and refresh list view
                Notification current = notifications.get(groupPosition);
                // Only the first open of an unread item writes to preferences; the icon on this
                // row view is swapped directly so the change shows without rebinding the row.
                if(!current.isRead()) {
                    markNotificationRead(current);
                    ImageView readMarker = (ImageView) v.findViewById(R.id.icon);
                    readMarker.setImageResource(R.drawable.notification_read_info_99__53);
                }
                return true;

            }
        });

        notificationList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Keeps at most one group open: starts at 0, so opening group 2 first collapses group
            // 0 (a no-op if it was closed) and records 2; reopening the already recorded group
            // collapses nothing.
            private int expandedGroup = 0;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (expandedGroup != groupPosition) {
                    notificationList.collapseGroup(expandedGroup);
                    expandedGroup = groupPosition;
                }
            }
        });

        NotificationLoadTask notificationLoadTask = new NotificationLoadTask(getContext());
        // The argument string is not read by doInBackground; the task always fetches the same
        // list.
        notificationLoadTask.execute("get notification list");
        return view;
    }

    /**
    * Convert long into time
    *
    * @param milliseconds milliseconds
    */
    private String formatAppointmentTime(long milliseconds) throws Exception {
        // Formats in GMT+8 whatever the device zone. English: the pattern ends in a space so " AM
        // " and " PM " match with spaces on both sides, e.g. "... 3:30 PM " plus the hour suffix
        // becomes "... 3:30 pm " plus the suffix. Other languages: the hour suffix is put in front
        // and the pattern builds year, month and day from resource suffixes.
        String result = "";
        String language = AppSettings.loadSettings(getContext()).getLanguage();
        if (language.equals(AppConfig.englishLabel)) {
            DateFormat formatter = new SimpleDateFormat("d MMMM yyyy (EE) h:mm a ", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            String dateString = formatter.format(milliseconds) + getString(R.string.hour_suffix);
            result = dateString.replace(" AM ", " am ").replace(" PM ", " pm ");
        } else {
            DateFormat formatter2 = new SimpleDateFormat(" yyyy" + getString(R.string.year_suffix) + "M" + getString(R.string.month_suffix) + "d" + getString(R.string.day_suffix) + "(EE) ah:mm", Locale.TRADITIONAL_CHINESE);
            formatter2.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            String dateString = getString(R.string.hour_suffix) + formatter2.format(milliseconds);
            // Swaps the Chinese weekday prefix 週 for 星期, and rewrites only the exact afternoon
            // 12:00 form as noon; every other time is left as formatted.
            result = dateString.replace("週", "星期").replace("下午12:00", "中午12:00");
        }
        return result;
    }

    /**
    * Reformat a dd/MM/yyyy date for display
    *
    * @param date date
    */
    private String formatSendDate(String date) throws Exception {
        // Input must be dd/MM/yyyy or parse throws, which fails the whole load. English prints
        // day, full month name and year, so day 05 month 03 becomes "05 March" and the year; other
        // languages build year, month and day with two-digit month and day plus resource suffixes.
        DateFormat outputFormat;
        String language = AppSettings.loadSettings(getContext()).getLanguage();
        if (language.equals(AppConfig.englishLabel)) {
            outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        } else {
            outputFormat = new SimpleDateFormat("yyyy" + getString(R.string.year_suffix) + "MM" + getString(R.string.month_suffix) + "dd" + getString(R.string.day_suffix), Locale.SIMPLIFIED_CHINESE);
        }
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = inputFormat.parse(date);
        String output = outputFormat.format(d);
        return output;
    }

    private int findPositionByMessageId(int messageId) {
        // Linear scan returning the first index whose messageId matches, or -1; a match is also
        // marked read and saved, so expanding from an argument counts as reading it.
        for(int i = 0; i < notifications.size(); i++) {
            Notification notification = notifications.get(i);
            if(notification.getMessageId() == messageId) {
                // set to read
                markNotificationRead(notification);
                return i;
            }
        }
        return -1;
    }

    /**
     * check whether the notification is already read
     *
     * @param notification notification
     */
    private boolean isNotificationRead(Notification notification) {
        // Missing keys default to false, so a trn never seen before is unread.
        boolean read = getActivity().getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean(notification.getTrn(), false);
        return read;
    }

    /**
    * Create and pass the data through fragment.
    *
    * @param messageId messageId
    */
    public static NotificationFragment newInstance(String messageId) {
        NotificationFragment notificationFragment = new NotificationFragment();
        Bundle bundle = new Bundle();
        // Stored as a string; onPostExecute parses it to an int, and a missing or non-numeric
        // value only means no group is auto-expanded.
        bundle.putString("messageId", messageId);
        notificationFragment.setArguments(bundle);
        return notificationFragment;
    }

    /**
    * Save the notification read/unread status.
    *
    * @param notification notification
    */
    private void markNotificationRead(Notification notification) {
        notification.setRead(true);
        // commit writes synchronously; items sharing a trn share one read flag because the key is
        // the trn alone.
        getActivity().getSharedPreferences("notification", Context.MODE_PRIVATE).edit().putBoolean(notification.getTrn(), true).commit();
    }

    private class NotificationLoadTask extends AsyncTask<String, String, String> {
        public Context context;
        /**
         * Set before parsing begins, so it is non-null as soon as parsing starts; if a later item
         * throws, the items already built still reach onPostExecute.
         */
        private List<Notification> loaded;

        public NotificationLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // fetch the notification list
            String result = new NotificationFetcher(context).getNotificationList();
            // A null or empty response skips parsing and leaves loaded null, so onPostExecute
            // shows the empty view without touching the current list.
            if (result != null && !result.equals("")) {
                try {
                    // Filled here off the UI thread; onPostExecute hands it to the adapter's list.
                    loaded = new ArrayList<>();
                    ScreenInfo screenInfo = new ScreenInfo(getActivity());

                    JSONArray respItems = new JSONArray(result);
                    // sort by messageId, highest first
                    List<JSONObject> respItemsList = new ArrayList();
                    for (int i = 0; i < respItems.length(); i++) {
                        respItemsList.add(respItems.getJSONObject(i));
                    }
                    // Compares rhs against lhs to get highest messageId first, numerically: "3",
                    // "10", "7" sort as 10, 7, 3 rather than by text. If either id fails to parse
                    // the comparison returns 1 without throwing.
                    Collections.sort(respItemsList, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject lhs, JSONObject rhs) {
                            int result = 1;
                            try {
                                Integer item1 = Integer.valueOf(lhs.getString("messageId"));
                                result = Integer.valueOf(rhs.getString("messageId")).compareTo(item1);
                            } catch (Exception e) {
                            }
                            return result;
                        }
                    });
                    // add notification read and unread icon , mark the notification
                    for (int i = 0; i < respItemsList.size(); i++) {
                        JSONObject infoObj = respItemsList.get(i);
                        Notification info = new Notification();
                        // getString and the number parses throw on a missing or malformed
                        // messageId, rn, sendDate, appointmentDate, pushMessage or officeAddress,
                        // which ends the loop and returns "fail".
                        info.setMessageId(Integer.parseInt(infoObj.getString("messageId")));
                        info.setTrn(infoObj.getString("rn"));
                        info.setRead(isNotificationRead(info));
                        info.setReadIcon(R.drawable.notification_read_info_99__53);
                        info.setUnReadIcon(AppSettings.getThemeButtonRes((getContext())));
                        info.setSendDate(formatSendDate(infoObj.getString("sendDate")));
                        info.setAppointmentDateTime(formatAppointmentTime(Long.parseLong(infoObj.getString("appointmentDate"))));
                        info.setTitle(infoObj.getString("pushMessage"));
                        info.setOffice(infoObj.getString("officeAddress"));
                        // The applicant count is optional: a missing or non-numeric value is
                        // ignored and the count is simply not set.
                        try {
                            info.setApplicantCount(Integer.parseInt(infoObj.getString("numberOfApplication")));
                        } catch (Exception e) {
                            ;
                        }

                        // Smaller screens get a 256-pixel QR bitmap of the trn, others 512.
                        if (screenInfo.isSmallResolution()) {
                            info.setQrcode(QrCodeGenerator.createQrBitmap(info.getTrn(), 256, 256));
                        } else {
                            info.setQrcode(QrCodeGenerator.createQrBitmap(info.getTrn(), 512, 512));
                        }

                        loaded.add(info);
                    }
                    return "success";
                } catch (Exception e) {
                    if(AppConfig.debugEnabled) e.printStackTrace();
                    Log.i("FCM", "fail");
                    return "fail";
                }
            } else {
                Log.i("FCM", "fail");
                return "fail";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The adapter's list changes here, on the UI thread, and the adapter is told.
            if (loaded != null) {
                // The shared list is cleared and refilled rather than replaced, because the
                // adapter holds this exact object; doing it here keeps all changes on the UI
                // thread.
                notifications.clear();
                notifications.addAll(loaded);
                adapter.notifyDataSetChanged();
            }
            if (result.equals("success")) {
                // expandable list view, using message id to auto determine which one use have to expand
                try {
                    // Runs after the list is filled so the position search sees the new items; any
                    // failure, including absent arguments, is swallowed and just skips the
                    // expansion.
                    int messageId = Integer.parseInt(getArguments().getString("messageId"));
                    int checkExpand = findPositionByMessageId(messageId);
                    if (checkExpand >= 0) {
                        notificationList.expandGroup(checkExpand);
                    }
                } catch (Exception e) {
                }

                // after expand , refresh view which changes
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A successful load of an empty array still shows the empty view.
                if (notifications.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
