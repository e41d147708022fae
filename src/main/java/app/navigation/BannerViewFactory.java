/*
 * Builds one full-size ImageView per banner and fills it with the banner's localized image and
 * description.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valneren.commonlistpage.models.Banner;

import app.resources.BannerResourceMap;

import banner.ViewFactory;
import app.common.ViewUtil;

public class BannerViewFactory implements ViewFactory<Banner> {

    /**
     * Holds the view from the latest createView, and bindView fills that view, so each bind must
     * follow the create of its own view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void bindView(Context context, int position, Banner banner) {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;

        ViewUtil.loadImage(context,
                ViewUtil.getLocalizedLabel(activity, banner.getImageUrl())
                        .replace("@URL@", "https://content.example/mobileapps/image/"),
                ViewUtil.getLocalizedLabel(activity, banner.getImageUrl())
                        .replace("@URL@", "").split("\\.")[0],
                imageView, BannerResourceMap.bannerIds);

        String description = ViewUtil.getLocalizedLabel(activity, banner.getDescription());
        // An empty localized description leaves the view without a content description.
        if (!description.isEmpty()) {
            imageView.setContentDescription(description);
        }
    }
}
