/*
 * Binds paged Prospect items into message rows for a RecyclerView, always using MessageViewHolder.
 * Paging supplies the items. The comparator lets DiffUtil match rows by id and detect changes in
 * the displayed fields. Each bind sets every view's state and wires the row's clicks to the
 * caller's callbacks, passing the prospect and its adapter position.
 */
package com.tellarel.theleague.activities.main.messages

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.R
import com.tellarel.theleague.adapters.MessageViewHolder
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.extensions.setGone
import com.tellarel.theleague.extensions.setTextOrHide
import com.tellarel.theleague.extensions.setVisible
import com.tellarel.theleague.util.BitmapUtil

class ProspectAdapter(private val ctx: Context,
                      private val onProfileOpen: (prospect: Prospect, position: Int) -> Unit,
                      private val onPowerMove: (prospect: Prospect, position: Int) -> Unit,
                      private val onInstantMatch: (prospect: Prospect, position: Int) -> Unit,
                      private val onFlag: (prospect: Prospect, position: Int) -> Unit
) : PagingDataAdapter<Prospect, RecyclerView.ViewHolder>(comparator) {
  companion object {
    /**
     * Items match by id. Contents count as equal only when the id and every field shown in the row
     * are equal, so a change to any of them rebinds the row.
     */
    private val comparator = object : DiffUtil.ItemCallback<Prospect>() {
      override fun areItemsTheSame(oldItem: Prospect, newItem: Prospect) = oldItem.getId() == newItem.getId()
      override fun areContentsTheSame(oldItem: Prospect, newItem: Prospect) = oldItem.getId() == newItem.getId() &&
          oldItem.imageURL == newItem.imageURL && oldItem.paidToSkip == newItem.paidToSkip &&
          oldItem.title == newItem.title && oldItem.details == newItem.details &&
          oldItem.secondaryDetails == newItem.secondaryDetails && oldItem.message == newItem.message
    }
  }

  /**
   * Suppresses the resource-type lint check raised where drawable ids are passed to
   * ContextCompat.getColor below.
   */
  @SuppressLint("ResourceType")
  private fun bindProspect(holder: MessageViewHolder, position: Int) {
    // Assumes the item at this position is loaded, because the non-null assertion throws if
    // getItem returns null.
    val prospect = getItem(position)!!
    prospect.imageURL?.let {
      BitmapUtil.loadPhotoGlideContext(ctx, it, holder.image)
    }
    holder.image.setOnClickListener { onProfileOpen(prospect, position) }

    // Each view's visibility is set explicitly because a recycled holder may still carry state
    // from another row's bind.
    holder.rematchButton.setGone()
    holder.actionButtonsLayout.setVisible()
    holder.rejectClickLayout.setGone()
    holder.pendingClickLayout.setGone()
    holder.acceptClickLayout.setGone()
    holder.powerActionButton.setVisible()
    holder.instantMatchButton.setVisible()
    holder.swipeBlockFlagLayout.setVisible()
    holder.swipeFlag.setVisible()
    holder.blockActionLayout.setGone()
    holder.swipeExpireLayout.setGone()
    holder.swipeActiveMvdLayout.setGone()
    holder.swipeInactiveMvdLayout.setGone()
    holder.powerActionButton.setBackgroundResource(R.drawable.power_move_background)
    holder.powerActionButton.setTextColor(ContextCompat.getColor(ctx, R.drawable.power_move_text_color))
    holder.powerActionButton.setOnClickListener { onPowerMove(prospect, position) }
    holder.instantMatchButton.setBackgroundResource(R.drawable.selector_button_league_blue)
    holder.instantMatchButton.setTextColor(ContextCompat.getColor(ctx, R.drawable.instant_match_button_text_color))
    holder.instantMatchButton.setOnClickListener { onInstantMatch(prospect, position) }
    // Power move is disabled when paidToSkip is true and enabled otherwise. Both branches set the
    // flag so a recycled holder never keeps the old state.
    if (prospect.paidToSkip) {
      holder.powerActionButton.isEnabled = false
    } else {
      holder.powerActionButton.isEnabled = true
    }
    holder.instantMatchButton.isEnabled = true
    holder.foregroundView.setOnClickListener { onProfileOpen(prospect, position) }
    holder.swipeFlag.setOnClickListener { onFlag(prospect, position) }

    holder.title.setTextOrHide(prospect.title)
    holder.details.setTextOrHide(prospect.details)
    holder.secondaryDetails.setTextOrHide(prospect.secondaryDetails)
    // The prospect's message is shown in the tagline view.
    holder.tagline.setTextOrHide(prospect.message)
  }

  /**
   * The cast is unconditional because onCreateViewHolder creates only MessageViewHolder, whatever
   * the view type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val myHolder = holder as MessageViewHolder
    bindProspect(myHolder, position)
  }

  /**
   * Inflates with attachToRoot false so RecyclerView attaches the row itself. The viewType
   * argument is not used.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
          MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.messages_item, parent, false))
}
