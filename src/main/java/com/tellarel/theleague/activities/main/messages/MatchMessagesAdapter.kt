/*
 * Binds a paged list of Match rows into swipeable message items, each with an avatar, title,
 * tagline, expiry display and swipe-revealed actions. PagingDataAdapter supplies items and uses
 * the private diff callback to decide which rows to rebind, while bindMatch sets every view's
 * visibility and click handler from the Match and the current session. Clicks go out through the
 * MessageActionListener with the match and its adapter position. Open/closed swipe state is kept
 * by a SwipeItemRecyclerMangerImpl, and the swipe interface overrides delegate to it.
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
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemMangerImpl
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MessagesFragment
import com.tellarel.theleague.adapters.MessageViewHolder
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.UserState
import com.tellarel.theleague.extensions.setTextOrGone
import com.tellarel.theleague.extensions.setTextOrHide
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.BitmapUtil

/**
 * The adapter is its own swipe manager interface, so callers query or change open rows through it,
 * and bindMatch registers each row with swipeItemManager.
 */
class MatchMessagesAdapter(
    private val ctx: Context,
    private val listener: MessagesAdapter.MessageActionListener
) : PagingDataAdapter<Match, RecyclerView.ViewHolder>(diffCallback),
    SwipeItemMangerInterface,
    SwipeAdapterInterface {

    companion object {
        /**
         * Kept in the companion object so the instance exists before the superclass constructor
         * receives it.
         */
        private val diffCallback = MatchDiffCallback()
    }

    /**
     * Tracks which positions are open and the current swipe mode, and restores that state when
     * bindMatch hands it a recycled row.
     */
    private var swipeItemManager: SwipeItemMangerImpl = SwipeItemRecyclerMangerImpl(this)

    /**
     * One instance is shared by every row, which is why bindMatch removes it before adding it
     * again.
     */
    private val pulseSwipeListener = PulseSwipeListener()

    private class MatchDiffCallback : DiffUtil.ItemCallback<Match>() {
        // Only id, viewed_match and match_type (an accepted friend request) are compared, so a change
        // to any other field of a Match with the same id does not rebind its row.
        override fun areContentsTheSame(oldItem: Match, newItem: Match) = oldItem.id == newItem.id &&
                oldItem.viewed_match == newItem.viewed_match && oldItem.match_type == newItem.match_type

        // Rows are matched by id alone, so a Match whose id is unchanged keeps its row and is
        // rebound, not re-inserted.
        override fun areItemsTheSame(oldItem: Match, newItem: Match) = oldItem.id == newItem.id
    }

    /**
     * Each time a row starts to open, plays a 500 ms pulse after a 10 ms delay on the four swipe
     * action icons.
     */
    class PulseSwipeListener : SimpleSwipeListener() {
        override fun onStartOpen(layout: SwipeLayout) {
            YoYo.with(Techniques.Pulse).duration(500).delay(10).playOn(layout.findViewById(R.id.message_swipe_action_remove))
            YoYo.with(Techniques.Pulse).duration(500).delay(10).playOn(layout.findViewById(R.id.message_swipe_action_flag))
            YoYo.with(Techniques.Pulse).duration(500).delay(10).playOn(layout.findViewById(R.id.message_swipe_action_expire))
            YoYo.with(Techniques.Pulse).duration(500).delay(10).playOn(layout.findViewById(R.id.message_swipe_action_push_enabled_icon))
        }
    }

    /**
     * Recycled holders keep whatever the previous match left behind, so this method reassigns
     * visibility and listeners on each bind. Later blocks overwrite earlier ones, so the order of
     * the blocks decides the final state.
     */
    private fun bindMatch(holder: MessageViewHolder, position: Int) {
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        // Without the removal, a recycled SwipeLayout would gather another copy of the listener on
        // every bind and pulse several times.
        holder.swipeLayout.removeSwipeListener(pulseSwipeListener)
        holder.swipeLayout.addSwipeListener(pulseSwipeListener)

        holder.swipeLayout.setOnDoubleClickListener { _, _ ->
            // Empty handler
        }

        // Returning false leaves the long press unconsumed.
        holder.swipeLayout.setOnLongClickListener {
            false
        }

        // getItem returns null for a position that is not loaded yet, and this cast then throws.
        val match = getItem(position) as Match
        // A match whose type is 5 gets no foreground or image click handler unless
        // MessagesFragment.canSeeHeartedYou() is true.
        if (match.type != 5 || MessagesFragment.canSeeHeartedYou()) {
            holder.foregroundView.setOnClickListener { listener.skip(match, position) }
        }

        var imageURL = match.imageURL

        if (imageURL != null) {
            BitmapUtil.loadPhotoGlideContext(ctx, imageURL, holder.image)
        }

        if (match.type != 5 || MessagesFragment.canSeeHeartedYou()) {
            holder.image.setOnClickListener { listener.delete(match, position) }
        }

        val secondaryDetails = match.secondaryDetails
        val person = match.person

        // Swiping is turned off when the match has no person or its person is a concierge.
        val swipeEnabled = person != null && !person.isConcierge
        holder.swipeLayout.setSwipeEnabled(swipeEnabled)
        holder.swipePushEnabled.visibility = View.GONE
        holder.swipeBlockFlagLayout.visibility = View.VISIBLE
        holder.swipeInactiveMvdLayout.visibility = View.GONE
        holder.actionButtonsLayout.visibility = if (match.isFriendshipPending()) View.VISIBLE else View.GONE
        holder.secondaryDetails.visibility = if (match.isFriendshipPending()) View.GONE else View.VISIBLE

        // The active video-date action is shown only when a user is signed in, that user is
        // InLeague, and the global setting enables match video dates. The fromExpiredQuery block
        // below can hide it again.
        with(CurrentSession.getCurrentUser()) {
            if (this == null) {
                holder.swipeActiveMvdLayout.visibility = View.GONE
            } else if (userState != UserState.InLeague || !CurrentSession.getGlobalSettings().isMatchVideoDateEnabled) {
                holder.swipeActiveMvdLayout.visibility = View.GONE
            } else {
                holder.swipeActiveMvdLayout.visibility = View.VISIBLE
            }
        }

        val expiryDate = match.expiryDate

        // The !! means this branch needs shouldShowYourTurn() to imply a non-null expiryDate, or
        // it throws. With no expiry date, the expire action, bar and label are hidden. Otherwise
        // the bar is set from the date.
        if (match.shouldShowYourTurn()) {
            holder.expiry.visibility = View.VISIBLE
            holder.yourTurnLabel.visibility = View.VISIBLE
            holder.expiryBar.visibility = View.GONE
            holder.expiry.text = expiryDate!!.description
        } else if (expiryDate == null) {
            holder.yourTurnLabel.visibility = View.GONE
            holder.swipeExpireLayout.visibility = View.GONE
            holder.expiryBar.visibility = View.GONE
        } else {
            holder.expiry.visibility = View.VISIBLE
            holder.yourTurnLabel.visibility = View.GONE
            holder.expiryBar.visibility = View.VISIBLE
            holder.expiryBar.set(expiryDate)
            holder.expiry.text = expiryDate.description
        }

        // Expired-query rows override the expiry results above. They hide the active video-date,
        // expire and friendship views and show the rematch button, and the inactive video-date
        // action follows the global setting.
        if (match.fromExpiredQuery) {
            holder.swipeActiveMvdLayout.visibility = View.GONE
            if (CurrentSession.getGlobalSettings().isMatchVideoDateEnabled == false) {
                holder.swipeInactiveMvdLayout.visibility = View.GONE
            } else {
                holder.swipeInactiveMvdLayout.visibility = View.VISIBLE
            }
            holder.swipeExpireLayout.visibility = View.GONE
            holder.expiryBar.visibility = View.GONE
            holder.yourTurnLabel.visibility = View.GONE
            holder.actionButtonsLayout.visibility = View.GONE
            holder.secondaryDetails.visibility = View.VISIBLE
            holder.rematchButton.visibility = View.VISIBLE
            holder.rematchButton.setOnClickListener { listener.dismiss(match, position) }
        } else if (match.requestedFriendship()) {

            holder.swipeExpireLayout.visibility = View.VISIBLE
            holder.pendingClickLayout.visibility = View.GONE
            holder.rejectClickLayout.visibility = View.VISIBLE
            holder.acceptClickLayout.visibility = View.VISIBLE
            holder.rematchButton.visibility = View.GONE
            holder.rejectClickLayout.setOnClickListener { listener.acceptFriendship(match, position) }
            holder.acceptClickLayout.setOnClickListener { listener.declineFriendship(match, position) }
        } else {
            holder.expiry.visibility = View.VISIBLE
            holder.pendingClickLayout.visibility = View.VISIBLE
            holder.rejectClickLayout.visibility = View.GONE
            holder.acceptClickLayout.visibility = View.INVISIBLE
            holder.rematchButton.visibility = View.GONE

        }

        // Placed after the expiry branches so a concierge row never shows expiry text or a bar,
        // whatever those branches chose.
        if (match.person != null && match.person!!.isConcierge) {
            holder.expiry.visibility = View.GONE
            holder.expiryBar.visibility = View.GONE
        }


        holder.title.setTextOrHide(match.title)
        holder.details.setTextOrHide(match.details)
        // Must run after every secondaryDetails visibility assignment above, because it passes
        // whether that view ended up GONE.
        holder.secondaryDetails.setTextOrGone(secondaryDetails, holder.secondaryDetails.visibility == View.GONE)

        // A message containing ".gif" shows the GIF tagline. Otherwise the fallback photo text,
        // with its "%s" placeholder stripped so the rest can match as a substring, selects the
        // photo tagline. Any other message, including null, is shown as is.
        var tagline = if (match.message?.contains(".gif") == true) {
            CurrentSession.getGlobalSettings().gif_message_tagline
        } else {
            val showPhotoTagline =
                match.message?.contains(CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", "")) ?: false;

            if (showPhotoTagline) {
                CurrentSession.getGlobalSettings().photo_message_tagline_for_match
            } else {
                match.message
            }
        }

        holder.tagline.setTextOrHide(tagline)
        holder.tagline.setTextColor(ContextCompat.getColor(ctx, match.messageColor))


        // INVISIBLE rather than GONE keeps the circle's space, so the row layout does not shift
        // once a match is viewed.
        holder.notificationCircle.visibility = if (match.viewed_match) View.INVISIBLE else View.VISIBLE

        holder.swipeExpire.setOnClickListener { listener.mute(match, position) }
        holder.swipeFlag.setOnClickListener { listener.expire(match, position) }
        holder.swipeRemove.setOnClickListener { listener.removeMessage(match, position) }
        holder.swipeActiveMvd.setOnClickListener { listener.openProfile(match, position) }
        holder.swipeInactiveMvd.setOnClickListener { listener.flag(match, position) }

        // Runs last so the manager sees this position and can reopen or close the row to match its
        // stored state.
        swipeItemManager.bind(holder.itemView, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates MessageViewHolder, so this cast holds for every
        // row.
        bindMatch(holder as MessageViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.messages_item, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * The same id for every position, so the swipe manager finds the SwipeLayout inside each row
     * by this id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int = R.id.message_item_swipeLayout
    /**
     * This and the remaining overrides forward unchanged to swipeItemManager, which owns all
     * open/closed state.
     */
    override fun getOpenLayouts(): MutableList<SwipeLayout>? = swipeItemManager.getOpenLayouts()
    override fun setMode(mode: Attributes.Mode?) {
        swipeItemManager.setMode(mode)
    }

    override fun closeAllExcept(layout: SwipeLayout?) {
        swipeItemManager.closeAllExcept(layout)
    }

    override fun openItem(position: Int) {
        swipeItemManager.openItem(position)
    }

    override fun closeAllItems() {
        swipeItemManager.closeAllItems()
    }

    override fun closeItem(position: Int) {
        swipeItemManager.closeItem(position)
    }

    override fun isOpen(position: Int): Boolean = swipeItemManager.isOpen(position)

    override fun getMode(): Attributes.Mode? = swipeItemManager.getMode()

    override fun removeShownLayouts(layout: SwipeLayout?) {
        swipeItemManager.removeShownLayouts(layout)
    }

    override fun getOpenItems(): MutableList<Int>? = swipeItemManager.getOpenItems()
}
