/*
 * Receives ImageCompressor's progress on the calling thread: onStart first, then onSuccess with
 * the written file or onError.
 */
package com.app.zsha.common.compress;

import java.io.File;

/**
 * Told when a compression starts, and then of its file or its error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
