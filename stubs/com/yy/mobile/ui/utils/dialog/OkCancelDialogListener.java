// Stand-in for the host's confirm-dialog listener.
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
