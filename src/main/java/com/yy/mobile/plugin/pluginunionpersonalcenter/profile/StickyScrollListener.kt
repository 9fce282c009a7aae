/*
 * Toggles the title bar as the sticky layout scrolls: at or past headViewHeight it turns white and
 * shows the fragment's mNickName as its centered title, otherwise it turns transparent and hides
 * that title.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.view.View
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.ui.widget.SimpleTitleBar
import mobile.yy.com.nestedtouch.StickyNestedLayout

internal class StickyScrollListener
/**
 * Constructor.
 *
 * @param headViewHeight height between view top and sticky top.
 */
(private val outer: StickyLayoutListener, private val headViewHeight: Float) : StickyNestedLayout.OnScrollListener {

    override fun onScroll(view: StickyNestedLayout, scrollX: Int, scrollY: Int) {
        // Skips callbacks while the fragment is not added, since the code below needs its view and
        // resources.
        if (!outer.fragment.isAdded) {
            return
        }
        // E.g. with a 450 threshold, scrollY 450 already shows the solid bar and scrollY 449 the
        // transparent one.
        if (scrollY >= headViewHeight) {
            //滑动
            //标题的背景色
            outer.fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(outer.fragment.resources.getColor(android.R.color.white))
            //显示标题
            outer.fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).centerTitleTextView.setVisibility(View.VISIBLE)
            outer.fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setTitlte(outer.fragment.mNickName)
        } else {
            //还在顶部
            outer.fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(outer.fragment.resources.getColor(android.R.color.transparent))
            outer.fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).centerTitleTextView.setVisibility(View.GONE)
        }
    }
}
