/*
 * A screen with no layout that does its whole job in onCreate. It decodes the Uri from the Intent,
 * cuts and scales the picture, saves it through BitmapFileUtil and finishes with the saved path as
 * the result data. Width and height come from EXTRA_WIDTH and EXTRA_HEIGHT; a missing value reads
 * as 0.
 */
package com.app.zsha.utils.cropPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.app.library.utils.BitmapFileUtil;

/**
 * Crops the picture in the intent's data to the asked size: the largest centred part of that
 * shape, scaled. Returns the cropped file as the result's data (a Uri of its path, which
 * ImageView.setImageURI reads as a file); a picture that can't be read gives RESULT_CANCELED.
 */
public class CropActivity extends Activity {

    static final String EXTRA_WIDTH = "extra:crop_width";
    static final String EXTRA_HEIGHT = "extra:crop_height";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = crop(CropPhotoUtils.decode(this, getIntent().getData()),
                getIntent().getIntExtra(EXTRA_WIDTH, 0), getIntent().getIntExtra(EXTRA_HEIGHT, 0));
        // A null path comes from crop, for an unreadable picture or a non-positive size, and is
        // reported as RESULT_CANCELED.
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.parse(path)));
        }
        finish();
    }

    private String crop(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        // scale is how many source pixels one output pixel covers along the tighter side. Example:
        // source 1200x800, asked 400x400, gives scale min(3, 2) = 2 and an 800x800 crop at x 200,
        // y 0, which is then scaled to 400x400.
        float scale = Math.min((float) source.getWidth() / width, (float) source.getHeight() / height);
        // Math.max keeps the crop at least one pixel wide and high for tiny sources.
        int cropWidth = Math.max(1, Math.round(width * scale));
        int cropHeight = Math.max(1, Math.round(height * scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return BitmapFileUtil.saveBitmap(this, Bitmap.createScaledBitmap(cropped, width, height, true), 100, null,
                "crop_" + System.currentTimeMillis() + ".png", true);
    }
}
