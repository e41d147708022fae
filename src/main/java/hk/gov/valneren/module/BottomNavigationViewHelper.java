/*
 * Turns off the shifting animation of a Material bottom navigation bar. It does this through
 * reflection, by writing false into a private boolean field of the bar's menu view and then
 * setting each item's checked state again. If the field does not exist or cannot be written, the
 * exceptions are swallowed and the bar keeps its default behaviour.
 */
package hk.gov.valneren.module;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    private final static String SHIFTING_MODE = "mShiftingMode";

    @SuppressLint("RestrictedApi")
    public static void disableBottomNavigationViewShiftMode(BottomNavigationView mBottomNavigationView) {
            // Relies on the menu view being the bar's first child; if it is some other view type,
            // the cast throws a ClassCastException, which the catches below do not handle.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        try {
            Field fieldShiftingMode = menuView.getClass().getDeclaredField(SHIFTING_MODE);
            fieldShiftingMode.setAccessible(true);
            fieldShiftingMode.setBoolean(menuView, false);
            fieldShiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                // set once again checked value, so view will be updated
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

    }
}
