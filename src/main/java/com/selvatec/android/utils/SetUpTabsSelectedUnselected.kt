/*
 * Styles a tab as selected or not: the text of its custom view (or of the tab itself) turns bold
 * and dark when selected, regular and grey otherwise.
 */
package com.selvatec.android.utils

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.welledor.sdk.R

object SetUpTabsSelectedUnselected {

    fun changeTabLayout(tab: TabLayout.Tab, selected: Boolean) {
        val textView = findText(tab.customView ?: tab.view) ?: return
        textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (selected) R.color.new_black else R.color.secondary_text_colour
            )
        )
    }

    /** The tab texts are dark over a light page (the flow page) and white over the dark feed pages. */
    fun setColorsOfFeedTabs(tabLayout: TabLayout, isLightPage: Boolean) {
        val colour = ContextCompat.getColor(tabLayout.context, if (isLightPage) R.color.new_black else R.color.white)
        for (index in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(index) ?: continue
            findText(tab.customView ?: tab.view)?.setTextColor(colour)
        }
    }

    private fun findText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
