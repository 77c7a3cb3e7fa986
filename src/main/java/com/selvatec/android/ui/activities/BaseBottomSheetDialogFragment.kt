/*
 * Gives bottom-sheet dialog fragments a theme chosen from a BottomSheetStyle, clears held
 * references on destroy, and releases the host's bottom-sheet top toast on dismiss. Once the
 * dialog exists, setBottomsheetBehavior configures the sheet and adds a slide callback and a
 * global-layout listener. Both share keyboardCurrentHeight and firstTime, and both set the root
 * view's bottom padding, mostly through fixBottomLayoutPosition.
 */
package com.selvatec.android.ui.activities


import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welledor.sdk.AppResources
import com.selvatec.android.ui.activities.resettableReference.IResettableReferencesManager
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesHolder
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesManagerImpl

open class BaseBottomSheetDialogFragment(private val bottomSheetStyle: BottomSheetStyle) : BottomSheetDialogFragment(), IResettableReferencesManager {
    private val referencesManager = ResettableReferencesManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from applying the style is caught and ignored, so onCreate still
        // completes.
        try {
            // setStyle has to run here, before the dialog is created, for the theme to apply;
            // every BottomSheetStyle constant is handled with STYLE_NORMAL.
            when(bottomSheetStyle) {
                BottomSheetStyle.RoundedCorners12dp -> {
                    setStyle(STYLE_NORMAL, AppResources.style.RoundedCorners12dpBottomSheetDialogTheme)
                }
                BottomSheetStyle.RoundedCorners16dp -> {
                    setStyle(STYLE_NORMAL, AppResources.style.RoundedCorners16dpBottomSheetDialogTheme)
                }
                BottomSheetStyle.RoundedCorners18dp -> {
                    setStyle(STYLE_NORMAL, AppResources.style.RoundedCorners18dpBottomSheetDialogTheme)
                }
                BottomSheetStyle.SquareCorners -> {
                    setStyle(STYLE_NORMAL, AppResources.style.SquareCornersBottomSheetDialogTheme)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        resetReferences()
        super.onDestroy()
    }

    /**
     * The safe cast means only a BaseActivity host has its toast released; other hosts are
     * skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (activity as? BaseActivity)?.releaseTopToastOfBottomSheet()
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Reads the system display metrics, so this is the full display height, not this window's.
         */
        private fun screenHeight(): Int {
            return Resources.getSystem().displayMetrics.heightPixels
        }

        /**
         * Padding is f times (bottomSheet.height minus the peek height), plus the keyboard height
         * and insetBottom when a keyboard is recorded. Example: height 1500, peek 1000, f 0.75 gives
         * 375; keyboard 800 and inset 40 add 840, for 1215.
         */
        private fun fixBottomLayoutPosition(
            bottomSheet: View, behavior: BottomSheetBehavior<View>,
            baseDialogFragment: BaseBottomSheetDialogFragment, insetBottom: Int,
            rootView: View, f: Float = 1f
        ) {
            val freeSpace = (f).times((bottomSheet.height - behavior.peekHeight))
            // A zero height means no keyboard was measured, so insetBottom is left out as well.
            val keyboardHeight = if (baseDialogFragment.keyboardCurrentHeight > 0){
                baseDialogFragment.keyboardCurrentHeight.toFloat() + insetBottom
            } else {
                0f
            }
            val padding = (freeSpace + keyboardHeight).toInt()
            rootView.setPadding(0,0,0, padding)
        }
    }

    //region ============================= Fixing position when keyboard opens =============


    private var firstTime = true
    /**
     * Keyboard height in pixels from the last layout pass, or 0 when closed;
     * fixBottomLayoutPosition reads it through the fragment passed in.
     */
    private var keyboardCurrentHeight = 0

    /**
     * Does nothing until the dialog exists, because bottomsheetView is null before that. Each call
     * adds another callback and another layout listener.
     */
    fun setBottomsheetBehavior(
        rootView: View, insetBottom: Int,
        expanded: Boolean = false, hideable: Boolean = false
    ) {
        bottomsheetView?.let { bottomSheet ->

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Passes 70% of the display height, e.g. 2400 px gives 1680.
            behavior.setPeekHeight((screenHeight() * 0.7).toInt())
            behavior.setHideable(hideable)
            behavior.setState(if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(sheet: View, slideOffset: Float) {
                    // Negative offsets are ignored, so padding is recomputed only between the
                    // collapsed and expanded positions.
                    if (slideOffset < 0f) return

                    // Passing 1 - slideOffset shrinks the free-space share as the sheet opens: slideOffset
                    // 0.25 uses 0.75 of it, and slideOffset 1 uses none.
                    fixBottomLayoutPosition(bottomSheet, behavior, this@BaseBottomSheetDialogFragment, insetBottom, rootView, 1-slideOffset)
                }

                override fun onStateChanged(sheet: View, newState: Int) {
                }
            }) //end bottomSheetBehavior callBack

            val layoutListener: OnGlobalLayoutListener = object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // The full free-space padding is applied once, on the first layout pass,
                    // before any state check.
                    if (firstTime) {
                        fixBottomLayoutPosition(bottomSheet, behavior, this@BaseBottomSheetDialogFragment, insetBottom, rootView)
                        firstTime = false
                    }

                    //Adjust padding bottom in expanded and collapsed states only.
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {

                        //Height of the root view hidden below the visible frame is taken as the keyboard height
                        val rect = Rect()
                        rootView.getWindowVisibleDisplayFrame(rect)
                        val screenHeight = rootView.height.toDouble()
                        val currentHeight = screenHeight - rect.bottom
                        // Hidden height above 15% of the root counts as a keyboard: a root of 2000
                        // with frame bottom 1200 gives 800, which is above the 300 threshold.
                        if (currentHeight > screenHeight * 0.15) {

                            //Keyboard now open
                            keyboardCurrentHeight = currentHeight.toInt()

                            // When collapsed, the peek height minus the sheet height is subtracted:
                            // 800 + 40 - (1000 - 1500) = 1340. When expanded, the padding is only
                            // the keyboard height plus insetBottom.
                            val padding =  currentHeight.toInt() + insetBottom -
                                    (if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) (behavior.peekHeight - bottomSheet.height) else 0)

                            rootView.setPadding(0, 0, 0, padding)
                        }

                        //Keyboard is now closed
                        else {


                            keyboardCurrentHeight =  0

                            val offset = behavior.calculateSlideOffset()
                            // A non-negative slide offset becomes 1 minus it, as in onSlide; a
                            // negative value passes 0, which drops the free-space term.
                            fixBottomLayoutPosition(bottomSheet, behavior, this@BaseBottomSheetDialogFragment, insetBottom, rootView,
                                if (offset >= 0f) 1-offset else 0f)
                        }

                    }
                }
            }

            // The listener runs on every global layout of rootView's tree, which is how keyboard
            // changes are detected.
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        } //end bottomSheet.let
    } //end setBottomsheetBehavior

    /**
     * Looked up from the current dialog on every access, so it is null while there is no dialog.
     */
    val bottomsheetView: View?
        get() = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    //endregion

    fun showBottomSheet(manager: FragmentManager, tag: String) {
        // Skips show when the manager already holds a fragment under this tag.
        if (manager.findFragmentByTag(tag) == null)
            show(manager, tag)
    }

    override fun getRef(): ResettableReferencesHolder {
        return this.referencesManager.getRef()
    }

    override fun resetReferences() {
        this.referencesManager.resetReferences()
    }
}
