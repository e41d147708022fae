/*
 * Gives every fragment a shared AppState and two hooks. prepareContent reapplies the stored
 * settings when AppState flags them as changed, and records the context. s1 updates the host
 * activity's title and then clears the setting, font-size and page flags. Title updates are
 * skipped for two service-list fragments, and skipped once after a language change, which only
 * resets that flag.
 */
package hk.gov.valneren.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibother.AppInfoNewSelect;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.BaseActivity;
import hk.gov.valneren.mobileapps.MainActivity;

import mobile.app.core.common.AppHelper;
import mobile.app.core.common.AppState;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;

public class BaseFragment extends Fragment {
	protected Context context;
	protected AppState prefs;
	protected AppHelper appHelper;

	public BaseFragment() {
		// Takes the AppState singleton when the fragment is constructed, so all fragments read and
		// clear the same flags.
		prefs = AppState.getInstance();
	}

	protected void prepareContent() {
		// Settings are reapplied once for each change, because the flag is cleared right after
		// they are applied.
		if(prefs.isSettingChanged()){
			Setting appSettings=AppUtils.getSetting(f0());
			AppUtils.applySetting(this.Y(),appSettings,Constants.SETTING_REFRESH);
			prefs.setSettingChanged(false);
		}
		context = f0();
	}

	private void refreshTitle() {
		// Classes are compared by their toString text, so a subclass of a listed fragment does not
		// match.
		String currentClassName = this.getClass().toString();
		if (currentClassName.equals(AllServicesFragment.class.toString())
				|| currentClassName.equals(PopularServicesFragment.class
						.toString())) {
			return;
		}
		boolean isLanguageChanged = prefs.isLanguageChanged();
		boolean showMenu = true;
		// A language change uses up this call: the flag is cleared and no title is applied, so the
		// title is applied on the next s1.
		if (isLanguageChanged) {
			prefs.setLanguageChanged(false);
		} else {
			String title = BaseActivity
					.getTitleForClass(this.getClass().toString());

			if (currentClassName.equals(MainFragment.class.toString())
					|| currentClassName.equals(NotificationFragment.class
							.toString())
					|| currentClassName.equals(SettingFragment.class.toString())
					|| currentClassName.equals(AppInfoNewSelect.class
							.toString())
					|| currentClassName.equals(ContactUsFragment.class
							.toString())) {
				showMenu = false;
			}

			applyTitle(title, showMenu);
		}
	}

	protected void applyTitle(String title, boolean showMenu) {
		// MainActivity is tested first; a host that is neither type gets no title update.
		if (this.Y() instanceof MainActivity) {
			((MainActivity) this.Y()).updateTitle(title, showMenu);
		} else if (this.Y() instanceof BaseActivity) {
			((BaseActivity) this.Y()).updateTitle(title, showMenu);
		}
	}

	@Override
	public void s1() {
		super.s1();
		// The title refresh reads the language flag before the three flags below are cleared; the
		// language flag itself is reset only inside refreshTitle.
		this.refreshTitle();
		prefs.setSettingChanged(false);
		prefs.setFontSizeChanged(false);
		prefs.setPageChanged(false);
	}
}
