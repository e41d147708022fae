package com.zenlabex.tags.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zenlabex.tags.R;

public class IconTextButton extends FrameLayout {

    private CardView rootCard;
    private ImageView cornerIcon;
    private ImageView mainIcon;
    private TextView textView;

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating into this view makes the layout's views its children, so the ids below must
        // exist in that layout.
        View.inflate(context, R.layout.newtag_icon_text_button, this);
        rootCard = findViewById(R.id.root_layout);
        mainIcon = findViewById(R.id.main_icon);
        cornerIcon = findViewById(R.id.corner_icon);
        textView = findViewById(R.id.text);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the card, not to this FrameLayout's own background.
        rootCard.setCardBackgroundColor(color);
    }

    public void setCornerIcon(int resId) {
        cornerIcon.setImageResource(resId);
        // The corner icon becomes visible only once an icon is set.
        cornerIcon.setVisibility(VISIBLE);
    }

    public void setCornerRadius(float radius) {
        rootCard.setRadius(radius);
    }

    public void setMainIcon(int resId) {
        mainIcon.setImageResource(resId);
    }

    public void setMainIconColor(int color) {
        Drawable drawable = mainIcon.getDrawable();

        // Does nothing while no main icon is set, so call this after setMainIcon.
        if (drawable != null) {
            // Mutating first keeps the tint from changing other users of the same drawable.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, color);
            mainIcon.setImageDrawable(drawable);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
