/*
 * Binds a paged list of MutualFriend items into the messages_item row layout as a card with a
 * reject control and a match button. PagingDataAdapter diffs incoming pages with the comparator.
 * Binding hides the swipe, expiry, pending, accept and rematch parts of MessageViewHolder. Taps on
 * the photo, the reject area and the match button go to the three callbacks with the item and its
 * adapter position.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.adapters.MessageViewHolder
import com.tellarel.theleague.db.MutualFriend
import com.tellarel.theleague.extensions.setTextOrGone
import com.tellarel.theleague.extensions.setTextOrHide
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.BitmapUtil

class MutualFriendAdapter(private val ctx: Context,
                          private val onProfileOpen: ((MutualFriend, Int) -> Unit),
                          private val onReject: ((MutualFriend, Int) -> Unit),
                          private val onMatch: ((MutualFriend, Int) -> Unit)) :
    PagingDataAdapter<MutualFriend, RecyclerView.ViewHolder>(COMPARATOR) {

    companion object {
        /**
         * Ids decide row identity. The field list in areContentsTheSame must cover what
         * onBindViewHolder shows, or a change to an omitted field would not redraw the row.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<MutualFriend>() {
            override fun areItemsTheSame(oldItem: MutualFriend,
                                         newItem: MutualFriend): Boolean {
                return oldItem.getId() == newItem.getId()
            }

            override fun areContentsTheSame(oldItem: MutualFriend,
                                            newItem: MutualFriend): Boolean {
                return oldItem.getId() == newItem.getId() &&
                    oldItem.imageURL == newItem.imageURL &&
                    oldItem.title == newItem.title &&
                    oldItem.details == newItem.details &&
                    oldItem.secondaryDetails == newItem.secondaryDetails &&
                    oldItem.message == newItem.message &&
                    oldItem.messageColor == newItem.messageColor
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.messages_item, parent, false)
        return MessageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder.
        val mutualFriendViewHolder = holder as MessageViewHolder
        val mutualFriend = getItem(position) as MutualFriend
        val imageURL = mutualFriend.imageURL
        if (imageURL != null) {
            BitmapUtil.loadPhotoGlideContext(ctx, imageURL, mutualFriendViewHolder.image)
        }
        // The listeners capture the position at bind time and pass it unchanged to each callback.
        mutualFriendViewHolder.image.setOnClickListener { onProfileOpen(mutualFriend, position) }
        // Each swipe, expiry and action part is set explicitly on every bind, so a recycled view
        // keeps none of the state it had before.
        mutualFriendViewHolder.swipeLayout.setSwipeEnabled(false)
        mutualFriendViewHolder.swipeActiveMvdLayout.setVisibility(View.GONE)
        mutualFriendViewHolder.swipeInactiveMvdLayout.setVisibility(View.GONE)
        mutualFriendViewHolder.secondaryDetails.setVisibility(View.VISIBLE)
        mutualFriendViewHolder.actionButtonsLayout.setVisibility(View.VISIBLE)
        mutualFriendViewHolder.rejectClickLayout.setVisibility(View.VISIBLE)
        mutualFriendViewHolder.rejectClickLayout.setOnClickListener {
            onReject(mutualFriend, position)
        }
        mutualFriendViewHolder.powerActionButton.text = LeagueApp.getInstance().getText(R.string.match)
        mutualFriendViewHolder.powerActionButton.visibility = View.VISIBLE
        mutualFriendViewHolder.powerActionButton.setOnClickListener {
            onMatch(mutualFriend, position)
        }
        mutualFriendViewHolder.swipeExpireLayout.setVisibility(View.GONE)
        mutualFriendViewHolder.expiryBar.setVisibility(View.GONE)
        mutualFriendViewHolder.yourTurnLabel.setVisibility(View.GONE)
        mutualFriendViewHolder.pendingClickLayout.setVisibility(View.GONE)
        mutualFriendViewHolder.rematchButton.setVisibility(View.GONE)
        mutualFriendViewHolder.acceptClickLayout.setVisibility(View.GONE)
        val secondaryDetails = mutualFriend.secondaryDetails
        mutualFriendViewHolder.title.setTextOrHide(mutualFriend.title)
        mutualFriendViewHolder.details.setTextOrHide(mutualFriend.details)
        // The second argument is false here, because secondaryDetails was made VISIBLE earlier in
        // this method.
        mutualFriendViewHolder.secondaryDetails.setTextOrGone(secondaryDetails, mutualFriendViewHolder.secondaryDetails.visibility == View.GONE)
        // A message counts as a gif if it contains ".gif" anywhere, for example a link ending in
        // .gif.
        val isGif = mutualFriend.message?.contains(".gif") ?: false
        // only checked when the message is not a gif
        var isFallbackImage = !isGif && (mutualFriend.message?.contains(CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", ""))?: false)
        // Gif and fallback-photo messages are replaced by taglines from the global settings; other
        // messages are shown as they are. The fallback check removes "%s" from the template and
        // searches for the rest, so a template "Sent %s" matches any message containing "Sent ".
        val messageText = if (isGif) {
            CurrentSession.getGlobalSettings().gif_message_tagline
        } else if (isFallbackImage) {
            CurrentSession.getGlobalSettings().photo_message_tagline_for_match
        } else mutualFriend.message
        mutualFriendViewHolder.tagline.setTextOrHide(messageText)
        // messageColor is treated as a color resource id and resolved through ctx.
        mutualFriendViewHolder.tagline.setTextColor(ContextCompat.getColor(ctx, mutualFriend.messageColor))
    }
}
