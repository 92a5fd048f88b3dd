/*
 * Adds nothing of its own: group rows are bound exactly as NearbyCompanyAdapter binds them.
 */
package com.app.zsha.adapter;

import android.content.Context;

/**
 * Rows of nearby groups, shown as the nearby companies are.
 */
public class NearbyGroupAdapter extends NearbyCompanyAdapter {

    public NearbyGroupAdapter(Context context) {
        super(context);
    }
}
