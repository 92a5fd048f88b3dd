/*
 * Builds a compression request fluently: with or get makes a fresh instance on the application
 * context, load sets a fallback file and setCompressListener sets the listener. compress then
 * decodes, scales and writes in one call, reporting onStart and then onSuccess with the new cache
 * file or onError. getImageSize reads only the dimensions. An instance keeps its file and listener
 * between calls, so reusing one repeats both.
 */
package com.app.zsha.common.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: decodes it at a fraction of its size, scales it to the asked
 * width and height and writes it as a JPEG into the app's cache folder. The work runs on the
 * calling thread, so the listener has its answer before compress returns.
 */
public class ImageCompressor {

    private static final int JPEG_QUALITY = 80;

    private final Context context;
    private File file;
    private OnCompressListener listener;

    private ImageCompressor(Context context) {
        // Only getCacheDir is used from the context, and holding the application context keeps the
        // compressor from tying up the screen that made it.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public static ImageCompressor get(Context context) {
        return with(context);
    }

    /**
     * The picture that compress works on when it is given none.
     */
    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Decodes the file at 1/sampleSize of its size, scales it to width x height and saves it.
     */
    public void compress(File file, int sampleSize, int width, int height) {
        File source = file != null ? file : this.file;
        if (listener != null) {
            listener.onStart();
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sampleSize below 1 is raised to 1. With 4, a 4000x3000 picture decodes at about
            // 1000x750 before it is scaled.
            options.inSampleSize = Math.max(1, sampleSize);
            Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (decoded == null) {
                throw new IOException("not a picture: " + source);
            }
            // Width and height are forced to at least 1 because createScaledBitmap rejects zero or
            // negative sizes. The aspect ratio is not kept, so the caller chooses both values.
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, width), Math.max(1, height), true);
            // The time stamp keeps two compressions of the same source apart: a.png becomes
            // compress_<millis>_a.png.jpg in the cache folder.
            File target = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                // Closing in finally frees the stream even when compress throws. An IOException
                // from opening or closing the file goes to onError.
                out.close();
            }
            if (listener != null) {
                listener.onSuccess(target);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * The picture's width and height, read without decoding its pixels.
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file can't be decoded, BitmapFactory leaves both values at -1.
        return new int[]{options.outWidth, options.outHeight};
    }
}
