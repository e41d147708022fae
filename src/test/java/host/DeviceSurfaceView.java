package host;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part of a SurfaceView: Robolectric's holder has no Surface (getSurface() is null), so a camera preview
 * that starts only once its holder has one (com.valneren.immdlibpar.CameraPreview, which scanner.QrScanActivity shows)
 * never starts. This holder has one, as a device's has once the view is on screen (AppHost.camera() then announces
 * the surface). Registered in src/test/resources/robolectric.properties (shadows=).
 */
@Implements(SurfaceView.class)
public class DeviceSurfaceView extends ShadowSurfaceView {
    /**
     * One holder per shadow, so getHolder() and getFakeSurfaceHolder() return the same object, and
     * a callback added through either one is seen by both.
     */
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        // Made once per holder, so every getSurface() call returns the same Surface.
        final Surface surface = new Surface();

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
