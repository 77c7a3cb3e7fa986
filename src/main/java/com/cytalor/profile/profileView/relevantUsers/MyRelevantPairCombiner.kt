/*
 * Pairs the creators and citizens resources unchanged, creators first. It only builds the Pair, so
 * any loading or error handling happens wherever the pair is consumed.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto
import com.selvatec.android.network.utils.Resource

private suspend fun myRelevantPairCombiner(
    creatorsResource: Resource<MyRelevantCreatorsDto?>,
    citizensResource: Resource<MyRelevantCitizensDto?>,
): Pair<Resource<MyRelevantCreatorsDto?>, Resource<MyRelevantCitizensDto?>> {
    return creatorsResource to citizensResource
}
