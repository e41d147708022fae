package banner;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one page of a banner carousel.
 */
public interface ViewFactory<T> {

    View createView(Context context);

    /**
     * Called right after createView of the same factory, with the item at position.
     */
    void bindView(Context context, int position, T data);
}
