/*
 * Shows a fixed list of nine contact entries in a ListView inside a scroll view. onCreateView
 * first calls prepareContent, which clears the contacts list and refills it with Contact objects.
 * Each object's title, content, working hours and address description comes from A0 with a
 * resource id. onCreateView then inflates the layout, scrolls it to the top and binds a
 * ContactAdapter over that same list.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import hk.gov.valneren.R;
import hk.gov.valneren.entity.Contact;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.ContactAdapter;

public class SIDCCAddressFragment extends BaseFragment {

    private ListView listView;
    private ContactAdapter adapter;
    /**
     * Final and filled in place: prepareContent clears and re-adds to this one list object rather
     * than replacing it.
     */
    private final List<Contact> contacts = new ArrayList<Contact>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the adapter is built, so the list already holds all nine entries when
        // ContactAdapter receives it.
        prepareContent();

        // The cast requires the inflated root to be a ScrollView; any other root type throws
        // ClassCastException here.
        ScrollView v = (ScrollView) inflater.inflate(2131492981, container, false);
        // Requests that the new scroll view start at its top-left corner.
        v.smoothScrollTo(0, 0);

        listView = (ListView) v.findViewById(R.id.contacts);
        adapter = new ContactAdapter(contacts, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

            }
        });

        return v;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        if (contacts != null) {
            // Clearing first keeps each repeat call, one per onCreateView, from appending a second
            // set of nine entries.
            contacts.clear();

            // Ids follow a pattern per entry: titles run consecutively from 2131822853 to
            // 2131822861, and content and address ids come in adjacent pairs, for example
            // 2131822824 and 2131822825 here, then 2131822826 and 2131822827 for the second
            // contact.
            Contact contact1 = new Contact();
            contact1.setTitle(A0(2131822853));
            contact1.setContent(A0(2131822824));
            // Every entry uses the same working-hours id, 2131822864.
            contact1.setWorkinghours(A0(2131822864));
            contact1.setAddressDesc(A0(2131822825));
            contacts.add(contact1);

            Contact contact2 = new Contact();
            contact2.setTitle(A0(2131822854));
            contact2.setContent(A0(2131822826));
            contact2.setWorkinghours(A0(2131822864));
            contact2.setAddressDesc(A0(2131822827));
            contacts.add(contact2);

            Contact contact3 = new Contact();
            contact3.setTitle(A0(2131822855));
            contact3.setContent(A0(2131822828));
            contact3.setWorkinghours(A0(2131822864));
            contact3.setAddressDesc(A0(2131822829));
            contacts.add(contact3);

            Contact contact4 = new Contact();
            contact4.setTitle(A0(2131822856));
            contact4.setContent(A0(2131822830));
            contact4.setWorkinghours(A0(2131822864));
            contact4.setAddressDesc(A0(2131822831));
            contacts.add(contact4);

            Contact contact5 = new Contact();
            contact5.setTitle(A0(2131822857));
            contact5.setContent(A0(2131822832));
            contact5.setWorkinghours(A0(2131822864));
            contact5.setAddressDesc(A0(2131822833));
            contacts.add(contact5);

            Contact contact6 = new Contact();
            contact6.setTitle(A0(2131822858));
            contact6.setContent(A0(2131822834));
            contact6.setWorkinghours(A0(2131822864));
            contact6.setAddressDesc(A0(2131822835));
            contacts.add(contact6);

            Contact contact7 = new Contact();
            contact7.setTitle(A0(2131822859));
            contact7.setContent(A0(2131822836));
            contact7.setWorkinghours(A0(2131822864));
            contact7.setAddressDesc(A0(2131822837));
            contacts.add(contact7);

            Contact contact8 = new Contact();
            contact8.setTitle(A0(2131822860));
            contact8.setContent(A0(2131822838));
            contact8.setWorkinghours(A0(2131822864));
            contact8.setAddressDesc(A0(2131822839));
            contacts.add(contact8);

            Contact contact9 = new Contact();
            contact9.setTitle(A0(2131822861));
            contact9.setContent(A0(2131822840));
            contact9.setWorkinghours(A0(2131822864));
            contact9.setAddressDesc(A0(2131822841));
            contacts.add(contact9);
        }
    }
}
