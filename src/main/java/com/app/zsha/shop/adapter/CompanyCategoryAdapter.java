/*
 * An ArrayAdapter on the platform's one-line row layout, where each row shows the category's
 * toString, its name. setData replaces all rows with the given list.
 */
package com.app.zsha.shop.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.app.zsha.shop.bean.CompanyCategoryBean;

import java.util.List;

/**
 * The company categories, one name a row.
 */
public class CompanyCategoryAdapter extends ArrayAdapter<CompanyCategoryBean> {

    public CompanyCategoryAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<CompanyCategoryBean> list) {
        clear();
        addAll(list);
    }
}
