package app.commonlist;

import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.ListMenu;
import com.valneren.commonlistpage.models.Menu;

import java.util.Map;

/**
 * Covers what the list screens need from their activity: navigation, the stored language and font
 * size, and label bookkeeping.
 */
public interface LanguageHost {
    void onMenuLoaded(final ListMenu listMenu);
    void showListFragment(final String listType, final ListFragment fragment);
    void showMultiList(final String listType, final MultiListFragment fragment);
    void putLabel(String key, LangLabel label);
    Map<String,Integer> getLabelCounts();
    void showListPair(final String[] listPair);
    void saveLanguage(final String language);
    void saveFontSize(final String fontSize);
    void openUrl(final String url);
    void openMenuItem(final Menu menu, final String tag);

    /**
     * Callers compare these values with the LanguageCodes strings.
     */
    String getFontSize();
    String getLanguage();
    void openList(final String listType);
}
