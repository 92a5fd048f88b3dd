/*
 * Camera capture and square cropping for fragments and activities. takePhoto creates a cache file,
 * keeps its path in the static photoPath and has the camera app write there through a FileProvider
 * Uri. startCrop then takes the photo file, crops it on the calling thread and reports the outcome
 * by calling the fragment's onActivityResult itself. handleCropResult or handleCropError then
 * turns that outcome into a bitmap or a toast.
 */
package com.app.zsha.utils.cropPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.app.library.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Taking a photo with the camera app (request 1, kept at photoPath) and cutting it to a square of
 * the asked size. The cut is made here; its result comes back to the fragment as request 69, or
 * 96 when the photo can't be read.
 */
public class CropPhotoHelper {

    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_CROP = 69;
    public static final int REQUEST_CROP_ERROR = 96;

    /**
     * Static and overwritten by each takePhoto, so only the last photo started is remembered. It
     * is lost if the process dies while the camera app is open.
     */
    public static String photoPath;

    public interface OnCropListener {
        void onCropFinished(Uri uri, Bitmap bitmap);
    }

    public static void takePhoto(Fragment fragment) {
        File file = new File(fragment.getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        // The authority is the package name plus ".fileprovider". The manifest must declare a
        // FileProvider under that authority with a path covering the cache directory, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public static void takePhoto(Activity activity) {
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_TAKE_PHOTO);
    }

    /**
     * Cuts the middle square of the photo and scales it to width x height.
     */
    public static void startCrop(File photo, Fragment fragment, int width, int height) {
        Bitmap source = BitmapFactory.decodeFile(photo.getAbsolutePath());
        if (source == null) {
            // The error also arrives with RESULT_OK and no data; only the request code tells the
            // two outcomes apart. onActivityResult is called directly, so it runs before startCrop
            // returns.
            fragment.onActivityResult(REQUEST_CROP_ERROR, Activity.RESULT_OK, null);
            return;
        }
        // Example: a 4000x3000 photo gives side 3000, cut from x 500, y 0. width and height then
        // set the output size, so unequal values stretch the square.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // The crop is written next to the photo and named after it, e.g. "crop_photo_123.jpg.png".
        File out = new File(photo.getParentFile(), "crop_" + photo.getName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createScaledBitmap(square, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            fragment.onActivityResult(REQUEST_CROP_ERROR, Activity.RESULT_OK, null);
            return;
        }
        fragment.onActivityResult(REQUEST_CROP, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
    }

    public static void handleCropResult(Intent data, Activity activity, OnCropListener listener) {
        Uri uri = data.getData();
        // The Uri is a file Uri, so its path is decoded straight from disk.
        listener.onCropFinished(uri, BitmapFactory.decodeFile(uri.getPath()));
    }

    public static void handleCropError(Intent data, Activity activity) {
        ToastHelper.show(activity, "图片读取失败");
    }
}
