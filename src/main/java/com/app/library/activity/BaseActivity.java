/*
 * Gives every Java screen the same start-up and tear-down: onCreate registers the activity with
 * BaseApplication and hands off to the subclass's onCreate(Bundle, String), and each
 * setContentView overload then wires views through findView() and initialize(). The screen also
 * holds one shared progress dialog, used both for cancelable loading and for uncancelable submits.
 * onDestroy closes that dialog and unregisters the activity, so the application's list only holds
 * screens that are still alive.
 */
package com.app.library.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the Java screens: the subclass sets its layout in onCreate(Bundle, String); every
 * setContentView then runs findView() and initialize(), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, set before the subclass hook runs so the subclass can use it as a
     * Context at once.
     */
    protected Activity mContext;

    /**
     * Created on first use and reused by both dialog modes; null until a dialog is first shown.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ((BaseApplication) getApplication()).addActivity(this);
        // The tag is the subclass's simple name, for example "LoginActivity" for
        // com.app.LoginActivity.
        onCreate(savedInstanceState, getClass().getSimpleName());
    }

    protected abstract void onCreate(Bundle savedInstanceState, String tag);

    protected abstract void findView();

    protected abstract void initialize();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // findView runs first so initialize can use the views it found; calling setContentView
        // again runs both hooks again.
        findView();
        initialize();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findView();
        initialize();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        findView();
        initialize();
    }

    /**
     * Null entries are skipped, so views missing from a layout can be passed as they are.
     */
    public void setViewsOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    protected void startIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showLoadingProgressDialog() {
        showProgress(true);
    }

    protected void dismissProgressDialog() {
        dismissProgress();
    }

    /**
     * A loading dialog that the user can't cancel, for uploads and submits.
     */
    protected void showNotTouchDialog() {
        showProgress(false);
    }

    protected void dismissNotTouchDialog() {
        dismissProgress();
    }

    private void showProgress(boolean cancelable) {
        // No dialog is shown on a finishing activity, whose window may already be going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Set on every show because one dialog serves both modes; a cancelable show followed by
        // showNotTouchDialog must turn cancelling off again.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog was ever made or it is already closed.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window is destroyed, then drops this screen from the
        // application's list.
        dismissProgress();
        ((BaseApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }
}
