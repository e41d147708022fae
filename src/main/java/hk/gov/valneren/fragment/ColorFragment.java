/*
 * Lets the user choose one of three colour themes from a list. initSettings builds the three
 * Setting rows and marks the one whose colour code matches the stored setting. b1 shows the rows
 * through a ColorAdapter. A tap on an unselected theme saves it with AppUtil.saveSetting, restyles
 * the row names, and starts MainActivity afresh in a cleared task with the changeColorExtra flag
 * set. A tap on the theme already stored does nothing.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.MainActivity;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.ColorAdapter;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtil;

public class ColorFragment extends BaseFragment {

    /**
     * Rows in display order: red, grey-blue, green. The click listener indexes this list by
     * position, so its order is also the row order.
     */
    private final List<Setting> settings = new ArrayList<Setting>();
    private ListView listView;
    private ColorAdapter adapter;
    /**
     * Extra key put on the restart intent with the value true. It is public and static so other
     * code can read it by this name.
     */
    public static String changeColorExtra = "Change_Color";

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Filled before the adapter is created, so the adapter sees all three themes and the
        // selection mark on its first draw.
        initSettings();

        listView = rootView.findViewById(R.id.settings_listview);
        adapter = new ColorAdapter(settings, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
                // The stored setting is read fresh on each tap. When the tapped theme's code
                // equals the stored one, the method returns before anything is saved or restarted.
                final Setting setting = settings.get(position);
                Setting selectedSetting = AppUtil.getSetting(f0());
                if (setting.getColorCode().equals(selectedSetting.getColorCode())) {
                    return;
                }

                // Iterates settings.size() children of the list, resetting each name to a normal
                // typeface and opaque black (ARGB 0xFF000000). The newly chosen row is then
                // coloured blue below.
                for (int i = 0; i < settings.size(); i++) {
                    TextView colorNameView = (TextView) parent.getChildAt(i).findViewById(R.id.settings_list_item_color_name);
                    colorNameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    colorNameView.setTextColor(0xFF000000);
                }

                // The choice is persisted before the restart, so the relaunched activity can read
                // the new colour from the stored setting.
                AppUtil.saveSetting(Y(), setting, Constants.SETTING_TYPE_COLOR);

                TextView colorNameView = (TextView) view.findViewById(R.id.settings_list_item_color_name);
                colorNameView.setTextColor(u0().getColor(R.color.blue));

                //Restart and go to home page
                Intent intent = new Intent(f0(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task and
                // removes the activities that were there before.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(changeColorExtra, true);
                l2(intent);
            }
        });

        return rootView;
    }

    private void initSettings() {
        // Rebuilt from scratch on each b1 call, so the list always holds exactly these three
        // themes.
        if (settings != null) {
            settings.clear();

            Setting theme1 = new Setting();
            theme1.setColorIcon(R.drawable.red_dot);
            theme1.setColorCode(Constants.COLOR_RED);
            theme1.setColorName(A0(R.string.display_settings_red_theme_name));
            settings.add(theme1);

            Setting theme2 = new Setting();
            theme2.setColorIcon(R.drawable.grey_blue_dot);
            theme2.setColorCode(Constants.COLOR_GREY_BLUE);
            theme2.setColorName(A0(R.string.display_settings_grey_blue_theme_name));
            settings.add(theme2);

            Setting theme3 = new Setting();
            theme3.setColorIcon(R.drawable.green_dot);
            theme3.setColorCode(Constants.COLOR_GREEN);
            theme3.setColorName(A0(R.string.display_settings_green_theme_name));
            settings.add(theme3);

            // The stored colour is the argument to equals on each constant, so a null code marks
            // no theme. A code matching none of the three also leaves every row unmarked.
            Setting selectedSetting = AppUtil.getSetting(f0());
            if (Constants.COLOR_RED.equals(selectedSetting.getColorCode())) {
                theme1.setSelectedColorName(A0(R.string.display_settings_red_theme_name));
            } else if (Constants.COLOR_GREY_BLUE.equals(selectedSetting.getColorCode())) {
                theme2.setSelectedColorName(A0(R.string.display_settings_grey_blue_theme_name));
            } else if (Constants.COLOR_GREEN.equals(selectedSetting.getColorCode())) {
                theme3.setSelectedColorName(A0(R.string.display_settings_green_theme_name));
            }
        }
    }
}
