package app.screens;

/**
 * Uses WebPageFragment2's behaviour without any change.
 */
public class PlainWebPageFragment extends WebPageFragment2 {
}
