/*
 * Builds a title bar in code, with no layout file: a square back arrow at the left, vertically
 * centred, and a white single-line title centred in the bar. The setters and getters reach these
 * two views.
 */
package com.lorvonix.cleanmaster.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.cleanmaster.R;

/**
 * A screen's title bar: a back arrow that closes the screen and a centred title.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView back;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes are given in dp and turned into px for this screen: on a density-2 display the
        // 12 dp padding is 24 px and 48 dp is 96 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // The minimum height keeps the bar as tall as the back arrow even when the layout wraps
        // its content.
        setMinimumHeight(height);

        back = new ImageView(context);
        back.setPadding(padding, padding, padding, padding);
        back.setImageResource(R.drawable.title_back_white);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a context that is an Activity gets finished; a wrapped context, such as a
                // themed one, leaves the click with no effect.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // The arrow is a square whose side is the bar's height, so its padding shrinks the image
        // inside it.
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space to the right of the arrow.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    public void setIvBack(int drawableRes) {
        back.setImageResource(drawableRes);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getBack() {
        return back;
    }
}
