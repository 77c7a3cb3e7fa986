/*
 * Reducer that returns a copy of the upload state with the chosen picker tab and a tab-changed
 * event.
 */
package com.selvatec.android.ui.social.uploadContent

class ChangeTabStateAction(private val tabOfPicker : TabOfPicker):
    (UploadState) -> UploadState{

    //region invoke
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.TabChanged, tabOfPicker = tabOfPicker)
    }
    //endregion

}
