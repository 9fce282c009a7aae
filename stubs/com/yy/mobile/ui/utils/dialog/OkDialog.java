// Stand-in for the host's message dialog: a message with one OK button, shown by DialogLinkManager.
package com.yy.mobile.ui.utils.dialog;

public class OkDialog {
    final String message;
    final String okText;
    final boolean cancelable;
    final boolean canceledOnTouchOutside;
    final OkDialogListener listener;

    /** okTextColor and messageHtml are styling this stand-in does not apply. */
    public OkDialog(String message, String okText, int okTextColor, boolean cancelable, boolean canceledOnTouchOutside,
                    boolean messageHtml, OkDialogListener listener) {
        this.message = message;
        this.okText = okText;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.listener = listener;
    }
}
