package app.navigation;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

/**
 * Helpers for the material BottomNavigationView.
 */
public class BottomNavHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child is the menu view; any other child type throws ClassCastException
        // here, which is not caught.
        ViewGroup menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // switch off the shifting mode through the private field
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access is reset once the value has been written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // set the checked value again so the item view is refreshed
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            // field not present, leave the menu as it is
        } catch (IllegalAccessException e) {
            // field not accessible, leave the menu as it is
        }
    }

}
