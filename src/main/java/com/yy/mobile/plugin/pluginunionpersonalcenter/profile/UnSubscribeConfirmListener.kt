/*
 * Backs an OK/cancel dialog: OK asks ISubscribeCore to unsubscribe the fragment's mAnchorUid, read
 * at tap time; cancel does nothing.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yymobile.core.CoreManager
import com.yymobile.core.subscribe.ISubscribeCore

class UnSubscribeConfirmListener(private val fragment: NewPersonPageFragment)  : OkCancelDialogListener {

    override fun onOk() {
        CoreManager.getCore(ISubscribeCore::class.java).unSubscribe(fragment.mAnchorUid)
    }

    override fun onCancel() {
    }

}
