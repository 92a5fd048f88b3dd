/*
 * Binds SortModel rows to a list that is expected to be sorted by letter, as PinyinComparator
 * orders it. getView shows a letter header only on the row that getPositionForSection finds first
 * for that letter. The same method can also turn a letter into a scroll position. updateListView
 * replaces the whole data set.
 */
package com.app.zsha.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.group.entity.SortModel;
import com.app.zsha.utils.ImageLoader;

import java.util.List;

/**
 * The contacts sorted by letter; the first contact of each letter shows the letter above it.
 */
public class SortedContactAdapter extends BaseListAdapter<SortModel> {

    private final Context context;

    public SortedContactAdapter(Context context, List<SortModel> list) {
        super(context);
        this.context = context;
        setData(list);
    }

    public void updateListView(List<SortModel> list) {
        setData(list);
    }

    /**
     * The position of the first contact filed under the letter, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // The first char of letter is compared with the int section, so section 'B' (66)
            // matches a letter "B". Scanning from the top makes the first match the header row.
            if (getItem(i).letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view state, including whether the letter shows, is set again
        // on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.litem_sorted_contact, parent, false);
        }
        SortModel model = getItem(position);
        TextView letter = (TextView) convertView.findViewById(R.id.catalog_tv);
        letter.setText(model.letter);
        // With rows B, B, C, positions 0 and 2 show their letter and position 1 hides it, because
        // the first "B" is at 0.
        letter.setVisibility(getPositionForSection(model.letter.charAt(0)) == position ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(TextUtils.isEmpty(model.name) ? model.nickname : model.name);
        ImageLoader.loadAvatar(context, model.avatar, (ImageView) convertView.findViewById(R.id.avatar_iv));
        return convertView;
    }
}
