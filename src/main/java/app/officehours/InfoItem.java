package app.officehours;

/**
 * One row of the information menu: its icon resource, its title and its badge count (0 until set).
 */
public class InfoItem {
    private int icon;
    private String title;
    /**
     * Int fields default to 0, so icon and badge read 0 until their setters run. The title stays
     * null.
     */
    private int badgeCount;

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBadgeCount() {
        return this.badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
