/*
 * Sets the wrapped view to VISIBLE and returns that same view instance.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.view.View

internal class ShowViewAction(private val view: View) : () -> View {
    override fun invoke(): View {
        view.visibility = View.VISIBLE
        return view
    }
}
