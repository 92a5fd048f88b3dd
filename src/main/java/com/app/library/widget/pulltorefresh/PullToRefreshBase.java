/*
 * Turns vertical drags at the scrolling view's edge into a refresh request. onInterceptTouchEvent
 * takes over the gesture once the finger passes the touch slop while the view is at its top (or,
 * in Mode.BOTH, its end). onTouchEvent then sizes the pulled label and, on release past the
 * threshold, enters the refreshing state and calls the listener. No new pull starts until
 * onRefreshComplete collapses both labels.
 */
package com.app.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view and lets the user drag it down past its top (or, in Mode.BOTH, up past
 * its end) to ask for fresh data: a drag longer than the threshold, when released, calls the
 * OnRefreshListener and shows "正在刷新..." until the caller calls onRefreshComplete. The labels
 * are a header and a footer that the subclass places in the scrolling view; they take no height
 * while nothing is pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    /**
     * The system's minimum movement, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * 48 dp in pixels: 96 px at density 2.0.
     */
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    /**
     * The y of the last ACTION_DOWN; every distance in the gesture is measured from it.
     */
    private float downY;
    /** The label being pulled while a drag runs, else null. */
    private TextView pulling;
    /**
     * True from a released pull until onRefreshComplete; while it is set, no new pull starts.
     */
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        headerLabel = createLabel(context);
        footerLabel = createLabel(context);
        // Called during this constructor, before the subclass's own field initializers run, so it
        // must not rely on them.
        refreshableView = createRefreshableView(context, attrs, headerLabel, footerLabel);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the scrolling view, with the header label before its first row and the footer label
     * after its last.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs, View header, View footer);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Both labels return to height 0 and no text.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setLabel(headerLabel, 0, null);
        setLabel(footerLabel, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears any earlier pull.
                downY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // The direction is fixed once per gesture, and only outside a refresh.
                if (pulling == null && !refreshing) {
                    if (dy > touchSlop && isReadyForPullStart()) {
                        pulling = headerLabel;
                    } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                        pulling = footerLabel;
                    }
                }
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) {
            // Claims ACTION_DOWN so this view keeps receiving the gesture when no child consumed
            // it.
            return event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        // half the finger's travel, so the label lags behind it
        int distance = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                String hint = pulling == headerLabel ? "下拉刷新" : "上拉加载";
                // Example: a 200 px finger move gives distance 100, which reaches the 96 px
                // threshold at density 2, so the label reads "松开刷新".
                setLabel(pulling, distance, distance >= threshold ? "松开刷新" : hint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                TextView label = pulling;
                // Cleared before the listener runs, so the next gesture starts fresh.
                pulling = null;
                // A cancelled gesture never refreshes, however far it went.
                if (distance >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    // The label stays at threshold height while refreshing.
                    setLabel(label, threshold, "正在刷新...");
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    setLabel(label, 0, null);
                }
                break;
        }
        return true;
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        // AbsListView params give setLabel a non-null params object, and height 0 hides the label
        // until a pull.
        label.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return label;
    }

    private static void setLabel(TextView label, int height, String text) {
        label.setText(text);
        // The new height only takes effect after requestLayout.
        label.getLayoutParams().height = height;
        label.requestLayout();
    }
}
