/*
 * A ProgressDialog whose message is set at construction; showing and dismissing it are left to the
 * caller.
 */
package com.app.zsha.oa.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A "加载中..." dialog for loads that the user waits for.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
    }
}
