/*
 * Holds one mutable title string per row, which ListItemAdapter shows.
 */
package app.zalnonex;

public class ListItem {
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
