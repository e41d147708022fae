/*
 * Shows a contact page: one button that opens the online contact page, plus a list of five office
 * contacts. prepareContent fills the contacts list with title and content strings before b1 hands
 * that list to a ContactAdapter. The root is a ScrollView that b1 scrolls to the top. Taps on list
 * rows trigger no action.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Contact;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.ContactAdapter;
import mobile.app.core.util.AppUtil;

public class ContactUsFragment extends BaseFragment {

    private Button contactUsButton;
    private ListView contactListView;
    private ContactAdapter adapter;
    private final List<Contact> contacts = new ArrayList<Contact>();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ContactUsFragment() {


    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Runs before the adapter is created, so the list already holds the five contacts when it
        // is attached.
        prepareContent();

        ScrollView rootView = (ScrollView) inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Asks the scroll view to move to its top-left corner, so the page is positioned at its
        // start.
        rootView.smoothScrollTo(0, 0);

        contactUsButton = rootView.findViewById(R.id.contact_us_btn);

        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The @LANG@ token in the address is handed to AppUtil.localizeSiteUrl with f0().
                // The resulting string is opened through an ACTION_VIEW intent passed to l2.
                String url = AppUtil.localizeSiteUrl("https://www.valneren.gov.hk/@LANG@/contactus/index.html", f0());
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                l2(intent);
            }
        });

        contactListView = rootView.findViewById(R.id.contact_list_view);
        adapter = new ContactAdapter(contacts, Y());
        contactListView.setAdapter(adapter);
        contactListView.setVerticalScrollBarEnabled(false);

        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        return rootView;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        // Cleared first so repeated calls keep exactly five entries, in this order: h_a, kln, nt,
        // hkis, deaf.
        if (contacts != null) {
            contacts.clear();

            Contact ha = new Contact();
            ha.setTitle(A0(R.string.contact_us_title_h_a));
            ha.setContent(A0(R.string.contact_us_content_h_a));
            contacts.add(ha);

            Contact kln = new Contact();
            kln.setTitle(A0(R.string.contact_us_title_kln));
            kln.setContent(A0(R.string.contact_us_content_kln));
            contacts.add(kln);

            Contact nt = new Contact();
            nt.setTitle(A0(R.string.contact_us_title_nt));
            nt.setContent(A0(R.string.contact_us_content_nt));
            contacts.add(nt);

            Contact hkis = new Contact();
            hkis.setTitle(A0(R.string.contact_us_title_hkis));
            hkis.setContent(A0(R.string.contact_us_content_hkis));
            contacts.add(hkis);

            Contact deaf = new Contact();
            deaf.setTitle(A0(R.string.contact_us_title_deaf));
            deaf.setContent(A0(R.string.contact_us_content_deaf));
            contacts.add(deaf);


        }
    }
}
