package infolist;

/**
 * One row of the landing page's information list: a title, the link it opens (empty for the
 * section header) and, for the header, whether the list is expanded.
 */
public class InfoItem {
    public final String title;
    public final String url;
    public final boolean expanded;

    /**
     * url is empty for the section header row; expanded only matters on that header row.
     */
    public InfoItem(String title, String url, boolean expanded) {
        this.title = title;
        this.url = url;
        this.expanded = expanded;
    }
}
