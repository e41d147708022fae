/*
 * Plain holder for one settings row: a title and subtitle plus language, font size and colour
 * options. Each value is stored as given, and no setter validates, derives or links another field.
 */
package hk.gov.valneren.entity;

public class Setting {
	private String title;
	private String subTitle;
	/**
	 * Language, font size and colour name each appear twice, as a value and a selected value. The
	 * class stores both copies independently and never compares or syncs them.
	 */
	private String language;
	private String selectedLanguage;
	private String fontSize;
	private String selectedFontSize;
	/**
	 * The colour is kept as a string code beside a name and an integer icon id, and none of them
	 * is parsed or converted here.
	 */
	private String colorCode;
	private String colorName;
	private String selectedColorName;
	private int colorIcon;

	public String getColorCode() {
		return colorCode;
	}

	public int getColorIcon() {
		return colorIcon;
	}

	public String getColorName() {
		return colorName;
	}

	public String getFontSize() {
		return fontSize;
	}

	public String getLanguage() {
		return language;
	}

	public String getSelectedColorName() {
		return selectedColorName;
	}

	public String getSelectedFontSize() {
		return selectedFontSize;
	}

	public String getSelectedLanguage() {
		return selectedLanguage;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public void setColorIcon(int colorIcon) {
		this.colorIcon = colorIcon;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setSelectedColorName(String selectedColorName) {
		this.selectedColorName = selectedColorName;
	}

	public void setSelectedFontSize(String selectedFontSize) {
		this.selectedFontSize = selectedFontSize;
	}

	public void setSelectedLanguage(String selectedLanguage) {
		this.selectedLanguage = selectedLanguage;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
