package app.config;

/**
 * The display settings handed to the hotline screens: colour scheme ("blue", "green", "red"),
 * text size ("small", "medium", "big") and language ("english", "tChinese", "sChinese").
 */
public class ThemeSettings {
    private final String colorScheme;
    private final String textSize;
    private final String language;

    /**
     * The values are kept exactly as given and are not checked against the listed names, so a
     * misspelled scheme, size or language passes through unchanged.
     */
    public ThemeSettings(String colorScheme, String textSize, String language) {
        this.colorScheme = colorScheme;
        this.textSize = textSize;
        this.language = language;
    }

    public String getColorScheme() {
        return colorScheme;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getLanguage() {
        return language;
    }
}
