/*
 * Collects title-bar settings through chained setters and applies them in build, which also
 * attaches the click listeners. After build, setters have no effect except setTitle, which updates
 * the title at once. The five views are looked up once in the constructor, so the Activity's
 * content view must already be set. build only ever makes views visible, never hides them.
 */
package com.app.zsha.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zsha.R;

/**
 * Fills the title bar (layout title_bar) that a screen's layout includes: title, a left image or
 * text and a right image or text, each shown only when set. A click listener goes on both views of
 * its side, so the screen tells them apart by R.id.left_iv / left_tv and right_iv / right_tv.
 */
public class TitleBarBuilder {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final ImageView rightImage;
    private final TextView rightText;

    /**
     * Set by build; lets setTitle update the view immediately once the bar is shown.
     */
    private boolean built;
    private String title;
    /**
     * 0 means no left image, since build skips a zero resource id; rightImageRes works the same
     * way.
     */
    private int leftImageRes;
    /**
     * null means no left text; rightTextValue works the same way.
     */
    private String leftTextValue;
    private int rightImageRes;
    private String rightTextValue;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public TitleBarBuilder(Activity activity) {
        leftImage = (ImageView) activity.findViewById(R.id.left_iv);
        leftText = (TextView) activity.findViewById(R.id.left_tv);
        titleText = (TextView) activity.findViewById(R.id.title_tv);
        rightImage = (ImageView) activity.findViewById(R.id.right_iv);
        rightText = (TextView) activity.findViewById(R.id.right_tv);
    }

    /**
     * Once built, a new title shows at once.
     */
    public TitleBarBuilder setTitle(String title) {
        this.title = title;
        if (built) {
            titleText.setText(title);
        }
        return this;
    }

    public TitleBarBuilder setLeftImage(int resId) {
        this.leftImageRes = resId;
        return this;
    }

    public TitleBarBuilder setLeftIcon(int resId) {
        return setLeftImage(resId);
    }

    public TitleBarBuilder setLeftText(int resId) {
        // The string is resolved at once through leftText's context, so left_tv must exist in the
        // layout even before build.
        this.leftTextValue = leftText.getContext().getString(resId);
        return this;
    }

    public TitleBarBuilder setLeftOnClickListener(View.OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        return setLeftOnClickListener(listener);
    }

    public TitleBarBuilder setRightImage(int resId) {
        this.rightImageRes = resId;
        return this;
    }

    public TitleBarBuilder setRightText(String text) {
        this.rightTextValue = text;
        return this;
    }

    public TitleBarBuilder setRightText(int resId) {
        // Resolves through rightText's context, so right_tv must exist when this is called.
        return setRightText(rightText.getContext().getString(resId));
    }

    public TitleBarBuilder setRightOnClickListener(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    /**
     * Views are shown only when a value was set. With nothing set, they keep the visibility the
     * layout gave them.
     */
    public void build() {
        built = true;
        // A null title sets empty text.
        titleText.setText(title);
        if (leftImageRes != 0) {
            leftImage.setImageResource(leftImageRes);
            leftImage.setVisibility(View.VISIBLE);
        }
        if (leftTextValue != null) {
            leftText.setText(leftTextValue);
            leftText.setVisibility(View.VISIBLE);
        }
        if (rightImageRes != 0) {
            rightImage.setImageResource(rightImageRes);
            rightImage.setVisibility(View.VISIBLE);
        }
        if (rightTextValue != null) {
            rightText.setText(rightTextValue);
            rightText.setVisibility(View.VISIBLE);
        }
        // Listeners are set even when null. That replaces any listener attached earlier to these
        // views, so the builder's choice always wins.
        leftImage.setOnClickListener(leftListener);
        leftText.setOnClickListener(leftListener);
        rightImage.setOnClickListener(rightListener);
        rightText.setOnClickListener(rightListener);
    }
}
