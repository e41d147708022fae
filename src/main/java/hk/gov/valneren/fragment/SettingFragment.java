/*
 * Builds the settings menu as a seven-row ListView. prepareContent fills the settings list with
 * Setting rows titled from A0 ids, adding a subtitle to the first two rows from the language and
 * font size that CommonUtils.getSetting returns. Clicks are dispatched by comparing the tapped
 * row's title text with the same A0 ids, so each id must match in both methods for its row to open
 * its fragment.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.R;
import hk.gov.valneren.entity.Setting;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.SettingAdapter;
import mobile.app.core.constant.Constants;
import mobile.app.core.util.CommonUtils;

public class SettingFragment extends BaseFragment {

    private ListView listView;

    private SettingAdapter adapter;

    /**
     * Final and refilled in place by prepareContent; it is both the adapter's data and the lookup
     * source for clicks.
     */
    private final List<Setting> settings = new ArrayList<Setting>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilding the rows on every onCreateView makes the two subtitles reflect the current
        // language and font size each time the screen is shown.
        prepareContent();

        View v = inflater.inflate(2131492980, container, false);

        listView = (ListView) v.findViewById(R.id.settings);
        adapter = new SettingAdapter(settings, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header or footer is added, so the position i indexes settings directly, from
                // 0 to 6.
                String title = settings.get(i).getTitle();

                // Dispatch is by text, not position: a tap at position 2 yields the title from
                // A0(2131821478), which fails the first two tests and opens ColorFragment. A title
                // that matches no test leaves the tap without effect.
                if (title.equals(A0(2131821423))) {
                    LanguageFragment fragment = new LanguageFragment();
                    Y().q().i().q(R.id.content_frame, fragment).g(LanguageFragment.class.toString()).i();
                } else if (title.equals(A0(2131821358))) {
                    FontSizeFragment fontSizeFragment = new FontSizeFragment();
                    Y().q().i().q(R.id.content_frame, fontSizeFragment).g(FontSizeFragment.class.toString()).i();
                } else if (title.equals(A0(2131821478))) {
                    ColorFragment colorFragment = new ColorFragment();
                    Y().q().i().q(R.id.content_frame, colorFragment).g(ColorFragment.class.toString()).i();
                } else if (title.equals(A0(2131820571))) {
                    AboutFragment aboutFragment = new AboutFragment();
                    Y().q().i().q(R.id.content_frame, aboutFragment).g(AboutFragment.class.toString()).i();
                } else if (title.equals(A0(2131821195))) {
                    DisclaimerFragment disclaimerFragment = new DisclaimerFragment();
                    Y().q().i().q(R.id.content_frame, disclaimerFragment).g(DisclaimerFragment.class.toString()).i();
                } else if (title.equals(A0(2131822797))) {
                    PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                    Y().q().i().q(R.id.content_frame, privacyPolicyFragment).g(PrivacyPolicyFragment.class.toString()).i();
                } else if (title.equals(A0(2131820705))) {
                    CopyrightFragment copyrightFragment = new CopyrightFragment();
                    Y().q().i().q(R.id.content_frame, copyrightFragment).g(CopyrightFragment.class.toString()).i();
                }
            }
        });

        return v;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        if (settings != null) {
            // Cleared first so repeat calls do not stack duplicate rows.
            settings.clear();

            Setting setting1 = new Setting();
            setting1.setTitle(A0(2131821423));
            // If the stored language equals none of the three constants, setSubTitle is not called
            // for this row; a null language would throw NullPointerException at the first equals.
            Setting language = CommonUtils.getSetting(f0());
            if (language.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
                setting1.setSubTitle(A0(2131821203));
            } else if (language.getLanguage().equals(Constants.LANGUAGE_TRADITIONAL_CHINESE)) {
                setting1.setSubTitle(A0(2131822918));
            } else if (language.getLanguage().equals(Constants.LANGUAGE_SIMPLIFIED_CHINESE)) {
                setting1.setSubTitle(A0(2131822865));
            }
            settings.add(setting1);

            Setting setting2 = new Setting();
            setting2.setTitle(A0(2131821358));
            // The setting is read again for the font size; small, medium and large each map to one
            // subtitle id, and any other value leaves the subtitle unset.
            Setting language2 = CommonUtils.getSetting(f0());
            if (language2.getFontSize().equals(Constants.FONT_SIZE_SMALL)) {
                setting2.setSubTitle(A0(2131821424));
            } else if (language2.getFontSize().equals(Constants.FONT_SIZE_MEDIUM)) {
                setting2.setSubTitle(A0(2131821191));
            } else if (language2.getFontSize().equals(Constants.FONT_SIZE_LARGE)) {
                setting2.setSubTitle(A0(2131822866));
            }
            settings.add(setting2);

            // The last five rows carry only a title, which the click dispatch compares against.
            Setting setting3 = new Setting();
            setting3.setTitle(A0(2131821478));
            settings.add(setting3);

            Setting setting4 = new Setting();
            setting4.setTitle(A0(2131820571));
            settings.add(setting4);

            Setting setting5 = new Setting();
            setting5.setTitle(A0(2131821195));
            settings.add(setting5);

            Setting setting6 = new Setting();
            setting6.setTitle(A0(2131822797));
            settings.add(setting6);

            Setting setting7 = new Setting();
            setting7.setTitle(A0(2131820705));
            settings.add(setting7);
        }
    }
}
