/*
 * Callback interface that the list screens reach by casting their Activity. It supplies the
 * current language, font size and icon map read by CommonListAdapter, along with navigation
 * methods for opening lists, pages, attachments and links.
 */
package app.commonlist;

import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.ListMenu;
import com.valneren.commonlistpage.models.Menu;

import java.util.Map;

public interface LanguageHost {
    void openListMenu(final ListMenu listMenu);
    void openCommonListFragment(final String listType, final ListFragment fragment);
    void openMultiListFragment(final String listType, final MultiListFragment fragment);
    void openLabelledPage(String url, LangLabel label);
    Map<String,Integer> getIconMap();
    void openAttachments(final String[] listPair);
    void setTitle(final String title);
    void openHtmlPage(final String html);
    void openExternalUrl(final String url);
    void openMenuLink(final Menu menu, final String url);

    String getFontSize();
    String getLanguage();
    void goToPage(final String pageId);
}
