package banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A small banner carousel on a ViewPager: one page per item, each drawn by its own ViewFactory,
 * a row of page dots and automatic turning to the next page.
 */
public class BannerPager<T> extends FrameLayout {

    /**
     * Makes the ViewFactory of one page.
     */
    public interface FactoryCreator<T> {
        ViewFactory<T> create();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> items = new ArrayList<>();
    private int[] indicatorIds;
    private OnItemClickListener listener;
    private long turningTime;

    /**
     * Always reschedules itself. With zero or one item it only waits, and it starts moving once a
     * second item is present.
     */
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // This wraps to the first page after the last. With 3 items, page 2 goes to (2 +
                // 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            // This loop ends only through removeCallbacks, in stopTurning or on detach.
            postDelayed(this, turningTime);
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public BannerPager<T> setPages(final FactoryCreator<T> creator, final List<T> data) {
        // The list is kept as given, and getCount reads it live.
        items = data;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each page gets a new factory, so a factory serves one page and may keep the view
                // it made for bindView.
                ViewFactory<T> factory = creator.create();
                View page = factory.createView(getContext());
                factory.bindView(getContext(), position, items.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is fixed when the page is made, so it is this page's
                            // adapter index.
                            listener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                // The page itself is the key object, which isViewFromObject and destroyItem depend
                // on.
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Dots are rebuilt to match the new item count.
        makeDots();
        return this;
    }

    /**
     * ids[0] is the dot of the other pages, ids[1] the dot of the page shown.
     */
    public BannerPager<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        // Both setters call makeDots, so setPages and setPageIndicator work in either order.
        makeDots();
        return this;
    }

    /**
     * gravity is the horizontal place of the dots (Gravity.START, CENTER_HORIZONTAL or END).
     */
    public BannerPager<T> setPageIndicatorAlign(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        // Gravity is changed in place, so a new layout pass is needed for it to apply.
        indicator.requestLayout();
        return this;
    }

    public BannerPager<T> setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BannerPager<T> startTurning(long time) {
        turningTime = time;
        // Removing first keeps repeated calls from running two loops at once.
        removeCallbacks(turning);
        postDelayed(turning, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turning);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable once the view leaves the window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private void makeDots() {
        indicator.removeAllViews();
        dots.clear();
        // Without ids no dots are made, so showDot loops over nothing and never reads
        // indicatorIds.
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dots.add(dot);
            indicator.addView(dot);
        }
        // Marks the page already shown, which may not be page 0.
        showDot(pager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }
}
