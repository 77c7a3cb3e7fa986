/*
 * Holds one in-memory anthem choice that callers set with updateAnthem and clear with
 * deleteAnthem.
 */
package com.selvatec.android.app.interactors

import com.selvatec.android.data.InfluencerProfileDto

class TempAnthemHolder {
    var localAnthem: InfluencerProfileDto.Anthem? = null

    fun updateAnthem(chosen: InfluencerProfileDto.Anthem) {
        localAnthem = chosen
    }

    fun deleteAnthem() {
        localAnthem = null
    }
}
