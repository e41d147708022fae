/*
 * Shows contact entries built from AppConfig.contactUsList with localized titles and content, plus
 * a button that opens the contact page in an external viewer. onCreateView calls loadData first so
 * the list is filled before the adapter is created. The list rows take no action when tapped.
 */
package app.screens;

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

import hk.gov.valneren.entity.Contact;
import hk.gov.valneren.mobileapps.R;

import app.common.ViewUtil;
import app.navigation.AppConfig;
import app.ui.ContactAdapter;
import app.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ContactUsFragment extends BaseFragment {
    private final List<Contact> contacts = new ArrayList<>();
    private ContactAdapter adapter;
    private ListView listView;

    @Override
    protected void loadData() {
        super.loadData();
        if (contacts != null) {
            // Cleared so repeated loads do not duplicate entries. One Contact is built per config
            // entry, in config order.
            contacts.clear();
            //load element in conact Us
            for (int i = 0; i < AppConfig.contactUsList.length; i++) {
                Contact contact = new Contact();
                // Both the title and the content go through ViewUtil.getLocalizedLabel with the
                // activity.
                contact.setTitle(ViewUtil.getLocalizedLabel(getActivity(), AppConfig.contactUsList[i].getTitle()));
                contact.setContent(ViewUtil.getLocalizedLabel(getActivity(), AppConfig.contactUsList[i].getContactUsContent()));
                contacts.add(contact);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadData();
        ScrollView view = (ScrollView) inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Makes the page start at its top.
        view.smoothScrollTo(0, 0);
        button = view.findViewById(R.id.button_contact_us_reload);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL template with its @LANG@ marker is passed through localizeUrlHk using
                // the current context before ACTION_VIEW hands it to an external app.
                String url = AppSettings.localizeUrlHk("https://www.valneren.gov.hk/@LANG@/contactus/index.html", getContext());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            }
        });

        //setting of page design
        listView = (ListView) view.findViewById(R.id.contact_list_view);
        adapter = new ContactAdapter(contacts, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The listener is empty, so tapping a contact row does nothing.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

        });
        return view;
    }

    /**
     * Assigned in onCreateView and used only there to attach the reload click handler.
     */
    private Button button;
}
