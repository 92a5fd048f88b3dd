/*
 * Layout for the red-packet screen that reads an in-animation and an out-animation resource id
 * from the RongRedPacketView styleable attributes. startAnim is called on attach and whenever
 * setAnimRes changes the ids. On detach, any running view animation is cleared.
 */
package com.app.zsha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.zsha.R;

/**
 * 红包界面的基础布局
 */
public class RongRedPacketView extends RelativeLayout {

    private int animInRes = 0;
    private int animOutRes = 0;

    public RongRedPacketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The values 0 used here serve as defaults, meaning no animation resource when an
        // attribute is absent.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RongRedPacketView,
                defStyle, 0);
        // Indexes 0 and 1 are positions in the RongRedPacketView styleable array, so they depend
        // on its attribute order.
        animInRes = a.getResourceId(0, 0);
        animOutRes = a.getResourceId(1, 0);
        // The TypedArray must be recycled once its values are copied.
        a.recycle();
    }

    public RongRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RongRedPacketView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.clearAnim();
    }

    public int getAnimInRes() {
        return animInRes;
    }

    public int getAnimOutRes() {
        return animOutRes;
    }

    public void setAnimRes(int animInRes, int animOutRes) {
        this.animInRes = animInRes;
        this.animOutRes = animOutRes;

        startAnim();
    }

    public void resetAnim() {
        // Zero stands for "no resource" for both ids.
        this.setAnimRes(0, 0);
    }

    public void clearAnim() {
        this.clearAnimation();
    }

    // 目前不播放动画
    private void startAnim() {
    }

}
