package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ConvenientBanner (a banner library not served under the names the app calls), in
 * a simple form: a pager of pages that the given holders build from the given list, a row of dots
 * for the current page, turning to the next page at a fixed interval and back to the first after
 * the last.
 */
public class ConvenientBanner extends RelativeLayout {

    /** Where the row of page dots sits. */
    public enum b_2 {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        b_2(int rule) {
            this.rule = rule;
        }
    }

    private final PagerView pager;
    private final LinearLayout dots;
    private final List<Object> pages = new ArrayList<>();
    private com.bigkoo.convenientbanner.a.a_2<?> creator;
    private a_2 clickListener;
    private long interval;

    /**
     * Turning never pauses here when the banner is touched, unlike ConvenientBanner, which stops
     * turning on a press and resumes on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Going past the last page jumps straight back to page 0 here, where
                // ConvenientBanner's looping pager scrolls on to the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new PagerView(context);
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        addView(dots, dotsParams);
        dots.setVisibility(GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /** Shows the pages that the creator's holders build from data, replacing any earlier ones. */
    public ConvenientBanner a(com.bigkoo.convenientbanner.a.a_2<?> creator, List<?> data) {
        this.creator = creator;
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        // The dots are drawn here as 8 dp white and gray ovals, unlike ConvenientBanner, which
        // shows the pair of indicator drawables the app passes it.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            GradientDrawable selected = new GradientDrawable();
            selected.setShape(GradientDrawable.OVAL);
            selected.setColor(Color.WHITE);
            GradientDrawable normal = new GradientDrawable();
            normal.setShape(GradientDrawable.OVAL);
            normal.setColor(Color.GRAY);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            states.addState(new int[0], normal);
            dot.setImageDrawable(states);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            dots.addView(dot, params);
            dot.setSelected(i == 0);
        }
        return this;
    }

    /** Calls listener with the page's index when a page is clicked. */
    public ConvenientBanner a(a_2 listener) {
        clickListener = listener;
        return this;
    }

    public ConvenientBanner a(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        return this;
    }

    /** Shows or hides the row of page dots. */
    public ConvenientBanner a(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner a(b_2 align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(align.rule);
        dots.setLayoutParams(params);
        return this;
    }

    /** Turns to the next page every interval milliseconds. */
    public ConvenientBanner a(long interval) {
        this.interval = interval;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    /** Whether the user can swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        pager.manualPageable = manualPageable;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private static class PagerView extends ViewPager {

        boolean manualPageable = true;

        PagerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<Object> holder = (Holder<Object>) creator.b();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.a(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
