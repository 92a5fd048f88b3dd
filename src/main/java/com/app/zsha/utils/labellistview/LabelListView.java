/*
 * A flow layout filled with one outlined TextView per keyword. setData rebuilds all the children,
 * and each child's click handler reports its own text and index to the listener. Text size and
 * corner radius are read when setData runs, so setSize and setStrokeRadius must be called before
 * it. The listener is read at tap time, so it may be set at any point.
 */
package com.app.zsha.utils.labellistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.bean.SearchKeywordBean;
import com.app.zsha.utils.DensityUtils;
import com.app.zsha.widget.TextWaterFallFlowView;

import java.util.List;

/**
 * Keywords as outlined labels in wrapping rows; a tap reports the label.
 */
public class LabelListView extends TextWaterFallFlowView {
    /**
     * In sp.
     */
    private int textSize = 14;
    /**
     * In dp; converted to pixels on each setData.
     */
    private int strokeRadius = 3;
    private LabelClickListener listener;

    public LabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int sp) {
        textSize = sp;
    }

    public void setStrokeRadius(int dp) {
        strokeRadius = dp;
    }

    /**
     * Overloads View.setOnClickListener by parameter type; it does not make the layout itself
     * clickable.
     */
    public void setOnClickListener(LabelClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchKeywordBean> labels) {
        removeAllViews();
        // With 6dp, each label gets 12dp sideways and 6dp up and down inside, plus a 6dp margin on
        // every side, so neighbours sit 12dp apart.
        int padding = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < labels.size(); i++) {
            // Final copies, because the anonymous listener captures them.
            final String label = labels.get(i).keyword;
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextColor(Color.DKGRAY);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable outline = new GradientDrawable();
            // The stroke width is 1 pixel, not 1dp.
            outline.setStroke(1, Color.GRAY);
            outline.setCornerRadius(DensityUtils.dp2px(getContext(), strokeRadius));
            view.setBackground(outline);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(label, position);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            addView(view, params);
        }
    }

    public void clear() {
        removeAllViews();
    }
}
