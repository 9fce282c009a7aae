// Stand-in for the host's message-dialog listener.
package com.yy.mobile.ui.utils.dialog;

public interface OkDialogListener {
    void onOk();
}
