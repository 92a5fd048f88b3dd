/*
 * Item click handler for the visitor list adapter in OAMyVisitorListActivity; its constructor is
 * package-private, so only classes in this package can create it.
 */
package com.app.zsha.oa.activity;

import android.view.View;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VisitorItemClickListener implements EasyRVAdapter.a_2<com.app.zsha.oa.bean.OAMyVisitorBean.Data> {


    VisitorItemClickListener() {

    }

    // Clicking a visitor item does nothing.
    @Override
    public void a(@Nullable View view, int position, @NotNull com.app.zsha.oa.bean.OAMyVisitorBean.Data item) {
    }
}
