/*
 * Gives every fragment the same lifecycle hooks as BaseActivity: onAttach keeps the host activity,
 * the final onCreateView keeps the subclass's view, and onViewCreated runs findView() then
 * initialize(). onVisible fires both when a pager makes the fragment visible and when a hidden
 * fragment is shown again. The fragment also carries a "back to top" button helper, start-activity
 * shortcuts and one uncancelable loading dialog.
 */
package com.app.library.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Base of the fragments: the subclass inflates its view in onCreateView(…, String); findView()
 * and initialize() then run once the view exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * The host activity, set in onAttach; null before the fragment is attached.
     */
    protected Activity mContext;

    /**
     * The view returned by the subclass; findViewById searches it and setUserVisibleHint checks
     * it.
     */
    private View rootView;

    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Final so subclasses implement the tagged variant; the tag is the subclass's simple name.
        rootView = onCreateView(inflater, container, savedInstanceState, getClass().getSimpleName());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists here, so findView can look views up through it before initialize uses
        // them.
        findView();
        initialize();
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag);

    protected abstract void findView();

    protected abstract void initialize();

    @Override
    public abstract void onClick(View v);

    /**
     * Runs each time the fragment becomes visible to the user.
     */
    protected void onVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before onCreateView runs; the rootView check keeps onVisible
        // from running before any view exists.
        if (isVisibleToUser && rootView != null) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments shown again through hide/show transactions, which never change the
        // visible hint.
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * The view from onCreateView; it exists from findView() on.
     */
    public final View requireView() {
        // getView is null before onCreateView returns and after the view is destroyed.
        return getView();
    }

    public View findViewById(int id) {
        // Returns null, rather than throwing, when the view is not created yet.
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void setViewOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * While the list is scrolled down, the "back to top" image shows and the other hides; a tap on
     * the shown image scrolls back to the top.
     */
    protected void setOnScrollAndScrollChangeListener(final View scrollView, final ImageView showImage, final ImageView hideImage) {
        // A tap scrolls to the top and hides the button at once, without waiting for the scroll
        // callback to report offset 0.
        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollView instanceof RecyclerView) {
                    ((RecyclerView) scrollView).scrollToPosition(0);
                } else {
                    scrollView.scrollTo(0, 0);
                }
                toggle(false, showImage, hideImage);
            }
        });
        // Only RecyclerView and NestedScrollView get a scroll listener; any other view gets the
        // tap behavior but its button never toggles.
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // An offset above 0 means the list is not at its top, for example 350 px after
                    // a fling down.
                    toggle(recyclerView.computeVerticalScrollOffset() > 0, showImage, hideImage);
                }
            });
        } else if (scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    toggle(scrollY > 0, showImage, hideImage);
                }
            });
        }
    }

    /**
     * hideImage may be null, in which case only showImage changes.
     */
    private static void toggle(boolean scrolled, ImageView showImage, ImageView hideImage) {
        showImage.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        if (hideImage != null) {
            hideImage.setVisibility(scrolled ? View.GONE : View.VISIBLE);
        }
    }

    protected void startIntent(Class<?> cls) {
        // Uses mContext, so the fragment must be attached.
        startActivity(new Intent(mContext, cls));
    }

    protected void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showNotTouchDialog() {
        // Built once with cancelling turned off; later calls reuse the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    protected void dismissNotTouchDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
