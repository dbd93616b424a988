package com.ixvadex.coopetaxi.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixvadex.coopetaxi.R;

public class DialogUtils {

    /**
     * Shows a spinner that the user cannot dismiss; the caller dismisses it when its request
     * answers.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.data_loading));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
