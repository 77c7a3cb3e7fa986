/*
 * Renders up to five fixed link rows from a list of ExternalLinkDomain, each row with a title, a
 * URL and a side arrow. The four lists of row views share positions, so index i in each refers to
 * the same row. setLinkListClickListener fills and shows the first rows, hides the rest and wires
 * a click on every row. showSideArrows toggles the arrows on their own, so the two calls can come
 * in any order.
 */
package com.selvatec.android.ui.components.extLinksList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ExternalLinkListBinding
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class CustomExternalLinkListComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with this view as parent, so the row views below already exist when the lists are
     * built.
     */
    private var binding = ExternalLinkListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fixes the row count at five; the title, URL and arrow lists must keep this same order.
     */
    private var linkContainers: List<RelativeLayout> = listOf(
            binding.externalLinkOne,
            binding.externalLinkTwo,
            binding.externalLinkThree,
            binding.externalLinkFour,
            binding.externalLinkFive
        )

    private var titleTextViews: List<TextView> = listOf(
            binding.linkOneTitle,
            binding.linkTwoTitle,
            binding.linkThreeTitle,
            binding.linkFourTitle,
            binding.linkFiveTitle
        )

    private var urlTextViews: List<TextView> = listOf(
            binding.linkOneUrl,
            binding.linkTwoUrl,
            binding.linkThreeUrl,
            binding.linkFourUrl,
            binding.linkFiveUrl
        )

    private var sideArrowImageViews: List<ImageView> = listOf(
            binding.arrowBtnOne,
            binding.arrowBtnTwo,
            binding.arrowBtnThree,
            binding.arrowBtnFour,
            binding.arrowBtnFive
        )

    // Shows one row per link (rows beyond the list are hidden); a click reports the row's index.
    fun setLinkListClickListener(list: List<ExternalLinkDomain>, onLinkClick: (Int) -> Unit){
        // An empty list hides all five rows and writes no text.
        if (list.isEmpty()){
            linkContainers.map { view -> view.hide()}
        }else{
            // Iterates the rows, not the list, so entries past the fifth are ignored; e.g. two
            // links show rows 0 and 1 with their text and hide rows 2 to 4.
            linkContainers.mapIndexed { index, view ->
                when {
                    index < list.size -> {
                        view.show()
                        titleTextViews[index].text = list[index].linkTitle
                        urlTextViews[index].text = list[index].linkURL
                    }
                    else -> view.hide()
                }
            }
        }

        // Listeners go on all five rows, hidden ones included; the reported index is the row
        // position, which matches the list index of a shown row.
        linkContainers.mapIndexed { index, view ->
            view.setSafeOnClickListener {
                onLinkClick(index)
        }  }
    }

    /**
     * Applies to all five arrows whether or not their row is shown.
     */
    fun showSideArrows(visible: Boolean){
        sideArrowImageViews.map{view -> when(visible){
            true -> view.show()
            else -> view.hide()
        }}

    }

}
