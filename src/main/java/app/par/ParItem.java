/*
 * Mutable holder for one text string, shown as a row by ParItemAdapter.
 */
package app.par;

public class ParItem {

    private String text;

    public ParItem() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
