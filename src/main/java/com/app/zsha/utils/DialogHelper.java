/*
 * Holds DialogBuilder, an AlertDialog.Builder subclass that adds only a constructor, so callers
 * get the platform builder's full chain of calls.
 */
package com.app.zsha.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs shared by the screens.
 */
public class DialogHelper {

    /**
     * The confirm dialog builder: message, positive and negative buttons, then create and show.
     */
    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
