/*
 * Callback for LabelListView taps, given the label's text and its index in the list passed to
 * setData.
 */
package com.app.zsha.utils.labellistview;

/**
 * A tap on a label: its text and its place in the list.
 */
public interface LabelClickListener {
    void onClick(String label, int position);
}
