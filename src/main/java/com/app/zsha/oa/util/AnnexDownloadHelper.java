/*
 * Keeps one process-wide instance holding the application context, so a download started from a
 * screen can finish after that screen closes. download shows a start toast, then a background
 * thread picks the folder and streams the URL into a file through save. On failure it deletes the
 * file, and in every case it posts the result toast back to the main thread.
 */
package com.app.zsha.oa.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.app.library.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an attachment by its URL into the app's download folder, off the main thread, and
 * tells the user where it went (or that it failed).
 */
public class AnnexDownloadHelper {

    private static AnnexDownloadHelper instance;

    private final Context context;

    private AnnexDownloadHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A context given on later calls is ignored, and only the first one's application context is
     * kept.
     */
    public static synchronized AnnexDownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnnexDownloadHelper(context);
        }
        return instance;
    }

    public void download(final String name, final String url) {
        ToastHelper.show(context, "开始下载" + name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // getExternalFilesDir returns null when shared storage is unavailable, so the
                // download folder under the app's internal files directory is used instead.
                if (dir == null) {
                    dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
                }
                // Only the last path segment of name is used, so "docs/report.pdf" is saved as
                // report.pdf directly in the folder, overwriting any file of that name.
                File file = new File(dir, new File(name).getName());
                String message;
                try {
                    save(url, file);
                    message = "附件已保存：" + file.getAbsolutePath();
                } catch (IOException e) {
                    // Removes a partly written file, so a failed download leaves no partial file
                    // behind.
                    file.delete();
                    message = "下载失败";
                }
                final String text = message;
                // Toasts are shown on the main thread, hence the Handler bound to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show(context, text);
                    }
                });
            }
        }).start();
    }

    private static void save(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 becomes an IOException and so ends in the failure toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                // try-with-resources closes both streams before disconnect runs in finally.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
