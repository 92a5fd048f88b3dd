package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's share request (a hosted share service that is not rebuilt
 * here): share() sends nothing anywhere; it tells the callback the share started and then, on the
 * main thread, that it succeeded (or failed, when there is no link to share), as the service does
 * when the user comes back from the platform.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onCancel is never called here, while the SDK reports it when the user leaves the platform
     * without sharing.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (media == null || media.url == null || media.url.isEmpty()) {
                    callback.onError(platform, new IllegalArgumentException("no link to share"));
                } else {
                    callback.onResult(platform);
                }
            }
        });
    }
}
