package com.e3s3.smarttourismfz.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.e3s3.smarttourismfz.R;

/**
 * Holds one shared dialog for the whole app, so only one loading dialog can show at a time.
 */
public class ProgressDialogHelp {
    private static Dialog mProgressDialog = null;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, true);
    }

    public static void showProgressDialog(Context context, boolean canCelable) {
        showProgressDialog(context, canCelable, null);
    }

    public static void showProgressDialog(Context context, boolean canCelable, String text) {
        if (context != null) {
            // A dialog that is still showing is reused, so it stays tied to the context it was
            // first created with; otherwise a new one is built for this context.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = new Dialog(context, R.style.TransparentDialog);
            }
            mProgressDialog.setCancelable(canCelable);
            View view = LinearLayout.inflate(context, R.layout.layout_dialog_loading, null);
            mProgressDialog.setContentView(view);
            // If show throws, the instance is dropped so the next call builds a new one.
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
                e.printStackTrace();
            }
        }
    }

    public static void dismissProgressDialog() {
        try {
            // Only a showing dialog is released; a hidden one is replaced on the next show.
            if (mProgressDialog != null
                    && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
