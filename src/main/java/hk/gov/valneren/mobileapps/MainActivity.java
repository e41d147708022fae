/*
 * Runs the app's main screen. onCreate sets up the layout and push services, fills the side drawer
 * from AppConfig.leftMenuItems, wires the bottom bar and two local broadcast receivers, and shows
 * BannerFragment. Intent extras can then stack a settings or notification fragment on top, or open
 * the landing screen. Bottom-bar taps go through navigationListener and handleMenuItem, which ping
 * the matching AppConfig URL with UrlPinger before navigating with Navigator. The notification
 * count from NotificationHelper drives both the launcher badge and a badge on the third bottom
 * item, through onClose and updateBadge. onBackPressed picks a back action from the visible
 * fragment and the active flow.
 */
package hk.gov.valneren.mobileapps;

import app.waittime.StringCallback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.zalnonex.CaptchaRouter;
import app.zalnonex.ZalnoNexDisclaimerFragment;
import app.zalnonex.ZalnoNexResultFragment;

import app.officehours.AppInfoFragment;
import app.officehours.InfoListener;
import app.officehours.NotificationHelper;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import app.par.ParFlowActivity;
import app.par.ParStartPageFragment;

import me.leolin.shortcutbadger.ShortcutBadger;
import app.config.PushTokenInfo;
import app.config.ThemeSettings;
import app.navigation.AppConfig;
import app.navigation.BottomNavHelper;
import app.navigation.PageNavigator;
import app.common.Navigator;
import app.commonlist.LanguageCodes;
import app.commonlist.ListFragment;
import app.ui.MenuExpandableAdapter;
import app.util.ActivityStack;
import app.util.AppSettings;
import app.util.UrlPinger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalnetor.service.PushMessageHandler;
import com.dalnetor.service.SdkInitializer;

import hk.gov.valneren.entity.Menu;
import hk.gov.valneren.hotline.push.umeng.CustomUmengMessagingService;

import java.util.ArrayList;
import java.util.List;

import app.screens.ColorSettingFragment;
import app.screens.LanguageFragment;
import app.screens.NotificationFragment;
import app.screens.EVisaServicesFragment;
import app.screens.BannerFragment;
import app.screens.BaseWebPageFragment;

/**
 * Main screen hosting the fragments reached from the bottom navigation and the side menu.
 */
public class MainActivity extends MobileBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, InfoListener, StringCallback {

    private ExpandableListView expandableListView;
    /**
     * Set in onCreate. The drawer toggle in setupActionBar, onNavigationItemSelected and
     * onBackPressed use it without a null check, so they expect onCreate to have run; closeDrawer
     * checks it.
     */
    private DrawerLayout drawerLayout;
    private BottomNavigationView bottomNavigationView;
    /**
     * Badge view last attached to the third bottom item, or null. updateBadge removes it before
     * deciding whether to attach a new one, so at most one badge is added at a time.
     */
    private View badgeView;
    private List<Menu> menuItems = new ArrayList<Menu>();
    /**
     * Both receivers are kept as fields so that onDestroy can unregister the same instances that
     * onCreate registered.
     */
    private BroadcastReceiver refreshBadgeReceiver;
    private BroadcastReceiver clickReceiver;
    private MenuExpandableAdapter menuAdapter;

    /**
     * On API 33 and above this returns the longer array, which adds READ_MEDIA_AUDIO. onCreate
     * passes the result to requestPermissions under request code 1.
     */
    public static String [] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return PERMISSIONS_API_33;
        } else {
            return PERMISSIONS;
        }
    }

    private static String [] PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String [] PERMISSIONS_API_33 = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_AUDIO
    };

    /**
     * Set only by loadSettings and passed into ThemeSettings. Each one keeps its previous value
     * (null before the first match) when the stored string matches none of the cases.
     */
    private String colorName, fontSizeName, languageName;


    @SuppressWarnings("StatementWithEmptyBody")
    private void updateBadge(BottomNavigationView bottomNavigationView) {
        BottomNavigationMenuView menuView = 
            (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView btnView = 
            (BottomNavigationItemView) menuView.getChildAt(2);

        int notiCount = NotificationHelper.getNotiCount();
        // This local shadows the field; the field is replaced only when a new badge is actually
        // attached.
        View badgeView = LayoutInflater.from(this).inflate(R.layout.badge, menuView, false);
        TextView countView = (TextView) badgeView.findViewById(R.id.count);
        countView.setText(String.valueOf(notiCount));

        if (this.badgeView != null) {
            btnView.removeView(this.badgeView);
        }
        if (notiCount > 0) {
            btnView.addView(badgeView);
            this.badgeView = badgeView;
        }
    }

    @Override
    public void onResult(String tip) {
        setupActionBar(tip, !(findVisibleFragment() instanceof AppInfoFragment));
    }

    /**
     * Reads the stored settings three times and maps each value to the lowercase names
     * ThemeSettings expects. Example: a stored font size of "L" becomes "big". Unlike onError,
     * there is no default: an unknown value leaves the field as it was. A null stored string would
     * throw NullPointerException from the switch.
     */
    private void loadSettings() {
        String colorCodeStr = AppSettings.loadSettings(MainActivity.this).getColorCode();
        switch (colorCodeStr) {
            case "#457F7B":
                this.colorName = "green";
                break;
            case "#39539A":
                this.colorName = "blue";
                break;
            case "#8C407E":
                this.colorName = "red";
                break;
        }
        String fontSizeStr = AppSettings.loadSettings(MainActivity.this).getFontSize();
        switch (fontSizeStr) {
            case "S":
                this.fontSizeName = "small";
                break;
            case "M":
                this.fontSizeName = "medium";
                break;
            case "L":
                this.fontSizeName = "big";
                break;
        }
        String langStr = AppSettings.loadSettings(MainActivity.this).getLanguage();
        switch (langStr) {
            case "English":
                this.languageName = "english";
                break;
            case "Traditional Chinese":
                this.languageName = "tChinese";
                break;
            case "Simplified Chinese":
                this.languageName = "sChinese";
                break;
        }
    }

    /**
     * If a BaseWebPageFragment is showing, leaving it through the bottom bar first asks for
     * confirmation. Returning true right away lets the bar mark the item selected even if the user
     * then chooses No.
     */
    protected BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    Fragment currentFragment = findVisibleFragment();
                    if (currentFragment instanceof BaseWebPageFragment) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Theme_Dialog_Alert);
                        builder.setTitle(getString(R.string.warning));
                        builder.setMessage(getString(R.string.dialog_exit_msg));
                        builder.setIcon(android.R.drawable.stat_sys_warning);
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Navigation runs only after Yes, and its return value is ignored
                                // because the listener has already returned true.
                                handleMenuItem(item);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog ad = builder.create();
                        ad.show();
                        return true;
                    }
                    // With no web page showing, the bar selects the item only if handleMenuItem
                    // recognises its id.
                    return handleMenuItem(item);

                }
            };

    /**
     * Maps each of the five bottom-bar ids to a destination: it pings that entry's AppConfig URL,
     * then navigates. Settings opens a native page; the others open by page id. Any other id
     * returns false, so the bar leaves that item unselected.
     */
    private boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_home:
                // Home is pinged only when PageNavigator is in neither grid mode nor full-screen
                // mode; navigation to "home" happens either way.
                if (!PageNavigator.getInstance().getGridMode() && !PageNavigator.getInstance().getFullScreen()) {
                    UrlPinger.pingUrl(AppConfig.homeUrl);
                }
                Navigator.goToPageId(MainActivity.this, "home");
                return true;
            case R.id.info:
                UrlPinger.pingUrl(AppConfig.infoUrl);
                Navigator.goToPageId(MainActivity.this, "other_aar_information");
                return true;
            case R.id.notification:
                UrlPinger.pingUrl(AppConfig.notificationUrl);
                Navigator.goToPageId(MainActivity.this, "notification");
                return true;
            case R.id.contactUs:
                UrlPinger.pingUrl(AppConfig.contactUsUrl);
                Navigator.goToPageId(MainActivity.this, "contact_us");
                return true;
            case R.id.settings:
                UrlPinger.pingUrl(AppConfig.settingsUrl);
                Navigator.goToNativePage(MainActivity.this, "settings");
                return true;
        }
        return false;
    }

    /**
     * 連接控件
     */
    @Override
    protected void initComponents() {
        super.initComponents();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onError() {
        String fontSizeStr = AppSettings.loadSettings(MainActivity.this).getFontSize();
        String langStr = AppSettings.loadSettings(MainActivity.this).getLanguage();
        String fontSize;
        if(fontSizeStr.equals("L")) {
            fontSize = "big";
        } else if(fontSizeStr.equals("S")) {
            fontSize = "small";
        } else {
            fontSize = "medium";
        }
        String language = "tChinese";
        if(langStr.equals("Simplified Chinese")) {
            language = "sChinese";
        } else if(langStr.equals("English")) {
            language = "english";
        }
        // The colour theme is always reported as blue, whatever colour is chosen.
        this.colorTheme = "blue";
        this.fontSizeTheme = fontSize;
        this.languageTheme = language;
    }

    /**
     * Written only by onError; null until it runs.
     */
    String colorTheme = null;
    String fontSizeTheme = null;
    String languageTheme = null;

    /**
     * 設置toobar
     */
    @Override
    public void setupActionBar(String tip, boolean isBack) {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayShowCustomEnabled(true);
            View view = getLayoutInflater().inflate(R.layout.layout_toolbar, null);
            view.setBackgroundResource(AppSettings.getThemeIconRes(this));
            TextView titleTxt = (TextView) view.findViewById(R.id.txtTitle);
            titleTxt.setText(tip);
            if (AppConfig.showEnvInTitle) {
                titleTxt.setText(tip + "(" + AppConfig.envName + ")");
            }
            ImageView menuImg = (ImageView) view.findViewById(R.id.imgMenu);
            if (isBack) {
                menuImg.setImageResource(R.drawable.left_arrow_circle_bg);
                menuImg.setContentDescription(getString(R.string.back));
                menuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                menuImg.setImageResource(R.drawable.ic_users);
                menuImg.setContentDescription(getString(R.string.menu));
                menuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Respects the drawer lock modes. An open drawer closes unless it is
                        // locked open; otherwise the drawer opens unless it is locked closed. So
                        // an open drawer locked open is asked to open again and stays open.
                        int drawerLockMode = drawerLayout.getDrawerLockMode(Gravity.START);
                        if (drawerLayout.isDrawerOpen(Gravity.START)
                                && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
                            drawerLayout.closeDrawer(Gravity.START);
                        } else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                            drawerLayout.openDrawer(Gravity.START);
                        }
                    }
                });
            }
            actionbar.setCustomView(view, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 處理返回事件
     */
    @Override
    public void onBackPressed() {
        // Back handling runs in priority order: close an open drawer, confirm leaving a web page,
        // finish from a top-level screen, then step back inside the PAR or zalnoNex flows, and
        // otherwise use the default behaviour.
        final Fragment fragment = findVisibleFragment();
        // isDrawerVisible also counts a drawer that is only partly slid out, so even a half-open
        // drawer is closed first.
        if (this.drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (fragment instanceof BaseWebPageFragment) {
            Bundle mArgs = fragment.getArguments();
            // Missing arguments or a missing flag both count as false, which leads to the
            // confirmation dialog.
            boolean isExitFragment =
                    mArgs != null && mArgs.getBoolean(BaseWebPageFragment.EXIT_FRAGMENT_ARGUMENT_KEY, false);
            if (isBooleanValue(isExitFragment)) {
                if (isExitFragment) {
                    // A web page flagged as an exit page goes back at once, without asking.
                    super.onBackPressed();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dialog_Alert);
                    builder.setTitle(getString(R.string.warning));
                    builder.setMessage(getString(R.string.dialog_exit_msg));
                    builder.setIcon(android.R.drawable.stat_sys_warning);
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Removes the window's secure flag before going back, so screens shown
                            // after the web page no longer have it.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            MainActivity.super.onBackPressed();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                }
            }
        } else if (fragment instanceof BannerFragment
                || fragment instanceof NotificationFragment
                || fragment instanceof AppInfoFragment
                || fragment instanceof ZalnoNexResultFragment
                || (fragment instanceof ListFragment && "settings".equals(LanguageCodes.currentListType))) {
            // These top-level screens close the activity instead of popping the back stack.
            // ListFragment counts only while the current list type is "settings".
            finish();
        } else if (fragment instanceof ParStartPageFragment) {
            // Highlights Home in the bottom bar, then shows the other-services page.
            selectBottomItem(R.id.menu_home);
            Navigator.goToNativePage(this, "other_services");
        } else if (FlowChecks.isParFlow()){
            ParFlowActivity.handleBackClicked(this);
        } else if (fragment instanceof ZalnoNexDisclaimerFragment) {
            selectBottomItem(R.id.menu_home);
            EVisaServicesFragment mFragment = new EVisaServicesFragment();
            // Returns to the e-visa services list and adds it to the back stack.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mFragment).addToBackStack(EVisaServicesFragment.class.toString()).commit();
        } else if (FlowChecks.isZalnonexFlow()) {
            CaptchaRouter.routeToCurrentPage(MainActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme comes before setContentView, so the inflated layout uses the user's theme.
        super.onCreate(savedInstanceState);
        setTheme(AppSettings.getThemeStyleRes(this));
        setContentView(R.layout.activity_main);
        // finishAll is called before register, so this activity is not yet in ActivityStack when
        // finishAll runs.
        ActivityStack.finishAll();
        ActivityStack.register(this);
        // 友盟
        final SdkInitializer sdkInitializer = new SdkInitializer(
            getApplicationContext(), AppConfig.envProd,
            getApplication(), CustomUmengMessagingService.class);
        sdkInitializer.startServices();
        // Miss call Notification
        final PushMessageHandler pushMessageHandler = new PushMessageHandler(MainActivity.this);
        // Kept final so that clickReceiver and the missed-call branch at the end of onCreate can
        // reuse it.
        pushMessageHandler.saveEnvironment(AppConfig.envProd);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        expandableListView = (ExpandableListView) findViewById(R.id.leftDrawer);
        // Configuration is loaded from assets only when the menu items are still null, because the
        // adapter below needs them.
        if (AppConfig.leftMenuItems == null) {
            ActivityStack.loadConfigFromAsset(this);
        }
        menuAdapter = new MenuExpandableAdapter(MainActivity.this, getApplicationContext(), AppConfig.leftMenuItems);
        expandableListView.setAdapter(menuAdapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setDivider(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        expandableListView.setBackgroundResource(AppSettings.getThemeBarRes(this));

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_nav);
        BottomNavHelper.disableShiftMode(bottomNavigationView);
        updateBadge(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        NotificationHelper.subscribeTopics(this);

        // Each onMessageReceived broadcast refreshes both badges through onClose.
        refreshBadgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onClose();
            }
        };
        clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rereads settings on every click so the landing screen gets the current theme,
                // language and Firebase token, as in the missed-call path.
                loadSettings();
                ThemeSettings themeSettings = new ThemeSettings(colorName, fontSizeName, languageName);
                PushTokenInfo pushTokenInfo = new PushTokenInfo(FirebaseInstanceId.getInstance().getToken(), "");
                pushMessageHandler.openImLandingScreen(themeSettings, pushTokenInfo);
            }
        };

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hk.gov.valneren.mobileapps.onMessageReceived");
        // Both receivers are registered on the application context; onDestroy unregisters them the
        // same way.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(refreshBadgeReceiver, intentFilter);

        final IntentFilter clickFilter = new IntentFilter();
        clickFilter.addAction("on1868Clicked");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(clickReceiver, clickFilter);

        NotificationHelper.restoreCounts(this);
        // restoreCounts runs first, so onClose applies the restored count to the launcher badge
        // and the bottom-bar badge.
        onClose();

        // BannerFragment always goes in first under the tag "MainFragment". Screens requested by
        // the extras below stack on top of it, so going back from them reaches the banner.
        BannerFragment mFragment = BannerFragment.newInstance(R.id.main_container);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.main_container, mFragment, "MainFragment")
            .addToBackStack(BannerFragment.class.toString())
            .commit();

        // The three checks are independent, so several fragments can be pushed and the last one
        // shows. Example: with both the language and colour flags true, ColorSettingFragment sits
        // above LanguageFragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle bundle = getIntent().getExtras();
            if (isBooleanValue(bundle.getBoolean(LanguageFragment.changeLanguageExtra, false))
                    && Boolean.valueOf(bundle.getBoolean(LanguageFragment.changeLanguageExtra, false))) {
                selectBottomItem(R.id.settings);
                final LanguageFragment languageFragment = new LanguageFragment();
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, languageFragment)
                    .addToBackStack(LanguageFragment.class.toString())
                    .commit();
            }
            if (isBooleanValue(bundle.getBoolean(ColorSettingFragment.changeColorExtra, false))
                    && Boolean.valueOf(bundle.getBoolean(ColorSettingFragment.changeColorExtra, false))) {
                selectBottomItem(R.id.settings);
                final ColorSettingFragment colorSettingFragment = new ColorSettingFragment();
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, colorSettingFragment)
                    .addToBackStack(ColorSettingFragment.class.toString())
                    .commit();
            }
            // The value is cast to String, so a non-String value stored under "messageId" would
            // throw ClassCastException. An empty string is ignored.
            final String messageId = (String) bundle.get("messageId");
            if (messageId != null && !"".equals(messageId)) {
                selectBottomItem(R.id.notification);
                final NotificationFragment notificationFragment = NotificationFragment.newInstance(messageId);
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, notificationFragment)
                    .addToBackStack(NotificationFragment.class.toString())
                    .commit();
                // Removed from the activity's intent once handled, so later reads of getIntent no
                // longer see it.
                getIntent().removeExtra("messageId");
            }
        }

        // Requests permissions if any one of the four is missing. Request code 1 sends the answer
        // to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                getRequiredPermissions(),
                1);
        }

        // Handle intent extras to check for miss call notification.
        Boolean isMissCallNotification = getIntent().getBooleanExtra("EXTRA_MISS_CALL_NOTIFICATION", false);
        // A missed-call notification pings appInfo1868Url, then opens the landing screen with the
        // current settings and token.
        if (isBooleanValue(isMissCallNotification)) {
            if (isMissCallNotification) {
                UrlPinger.pingUrl(AppConfig.appInfo1868Url);
                loadSettings();
                ThemeSettings themeSettings = new ThemeSettings(colorName, fontSizeName, languageName);
                PushTokenInfo pushTokenInfo = new PushTokenInfo(FirebaseInstanceId.getInstance().getToken(), "");
                pushMessageHandler.openImLandingScreen(themeSettings, pushTokenInfo);
            }
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        final PushMessageHandler pushMessageHandler = new PushMessageHandler(MainActivity.this);
        pushMessageHandler.saveEnvironment(AppConfig.envProd);


        // Handle intent extras to check for miss call notification.
        Boolean isMissCallNotification = getIntent().getBooleanExtra("EXTRA_MISS_CALL_NOTIFICATION", false);
        if (isBooleanValue(isMissCallNotification)) {
            if (isMissCallNotification) {
                UrlPinger.pingUrl(AppConfig.appInfo1868Url);
                loadSettings();
                ThemeSettings themeSettings = new ThemeSettings(colorName, fontSizeName, languageName);
                PushTokenInfo pushTokenInfo = new PushTokenInfo(FirebaseInstanceId.getInstance().getToken(), "");
                pushMessageHandler.openImLandingScreen(themeSettings, pushTokenInfo);
            }
        } else {
            Log.e("INVALID", "isMissCallNotification: NOT A BOOLEAN VALUE");
        }
    }

    /**
     * 處理toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings action is consumed with no further action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1, from onCreate, is handled here; any other code goes to the base
        // class.
        switch (requestCode) {
            case 1:
                allPermissionsGranted(grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Returns false for an empty result array, which happens when the request is interrupted, or
     * for any denial. Example: [GRANTED, DENIED] returns false at the second entry.
     */
    public boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults.length < 1)
            return false;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered before super.onDestroy, on the same application-context
        // manager used to register them.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(refreshBadgeReceiver);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(clickReceiver);
        super.onDestroy();
    }

    /**
     * Callable from outside; it does nothing before onCreate has found the drawer.
     */
    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onClose() {
        ShortcutBadger.applyCount(this, NotificationHelper.getNotiCount());
        updateBadge(bottomNavigationView);
    }

    /**
     * Once onCreate has installed navigationListener, selecting an item this way also runs that
     * listener, just as a tap would. It does nothing before the bar exists.
     */
    public void selectBottomItem(int itemId) {
        if (bottomNavigationView!=null) {
            bottomNavigationView.setSelectedItemId(itemId);
        }
    }

    public boolean isBooleanValue(boolean aboolean) {
        boolean isBoolean = aboolean || !aboolean;
        return isBoolean;
    }


}
