/*
 * Builds one TextView per entry of LETTERS, each taking an equal share of the height through
 * weight 1. It then takes every touch itself and maps the touch's y to a letter index. A new index
 * is shown in the optional text view and sent to the optional listener. Lifting or cancelling
 * clears the index and hides the text view.
 */
package com.app.zsha.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The letter index beside the contacts list: touching or sliding over a letter reports it and
 * shows it large in the given text view until the finger lifts.
 */
public class SideBar extends LinearLayout {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the letter last reported, or -1 when there is none. It lets a slide report each
     * letter once instead of on every move event.
     */
    private int current = -1;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String letter : LETTERS) {
            TextView item = new TextView(context);
            item.setText(letter);
            item.setTextSize(11);
            item.setGravity(Gravity.CENTER);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every touch keeps the child TextViews from taking events, so onTouchEvent
        // sees the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, each of the 27 letters spans 20px, and y=45 gives 45/540*27 =
        // 2.25, so index 2, "C". A y slightly above the top truncates to 0 and still gives "A".
        // Values further out fall outside 0..26 and are dropped below.
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting to -1 lets the next touch report the same letter again.
            current = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (index != current && index >= 0 && index < LETTERS.length) {
            current = index;
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
