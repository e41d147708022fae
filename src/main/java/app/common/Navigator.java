/*
 * Routes a tap on a menu, service item or banner to a screen of the host activity, which must
 * implement LanguageHost because the methods cast it to that interface. goToMenu, goToServiceItem
 * and goToBanner first report the item's hit-count URL through countHitRate, then pass its
 * PageLanding to goToLanding, which picks one destination. The other public methods each open one
 * kind of page and are also reached from goToLanding.
 */
package app.common;

import android.app.Activity;

import com.valneren.commonlistpage.models.Banner;
import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.Menu;
import com.valneren.commonlistpage.models.PageLanding;
import com.valneren.commonlistpage.models.ServiceItem;

import app.commonlist.LanguageHost;
import app.commonlist.ListFragment;
import app.commonlist.MultiListFragment;

public class Navigator {

    /**
     * When a menu is given, its own hit-count URL overrides the argument. The argument therefore
     * only matters when menu is null, as for service items and banners, and then openMenuLink
     * receives a null menu. Null or empty URLs are not reported.
     */
    private static void countHitRate(Activity activity, Menu menu, String hitCourtUrl) {
        if (menu != null) hitCourtUrl = menu.getHitCourtUrl();
        if (hitCourtUrl != null && !hitCourtUrl.isEmpty()) {
            ((LanguageHost) activity).openMenuLink(menu, hitCourtUrl);
        }
    }

    private static void goToLanding(Activity activity, PageLanding landing) {
        if (landing != null) {
            String appPageId = landing.getAppPageId();
            String url = landing.getUrl();
            String subListType = landing.getSubListType();
            String pathCode = landing.getPathCode();
            LangLabel label = landing.getLabel();

            // Only the first matching branch runs: a non-empty page id beats every path code, and
            // HTML and EMBEDDED_WEB are checked before url. For example, a landing with pathCode
            // MULTIMENU and a non-empty url opens the url, so MULTIMENU is reached only when page
            // id, url and subListType are all empty.
            if (appPageId != null && !appPageId.isEmpty()) {
                ((LanguageHost) activity).goToPage(appPageId);
            } else if ("HTML".equals(pathCode)) {
                // For HTML landings, the subListType field is the value handed to openHtmlPage.
                goToHtml(activity, subListType);
            } else if ("EMBEDDED_WEB".equals(pathCode)) {
                // Unlike the plain url branch below, this runs even when url is null or empty.
                goToEmbeddedWeb(activity, url, label);
            } else if (url != null && !url.isEmpty()) {
                goToUrl(activity, url);
            } else if (subListType != null && !subListType.isEmpty()) {
                goToNativePage(activity, subListType);
            } else if ("MULTIMENU".equals(pathCode)) {
                ((LanguageHost) activity).openAttachments(landing.getMultiListType());
            }
        }
    }

    public static void goToPageId(Activity activity, String pageId) {
        if (pageId != null && !pageId.isEmpty()) {
            ((LanguageHost) activity).goToPage(pageId);
        }
    }

    public static void goToUrl(Activity activity, String url) {
        if (url != null && !url.isEmpty()) {
            ((LanguageHost) activity).openExternalUrl(url);
        }
    }

    public static void goToNativePage(Activity activity, String subListType) {
        ListFragment listFragment = ListFragment.newInstance(subListType);
        ((LanguageHost) activity).openCommonListFragment(subListType, listFragment);
    }

    public static void goToEmbeddedWeb(Activity activity, String url, LangLabel label) {
        ((LanguageHost) activity).openLabelledPage(url, label);
    }

    /**
     * A menu without a landing is ignored entirely, including its hit-count report.
     */
    public static void goToMenu(Activity activity, Menu menu) {
        if (menu != null && menu.getLanding() != null) {
            countHitRate(activity, menu, menu.getHitCourtUrl());
            goToLanding(activity, menu.getLanding());
        }
    }

    public static void goToServiceItem(Activity activity, ServiceItem serviceItem) {
        if (serviceItem != null && serviceItem.getLanding() != null) {
            countHitRate(activity, null, serviceItem.getHitCourtUrl());
            goToLanding(activity, serviceItem.getLanding());
        }
    }

    public static void goToBanner(Activity activity, Banner banner) {
        if (banner != null && banner.getLanding() != null) {
            String hitCourtUrl = banner.getHitCourtUrl();
            countHitRate(activity, null, hitCourtUrl);
            goToLanding(activity, banner.getLanding());
        }
    }

    public static void goToHtml(Activity activity, String html) {
        ((LanguageHost) activity).openHtmlPage(html);
    }

    /**
     * args[0] is read, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static void goToPageWithArgs(Activity activity, String[] args) {
        MultiListFragment listFragment = MultiListFragment.newInstance(args);
        ((LanguageHost) activity).openMultiListFragment(args[0], listFragment);
    }

}
