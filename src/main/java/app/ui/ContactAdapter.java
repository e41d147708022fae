package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.gov.valneren.entity.Contact;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

/**
 * Rows of the contact us page: title and content of each contact entry.
 */
public class ContactAdapter extends BaseAdapter {
    private final List<Contact> contacts;
    private final Activity activity;

    /**
     * The list is kept by reference; later changes to it show once notifyDataSetChanged is called.
     */
    public ContactAdapter(List<Contact> contacts, Activity activity) {
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views. Both texts are set on every bind, so nothing of the
        // earlier contact remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.contact_item, parent, false);
        }
        Contact contact = contacts.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(contact.getTitle());
        ((TextView) convertView.findViewById(R.id.content)).setText(contact.getContent());
        return convertView;
    }
}
