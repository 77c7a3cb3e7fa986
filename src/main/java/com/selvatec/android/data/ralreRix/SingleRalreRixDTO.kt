/*
 * Holds one flow post as Moshi reads it, with every field nullable, and maps it to the domain
 * model by first building a RalreRixDTO and reusing that type's own domain conversion. The
 * moderation and report decision defaults apply only when those keys are missing from the JSON; an
 * explicit JSON null stays null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

@JsonClass(generateAdapter = true)
data class SingleRalreRixDTO(
    @Json(name = "id")
    val id: String?,
    @Json(name = "citizen")
    val citizen: RalreRixCitizenDto?,
    @Json(name = "content")
    val content: RalreRixContentDto?,
    @Json(name = "createdDate")
    val createdDate: String?,
    @Json(name = "moderationDecision")
    val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    @Json(name = "reportDecision")
    val reportDecision: ReportDecision? = ReportDecision.None,
    @Json(name = "isContentUnavailable")
    val isContentUnavailable: Boolean?,
    @Json(name = "textLanguage")
    val textLanguage: String?,
    @Json(name = "links")
    val links: List<Link>?
) {
    /**
     * RalreRixDTO takes its arguments by position, so this order must match its constructor; the
     * two empty strings and two nulls fill positions this type has no data for.
     */
    private fun convertToRalreRixDTO(): RalreRixDTO {
        return RalreRixDTO(
            this.id,
            "",
            "",
            this.citizen,
            this.content,
            null,
            null,
            this.createdDate,
            this.moderationDecision,
            this.reportDecision,
            this.textLanguage,
            this.isContentUnavailable,
            this.links,
        )
    }

    fun convertToRalreRixDomain(): RalreRixDomain = this.convertToRalreRixDTO().convertToRalreRixDomain()
}
