/*
 * Starts the camera or the gallery picker from an Activity, sends the picture to CropActivity and
 * reads back its answer. The caller's onActivityResult links the steps: request 1 means the photo
 * is at photoPath, request 0 carries the picked Uri, and request 69 returns the cropped file for
 * handleCropResult. decode is shared with CropActivity and accepts both scheme-less paths and
 * content or file Uris.
 */
package com.app.zsha.utils.cropPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.app.library.utils.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Getting a head picture: take a photo (the camera answers request 1) or pick one from the
 * pictures (request 0), then crop it in CropActivity (request 69; 96 is the crop error).
 */
public class CropPhotoUtils {

    public static final int REQUEST_PICK = 0;
    public static final int REQUEST_TAKE = 1;
    public static final int REQUEST_CROP = 69;

    /** Where the last photo taken is written. */
    public static String photoPath;

    public interface CropCallback {
        void onCropped(Uri uri, Bitmap bitmap);
    }

    public static void takePhoto(Activity activity) {
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        // Same FileProvider authority rule as in CropPhotoHelper; the camera writes the full photo
        // to this cache file.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE);
    }

    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Crops the picture to width x height (centred). */
    public static void cropFromUri(Uri uri, Activity activity, int width, int height) {
        // The crop size travels as extras; CropActivity treats a non-positive size as a failure.
        Intent intent = new Intent(activity, CropActivity.class).setData(uri)
                .putExtra(CropActivity.EXTRA_WIDTH, width).putExtra(CropActivity.EXTRA_HEIGHT, height);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static void cropFromFile(File file, Activity activity, int width, int height) {
        // Uri.fromFile gives a file: Uri, which decode opens through the ContentResolver.
        cropFromUri(Uri.fromFile(file), activity, width, height);
    }

    /** Hands the cropped picture (its Uri and the decoded bitmap) to the callback. */
    public static void handleCropResult(Intent data, Activity activity, CropCallback callback) {
        Uri uri = data.getData();
        // Decoding here also proves the file is readable. A null bitmap shows the error toast
        // instead of calling back.
        Bitmap bitmap = decode(activity, uri);
        if (bitmap == null) {
            handleCropError(data, activity);
        } else {
            callback.onCropped(uri, bitmap);
        }
    }

    public static void handleCropError(Intent data, Activity activity) {
        ToastHelper.show(activity, "图片裁剪失败");
    }

    static Bitmap decode(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // CropActivity returns Uri.parse of a bare path, which has no scheme, so it is read as a
        // file. Anything with a scheme goes through the ContentResolver, which opens both content:
        // and file: Uris.
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
