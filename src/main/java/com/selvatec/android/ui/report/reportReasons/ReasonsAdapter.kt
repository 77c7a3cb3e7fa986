/*
 * Shows a fixed list of report reasons in a RecyclerView and hands the tapped reason back to a
 * listener. The constructor flags pick the list once. isPostReport chooses between ten post
 * reasons and three user reasons, and isRalreRix swaps a few string resources inside the post
 * list. onCreateViewHolder inflates one row layout, and onBindViewHolder fills its label from the
 * chosen list and wires the click. The click reaches the listener through a weak reference, so the
 * adapter does not keep the listener alive.
 */
package com.selvatec.android.ui.report.reportReasons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welledor.sdk.R
import com.selvatec.android.data.domain.BackEndReasonEnum
import com.selvatec.android.data.domain.ReportReason
import com.selvatec.android.data.domain.ReportReasonType
import com.selvatec.android.extension.setSafeOnClickListener

import java.lang.ref.WeakReference

/**
 * fragment is held weakly, so once its referent is collected, taps are silently dropped.
 * isRalreRix has no default, so every caller must pass it, even for user reports, where it has no
 * effect.
 */
class ReasonsAdapter(
    val fragment: WeakReference<ReasonListClickListener>,
    val isPostReport: Boolean = true,
    val isRalreRix: Boolean
) : RecyclerView.Adapter<ReasonsAdapter.ReasonViewHolder>() {

    /**
     * Receives the whole ReportReason, so the implementer can branch on reasonType to show bullet
     * points, body text, an input field or a jump to the post.
     */
    interface ReasonListClickListener {
        fun onReasonPressed(reason: ReportReason)
    }

    /**
     * Ten post reasons in display order, where the index in this list is the adapter position.
     * BulletPoints entries carry bulletPoints, the BodyText entry carries body, and Input entries
     * carry neither. isRalreRix is read only when this list is built.
     */
    private val postReasons by lazy {
        listOf(
            ReportReason(
                reasonName = R.string.violence_reason,
                reasonType = ReportReasonType.BulletPoints,
                bulletPoints =
                listOf(
                    R.string.violence_reason_bullet_one,
                    if (isRalreRix) R.string.violence_reason_bullet_two_flow
                    else R.string.violence_reason_bullet_two,
                    R.string.violence_reason_bullet_three
                ),
                reportReason = BackEndReasonEnum.Violence
            ),
            ReportReason(
                reasonName = R.string.racism_reason,
                reasonType = ReportReasonType.BulletPoints,
                bulletPoints =
                listOf(
                    R.string.racism_reason_bullet_one,
                    R.string.racism_reason_bullet_two,
                    R.string.racism_reason_bullet_three,
                    R.string.racism_reason_bullet_four,
                    R.string.racism_reason_bullet_five
                ),
                reportReason = BackEndReasonEnum.RacismOrHateSpeech
            ),
            ReportReason(
                reasonName = R.string.sale_reason,
                reasonType = ReportReasonType.BulletPoints,
                bulletPoints =
                listOf(
                    R.string.sale_reason_bullet_one,
                    R.string.sale_reason_bullet_two,
                    R.string.sale_reason_bullet_three,
                    R.string.sale_reason_bullet_four,
                ),
                reportReason = BackEndReasonEnum.IllegalOrRegulatedGoods
            ),
            ReportReason(
                reasonName = R.string.nudity_reason,
                reasonType = ReportReasonType.BulletPoints,
                bulletPoints =
                listOf(
                    R.string.nudity_reason_bullet_one,
                    R.string.nudity_reason_bullet_two,
                    R.string.nudity_reason_bullet_three,
                    R.string.nudity_reason_bullet_four,
                    R.string.nudity_reason_bullet_five,
                    R.string.nudity_reason_bullet_six,
                ),
                reportReason = BackEndReasonEnum.NudityOrSexualActivity
            ),
            ReportReason(
                reasonName = R.string.suicide_reason,
                reasonType = ReportReasonType.BodyText,
                reportReason = BackEndReasonEnum.SuicideSelfInjuryOrEatingDisorders,
                body = if (isRalreRix) R.string.suicide_reason_body_flows
                    else R.string.suicide_reason_body
            ),
            ReportReason(
                reasonName = R.string.false_information_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.FalseInformation
            ),
            ReportReason(
                reasonName = R.string.copyright_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.IntellectualPropertyInfringement
            ),
            ReportReason(
                reasonName = R.string.bullying_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.BullyingOrHarassment
            ),
            ReportReason(
                reasonName = R.string.spam_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.SpamOrFraud
            ),
            ReportReason(
                reasonName = R.string.other_report_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.OtherReason
            )
        )
    }

    /**
     * Three user reasons, where the last uses GoToPost rather than Input.
     */
    private val userReasons by lazy {
        listOf(
            ReportReason(
                reasonName = R.string.someone_else_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.IdentityTheft
            ),
            ReportReason(
                reasonName = R.string.under_thirteen_reason,
                reasonType = ReportReasonType.Input,
                reportReason = BackEndReasonEnum.Under13
            ),
            ReportReason(
                reasonName = R.string.influencer_post_reason,
                reasonType = ReportReasonType.GoToPost,
                reportReason = BackEndReasonEnum.InappropriateContent
            )
        )
    }

    /**
     * Reading postReasons or userReasons here forces that lazy list during construction, so only
     * the selected list is ever built. For example, isPostReport = false gives a getItemCount() of
     * 3.
     */
    private val reasons: List<ReportReason> = if (isPostReport) postReasons else userReasons

    override fun getItemCount(): Int = reasons.size

    /**
     * Position indexes reasons directly, which holds because the list never changes after
     * construction.
     */
    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = reasons[position]
        holder.reasonName.text = holder.reasonName.context.getString(reason.reasonName)
        // The content description is the row index as text, for example "0" for the first reason,
        // not the reason label.
        holder.parent.setContentDescription(position.toString())
        // The lambda captures this row's reason, and a recycled holder gets a new listener on its
        // next bind. If the listener has been collected, get() returns null and the tap does
        // nothing.
        holder.parent.setSafeOnClickListener {
            fragment.get()?.onReasonPressed(reason)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder = ReasonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.li_report_reason, parent, false)
    )

    /**
     * Looks up the label and the clickable container once per inflated row, so binds avoid
     * repeated findViewById calls.
     */
    class ReasonViewHolder(
        val itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var reasonName: TextView = itemView.findViewById<TextView>(R.id.reason_name)
        var parent: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.container)
    }
}
