/*
 * On the first global layout, pins the sticky offset to the title bar height and attaches a
 * StickyScrollListener with the scroll threshold.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.view.ViewTreeObserver
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.ui.widget.SimpleTitleBar
import mobile.yy.com.nestedtouch.StickyNestedLayout

internal class StickyLayoutListener(
        val fragment: NewPersonPageFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val observer = fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).viewTreeObserver
        // Removing itself first keeps later layout passes from adding more scroll listeners.
        observer.removeGlobalOnLayoutListener(this)
        // 此处一定要设置偏移量，指定suspend视图Y开始的位置
        fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).setStickyOffsetHeight(fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height)
        // Threshold is head height minus title bar height, e.g. 600 − 150 = 450 px.
        val headViewHeight = fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).headViewHeight - fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height
        fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).addOnScrollListener(StickyScrollListener(this, headViewHeight.toFloat()))
    }
}
