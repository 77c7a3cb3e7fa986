/*
 * Builds a Pair of the domain creators and citizens resources, creators first. This matches the
 * order DomainRelevantFlowCollector reads as first and second. No checking or mapping happens
 * here.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizenResponse
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreatorResponse
import com.selvatec.android.network.utils.Resource

private suspend fun domainRelevantPairCombiner(
    creatorsResource: Resource<DomainRelevantCreatorResponse?>,
    citizensResource: Resource<DomainRelevantCitizenResponse?>,
): Pair<Resource<DomainRelevantCreatorResponse?>, Resource<DomainRelevantCitizenResponse?>> {
    return creatorsResource to citizensResource
}
