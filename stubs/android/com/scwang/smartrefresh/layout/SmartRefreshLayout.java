package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (a pull-to-refresh library not served under the names the app
 * calls), in a simple form: it wraps one content view. Pulling the content down while it is at
 * its top, past a threshold, starts a refresh; pulling it up at its end starts a load more. Each
 * calls its listener once, and the state lasts until c() or d() ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements j {

    private static final int PULL_NONE = 0, PULL_REFRESH = 1, PULL_LOAD_MORE = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int pull = PULL_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void a(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        a(listener);
    }

    public void a(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        a(listener);
    }

    public void a(e listener) {
        a((OnRefreshListener) listener);
        a((OnLoadMoreListener) listener);
    }

    /** Turns load more on or off. */
    public void b(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void t(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Ends the refresh. */
    public void c() {
        refreshing = false;
        settle();
    }

    @Override
    public void c(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                c();
            }
        }, delayed);
    }

    /** Ends the load more. */
    public void d() {
        loading = false;
        settle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = PULL_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullFor(ev.getY() - downY);
        }
        return pull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE) {
                    pull = pullFor(ev.getY() - downY);
                }
                if (pull != PULL_NONE) {
                    getChildAt(0).setTranslationY(pull == PULL_REFRESH ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == PULL_REFRESH && offset >= triggerDistance) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull == PULL_LOAD_MORE && -offset >= triggerDistance) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = PULL_NONE;
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = PULL_NONE;
                settle();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Which pull a drag of dy pixels from the touch-down starts, if any. */
    private int pullFor(float dy) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) {
            return PULL_NONE;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return PULL_REFRESH;
        }
        if (dy < -touchSlop && loadMoreEnabled && !noMoreData && loadMoreListener != null
                && !content.canScrollVertically(1)) {
            return PULL_LOAD_MORE;
        }
        return PULL_NONE;
    }

    /** Holds the content out by the trigger distance while a refresh or load more runs. */
    private void settle() {
        View content = getChildAt(0);
        if (content != null && pull == PULL_NONE) {
            // The content jumps straight to this offset with no header or footer view and no
            // animation, unlike SmartRefreshLayout, which shows its header or footer in the gap
            // and eases the content back.
            content.setTranslationY(refreshing ? triggerDistance : loading ? -triggerDistance : 0);
        }
    }
}
