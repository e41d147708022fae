package com.zenlabex.tags.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenlabex.tags.R;

public class WavyCardView extends FrameLayout {

    public WavyCardView(Context context) {
        super(context);
        setupBackground();
    }

    public WavyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    public WavyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setupBackground();
    }

    private void setupBackground() {
        setBackgroundResource(R.drawable.newtag_ticket_wave_back);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 1.8 times the width, whatever the parent asks for; a width of 400 px
        // gives a height of 720 px.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width * 1.8f), MeasureSpec.EXACTLY)
        );
    }
}
