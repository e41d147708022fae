package hk.gov.valneren.mobileapps;

import app.navigation.PageNavigator;

/**
 * Tells MainActivity's back handling whether a module flow is on screen. PageNavigator sets grid
 * mode when it opens the PAR pages and full screen when it opens the zalnoNex (e-Visa) pages; the
 * app's own screens clear both flags when they resume.
 */
public class FlowChecks {

    /**
     * Both checks read flags of the single PageNavigator instance, so they reflect whatever the
     * last opened page set.
     */
    public static boolean isParFlow() {
        return PageNavigator.getInstance().getGridMode();
    }

    public static boolean isZalnonexFlow() {
        return PageNavigator.getInstance().getFullScreen();
    }
}
