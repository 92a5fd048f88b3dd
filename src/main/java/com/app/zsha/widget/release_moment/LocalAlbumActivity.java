package com.app.zsha.widget.release_moment;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.ImageLoader;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's pictures (the media store), newest first, up to "extra:photo_size"
 * of them. "完成" hands the pick to AlbumSelectManager and returns RESULT_OK; back returns nothing.
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gridView;
    private View emptyView;
    private TitleBarBuilder titleBar;
    private int maxCount;
    private final List<Uri> photos = new ArrayList<>();
    private final List<Uri> picked = new ArrayList<>();
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_local_album);
    }

    @Override
    protected void findView() {
        gridView = (GridView) findViewById(R.id.album_grid);
        emptyView = findViewById(R.id.album_empty);
    }

    @Override
    protected void initialize() {
        maxCount = getIntent().getIntExtra("extra:photo_size", 1);
        titleBar = new TitleBarBuilder(this).setTitle("相册").setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).setRightText(doneText()).setRightOnClickListener(this);
        titleBar.build();
        loadPhotos();
        adapter = new AlbumAdapter();
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyView);
        gridView.setOnItemClickListener(this);
    }

    private void loadPhotos() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
        }
        cursor.close();
    }

    private String doneText() {
        return "完成(" + picked.size() + "/" + maxCount + ")";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Uri photo = photos.get(position);
        if (picked.contains(photo)) {
            picked.remove(photo);
        } else if (picked.size() >= maxCount) {
            ToastUtil2.show(this, "最多只能选择" + maxCount + "张");
            return;
        } else {
            picked.add(photo);
        }
        adapter.notifyDataSetChanged();
        titleBar.setRightText(doneText()).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_tv:
                AlbumSelectManager manager = AlbumSelectManager.getInstance();
                manager.getSelectedList().clear();
                for (Uri photo : picked) {
                    manager.getSelectedList().add(new AlbumSelectManager.SelectedPhoto(photo.toString()));
                }
                manager.setSelectionChanged(true);
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.litem_local_album, parent, false);
            }
            Uri photo = photos.get(position);
            ImageLoader.loadImage(parent.getContext(), photo.toString(), (ImageView) convertView.findViewById(R.id.album_image));
            ((CheckBox) convertView.findViewById(R.id.album_check)).setChecked(picked.contains(photo));
            return convertView;
        }
    }
}
