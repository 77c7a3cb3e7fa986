package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Parent class for the Feed ViewHolders.
 */
abstract class FeedViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
