package app.screens;

/**
 * Uses BaseWebPageFragment's behaviour without any change.
 */
public class PlainWebPageFragment extends BaseWebPageFragment {
}
