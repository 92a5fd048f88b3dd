/*
 * Writes a bitmap to a file for later upload and returns the path; callers reach it directly or
 * through BitmapUtils and ImageUtil.
 */
package com.app.library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap to a file, for uploading.
 */
public class BitmapFileUtil {

    /**
     * Writes the bitmap as PNG when fileName ends in ".png", else as JPEG at the given quality
     * (0-100; PNG ignores it), into dirPath, or the app's cache directory when dirPath is null.
     * An existing file is replaced only when overwrite is true. Returns the file's path, or null
     * when it can't be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality, String dirPath, String fileName, boolean overwrite) {
        // mkdirs is a no-op for an existing directory; if it cannot be created, opening the stream
        // fails and the IOException branch returns null.
        File dir = dirPath != null ? new File(dirPath) : context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Returns the existing path without writing, so the file may hold an older picture.
        if (file.exists() && !overwrite) {
            return file.getPath();
        }
        // The extension check ignores case: "Photo.PNG" is written as PNG, "shot.jpg" or "shot" as
        // JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            return file.getPath();
        } catch (IOException e) {
            // LogUtil tolerates a null message.
            LogUtil.d(BitmapFileUtil.class, e.getMessage());
            return null;
        }
    }
}
