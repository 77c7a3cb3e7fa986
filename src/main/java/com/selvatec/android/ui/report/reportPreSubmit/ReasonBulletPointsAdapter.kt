/*
 * Shows a list of string resource ids as bullet rows in a RecyclerView: each row is inflated from
 * one layout, its text view is looked up once per holder, then filled per position.
 */
package com.selvatec.android.ui.report.reportPreSubmit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welledor.sdk.R

/**
 * Adapter for management of bullet point items
 * Receives a list of string resource ids for the bullet points
 */
class ReasonBulletPointsAdapter(val bulletPoints: List<Int>) : RecyclerView.Adapter<ReasonBulletPointsAdapter.ReasonBulletPointViewHolder>() {

    class ReasonBulletPointViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bullet : TextView = itemView.findViewById<TextView>(R.id.bullet_name)
    }

    override fun getItemCount(): Int {
        return bulletPoints.size
    }

    override fun onBindViewHolder(holder: ReasonBulletPointViewHolder, position: Int) {
        val bullet = bulletPoints[position]
        // Content description is the zero-based index, such as "2" for the third bullet, not the
        // bullet text.
        holder.bullet.contentDescription = position.toString()
        // Resolves the id through the view's context; an id with no string resource throws.
        holder.bullet.text = holder.bullet.context.getString(bullet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonBulletPointViewHolder {
        return ReasonBulletPointViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.li_bullet_point_layout,
                parent,
                false
            )
        )
    }
}
