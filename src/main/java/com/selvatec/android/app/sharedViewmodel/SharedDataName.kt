/*
 * Identifiers for the kinds of data exchanged through the shared view-model holders.
 */
package com.selvatec.android.app.sharedViewmodel

enum class SharedDataName{
    SingleFlow,SingleFlowAndParentList,MentionDetailsDTO,UploadingRalreRixData,ReplyToRalreRixData
}
