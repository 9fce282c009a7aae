// Stand-in for the host's dialog manager: shows its dialogs as Android AlertDialogs whose buttons and items call the listeners.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yy.mobile.ui.widget.dialog.ButtonItem;

import java.util.List;

public class DialogLinkManager {
    private final Context mContext;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public void showDialog(final OkCancelDialog dialog) {
        new AlertDialog.Builder(mContext)
                .setMessage(dialog.message)
                .setCancelable(dialog.cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.listener.onOk();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.listener.onCancel();
                    }
                })
                .show();
    }

    public void showDialog(final OkDialog dialog) {
        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setMessage(dialog.message)
                .setCancelable(dialog.cancelable)
                .setPositiveButton(dialog.okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.listener.onOk();
                    }
                })
                .create();
        alert.setCanceledOnTouchOutside(dialog.canceledOnTouchOutside);
        alert.show();
    }

    /** A list of items, each calling its ButtonItem's listener, and a cancel button. */
    public void showCommonPopupDialog(final List<ButtonItem> items, String cancelText, boolean cancelable, boolean canceledOnTouchOutside) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        items.get(which).listener.onClick();
                    }
                })
                .setNegativeButton(cancelText, null)
                .setCancelable(cancelable)
                .create();
        alert.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alert.show();
    }
}
