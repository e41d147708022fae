package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.gov.valneren.entity.Notification;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

/**
 * Notification history: each group is one notification (read or unread icon, message, send
 * date); its single child holds the appointment time, office, number of applicants and the QR
 * code of the reference number.
 */
public class NotificationAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private final List<Notification> notifications;

    public NotificationAdapter(Activity activity, List<Notification> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public int getGroupCount() {
        return notifications.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every notification has exactly one child: its own details.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return notifications.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the group's notification; childPosition is always 0.
        return notifications.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.notification_group, parent, false);
        }
        Notification notification = notifications.get(groupPosition);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(
                notification.isRead() ? notification.getReadIcon() : notification.getUnReadIcon());
        ((TextView) convertView.findViewById(R.id.title)).setText(notification.getTitle());
        ((TextView) convertView.findViewById(R.id.send_date)).setText(notification.getSendDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.notification_child, parent, false);
        }
        Notification notification = notifications.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.appointment_date_time)).setText(notification.getAppointmentDateTime());
        ((TextView) convertView.findViewById(R.id.register_office)).setText(notification.getOffice());
        ((TextView) convertView.findViewById(R.id.applicant_count)).setText(String.valueOf(notification.getApplicantCount()));
        ((ImageView) convertView.findViewById(R.id.qr_code)).setImageBitmap(notification.getQrcode());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The details row only shows information and takes no taps.
        return false;
    }
}
