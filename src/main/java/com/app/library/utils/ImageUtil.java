/*
 * Forwards to BitmapFileUtil.saveBitmap with the same arguments and result.
 */
package com.app.library.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * BitmapFileUtil.saveBitmap under the name some screens call.
 */
public class ImageUtil {

    public static String saveBitmap(Context context, Bitmap bitmap, int quality, String dirPath, String fileName, boolean overwrite) {
        return BitmapFileUtil.saveBitmap(context, bitmap, quality, dirPath, fileName, overwrite);
    }
}
