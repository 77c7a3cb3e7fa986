/* Stand-in for the editor SDK (not served by any registry): the layouts and view ids of its UI module. */
package uiresources

import com.welledor.sdk.R

object Layouts {
    @JvmField val imgly_popup_confirm_dialog = R.layout.imgly_popup_confirm_dialog
}

object ViewIds {
    @JvmField val agreeButton = R.id.agreeButton
    @JvmField val disagreeButton = R.id.disagreeButton
    @JvmField val notificationBackground = R.id.notificationBackground
    @JvmField val titleText = R.id.titleText
    @JvmField val contentText = R.id.contentText
}

object Styleables {
    @JvmField val HorizontalListView: IntArray = R.styleable.HorizontalListView
    @JvmField val HorizontalListView_animateItems = R.styleable.HorizontalListView_animateItems
}
