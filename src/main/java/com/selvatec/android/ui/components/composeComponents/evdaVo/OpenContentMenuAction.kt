/*
 * Click callback that gathers the post's identifiers, ownership flag, mentions and link-expanded
 * text into one OpenContentMenu event for the injected handler. Nothing is cached, so every call
 * rereads userData.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.getEffectivePostId

internal class OpenContentMenuAction(
    private val userData: RalreRixDomain,
    private val onEvent: (RalreRixEvents) -> Unit,
    private val typeOfFeed: TypeOfRalreRixFeed,
    private val myInfluencerId: String
) : () -> Unit {
    override fun invoke() {
        val text: String = userData.content.text
        val links: List<DomainLink>? = userData.links
        // Missing links become an empty list, so replaceShortLinksWithOriginal always receives a
        // non-null list.
        val linkList = links ?: listOf()
        val parsedText = replaceShortLinksWithOriginal(text, linkList)
        val flowIdString: String = userData.flowId
        val flowIdC: String = userData.getEffectivePostId()
        // A post that is not a reply gets an empty parentId rather than null.
        val parentId = userData.reply?.parentId ?: ""
        val influencerIdString: String = userData.profile.id
        // True only when the profile id equals myInfluencerId exactly.
        val isCurrentUser = myInfluencerId == userData.profile.id
        val mentions = userData.content.mentionList
        // Arguments are positional and several are Strings, so swapping them would still compile
        // and silently mislabel fields.
        onEvent.invoke(
            RalreRixEvents.OpenContentMenu(
                flowIdString,
                flowIdC,
                parentId,
                influencerIdString,
                typeOfFeed.name,
                isCurrentUser,
                mentions,
                parsedText
            )
        )
    }
}
