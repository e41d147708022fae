/*
 * Lists four traveller-record services. Tapping row 0 starts TagEnquiryActivity, and rows 1 to 3
 * swap a fragment from NewTagsFragments into R.id.main_container. onCreateView refills the
 * inherited services list through loadData, binds it to this class's own listView2 with an inline
 * ServiceAdapter that picks a row layout from the saved language and font size, and attaches the
 * click listener. The Firebase token and the class-name log tag are captured as fields when the
 * fragment object is built, and every fragment it creates receives them.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hk.gov.valneren.mobileapps.R;
import com.google.firebase.iid.FirebaseInstanceId;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.newtags.NewTagsFragments;
import app.ui.ServiceAdapter;
import app.util.AppSettings;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.TagEnquiryActivity;

public class TagsFragment extends BaseServiceListFragment {

    private LayoutInflater inflater;
    /**
     * Read once, when this fragment instance is constructed, not at each click; all three show
     * methods pass this same value.
     */
    String fcmToken = FirebaseInstanceId.getInstance().getToken();
    /**
     * Class.toString() gives the word class followed by the fully qualified class name.
     */
    String logTag = TagsFragment.class.toString();

    /**
     * This fragment binds its list to listView2 rather than to the inherited listView.
     */
    protected ListView listView2;

    /**
     * Row order matters: the click switch sends position 0 to TagEnquiryActivity and positions 1
     * to 3 to showIduScan, showFaceCapture and showSmsScan.
     */
    @Override
    protected void loadData() {
        super.loadData();

        Service service;

        if (services != null) {
            // Clearing keeps the list at four rows when onCreateView runs again, as it does when
            // Back pops one of the fragments pushed on the back stack.
            services.clear();

            service = new Service();
            service.setIconId(R.drawable.ic_id_card);
            service.setTitle(getActivity().getString(R.string.tags_traveller_record));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_id_card);
            service.setTitle(getActivity().getString(R.string.tags_iud_scanning));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_id_card);
            service.setTitle(getActivity().getString(R.string.tags_face_capture));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_id_card);
            service.setTitle(getActivity().getString(R.string.tags_sms_scanning));
            services.add(service);

        }
    }

    /**
     * Each show method builds its fragment for R.id.main_container with logTag and fcmToken,
     * and uses a distinct name string per screen.
     */
    public void showIduScan() {
        // replace removes whatever fragment sits in R.id.main_container and adds the new one;
        // because of addToBackStack, Back reverses the transaction and returns to this list.
        Fragment fragment = NewTagsFragments.createIduScanFragment(R.id.main_container, logTag, fcmToken);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, null)
                .addToBackStack("Newtags1")
                .commit();
    }

    /**
     * Same transaction pattern as showIduScan, recorded on the back stack as Newtags2.
     */
    public void showFaceCapture() {
        Fragment fragment = NewTagsFragments.createCaptureFragment(R.id.main_container, logTag, fcmToken);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, null)
                .addToBackStack("Newtags2")
                .commit();

    }

    public void showSmsScan() {
        Fragment fragment = NewTagsFragments.createSmsScanFragment(R.id.main_container, logTag, fcmToken);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, null)
                .addToBackStack("Newtags3")
                .commit();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        loadData();
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());

        // Only the root layout uses the inflater passed in; getView inflates rows with the one
        // saved from getActivity().
        rootView = inflater.inflate(R.layout.fragment_behalf, container, false);

        listView2 = (ListView) rootView.findViewById(R.id.serviceList);
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                TagsViewHolder hodler;

                // A recycled row carries its holder as a tag, so its child views are not looked up
                // again.
                if (convertView != null) {
                    hodler = (TagsViewHolder) convertView.getTag();
                } else {
                    hodler = new TagsViewHolder();

                    // The settings affect the row layout only at inflation time. English with
                    // large font uses new_list_item_layout_en_large, other English sizes use
                    // new_list_item_layout_en, and any other language uses new_list_item_layout.
                    String selectedLanguage = AppSettings.loadSettings(getActivity()).getLanguage();
                    String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    if (selectedLanguage.equals(AppConfig.englishLabel)) {
                        if (selectedFontSize.equals(AppConfig.sizeLarge)) {
                            convertView = TagsFragment.this.inflater.inflate(R.layout.new_list_item_layout_en_large, null);
                        } else {
                            convertView = TagsFragment.this.inflater.inflate(R.layout.new_list_item_layout_en, null);
                        }

                    } else {
                        convertView = TagsFragment.this.inflater.inflate(R.layout.new_list_item_layout, null);
                    }

                    hodler.title = (TextView) convertView.findViewById(R.id.title);
                    hodler.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(hodler);
                }
                Service service = services.get(position);

                hodler.title.setText(service.getTitle());
                hodler.icon.setImageResource(service.getIconId());

                // The title appearance is reset on every bind from the current size setting; a
                // value that matches none of the three branches leaves the prior appearance.
                String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                if (selectedFontSize.equals(AppConfig.sizeLarge)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceLarge);
                } else if (selectedFontSize.equals(AppConfig.sizeMedium)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceMedium);
                } else if (selectedFontSize.equals(AppConfig.sizeSmall)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearance);
                }

                // In English, row 1 then has its appearance replaced by the ListFooter style,
                // after the size style has already been applied.
                String selectedLanguage = AppSettings.loadSettings(getActivity()).getLanguage();

                if (position == 1 && selectedLanguage.equals(AppConfig.englishLabel)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListFooter);
                }

                return convertView;
            }
        };

        listView2.setAdapter(adapter);
        listView2.setVerticalScrollBarEnabled(false);
        // The footer sits at position 4, past the four service rows, so a tap on it matches no
        // case.
        listView2.addFooterView(new ViewStub(getContext()));

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent;
                // Positions equal indices into services because no header is added. Case 0 starts
                // an activity, while cases 1 to 3 replace the fragment in this activity's
                // container.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), TagEnquiryActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showIduScan();
                        break;
                    case 2:
                        showFaceCapture();
                        break;
                    case 3:
                        showSmsScan();
                        break;

                }

            }
        });

        return rootView;
    }

    /**
     * Caches one row's title and icon views and is stored as that row's tag.
     */
    class TagsViewHolder{
        TextView title;
        ImageView icon;
    }
}
