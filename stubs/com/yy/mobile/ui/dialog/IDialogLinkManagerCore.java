// Stand-in for the host's dialog core: the dialog manager of the current page.
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface IDialogLinkManagerCore {
    DialogLinkManager getDialogLinkManager();
}
