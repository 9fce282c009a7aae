// Stand-in for the host's confirm dialog: a message with OK and cancel buttons, shown by DialogLinkManager.
package com.yy.mobile.ui.utils.dialog;

public class OkCancelDialog {
    final String message;
    final boolean cancelable;
    final OkCancelDialogListener listener;

    public OkCancelDialog(String message, boolean cancelable, OkCancelDialogListener listener) {
        this.message = message;
        this.cancelable = cancelable;
        this.listener = listener;
    }
}
