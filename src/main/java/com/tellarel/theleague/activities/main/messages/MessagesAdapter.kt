/*
 * Shows a paged list of event items in a RecyclerView. Each item is either an attending-event row
 * with swipe actions or a footer with text. The adapter picks a layout-id view type from the
 * item's subclass, builds the matching holder and binds it. Each event row is then registered with
 * a swipe item manager, and every swipe interface call is passed straight to that manager. The
 * diff comparator identifies events by id and footers by text, and compares contents with equals.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemMangerImpl
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.util.Attributes
import com.tellarel.theleague.R
import com.tellarel.theleague.adapters.MessagesAdapter as MessageListAdapter
import com.tellarel.theleague.adapters.MessageViewHolder
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.BitmapUtil
import com.tellarel.theleague.extensions.setGone
import com.tellarel.theleague.extensions.setTextOrGone
import com.tellarel.theleague.extensions.setTextOrHide
import com.tellarel.theleague.extensions.setVisible
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface

@ExperimentalCoroutinesApi
class MessagesAdapter(
        private val ctx: Context,
        private val listener: MessageListAdapter.MessageActionListener,
) : PagingDataAdapter<EventsViewModel.EventItem, RecyclerView.ViewHolder>(COMPARATOR), SwipeItemMangerInterface, SwipeAdapterInterface {
    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<EventsViewModel.EventItem>() {
            override fun areContentsTheSame(oldItem: EventsViewModel.EventItem, newItem: EventsViewModel.EventItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: EventsViewModel.EventItem, newItem: EventsViewModel.EventItem): Boolean {
                // Two items match only when they are the same subclass with equal event id or
                // equal footer text. An event and a footer never match, so DiffUtil treats a
                // switch between them at one spot as a removal plus an insertion.
                return (oldItem is EventsViewModel.EventItem.AttendingEventItem && newItem is EventsViewModel.EventItem.AttendingEventItem && oldItem.event.id == newItem.event.id)
                        || (oldItem is EventsViewModel.EventItem.FooterItem && newItem is EventsViewModel.EventItem.FooterItem && oldItem.text == newItem.text)
            }
        }
    }

    /**
     * Tracks which swipe layouts are open, by adapter position. Every SwipeItemMangerInterface and
     * SwipeAdapterInterface override below delegates to it.
     */
    private var swipeItemManager: SwipeItemMangerImpl = SwipeItemRecyclerMangerImpl(this)

    /**
     * One listener instance is shared by all rows. Removing it before adding keeps a recycled
     * holder from having it registered twice.
     */
    private val pulseSwipeListener = PulseSwipeListener()

    private fun bindEventItem(holderOrig: RecyclerView.ViewHolder, position: Int, event: AttendingEvent) {
        // The cast relies on getItemViewType returning messages_item for this position, so that
        // onCreateViewHolder built a MessageViewHolder.
        val holder: MessageViewHolder = holderOrig as MessageViewHolder

        holder.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        holder.swipeLayout.removeSwipeListener(pulseSwipeListener)
        holder.swipeLayout.addSwipeListener(pulseSwipeListener)

        // A no-op double-click handler and a long-click that returns false are set on every bind.
        // This replaces whatever handlers a recycled holder still carries.
        holder.swipeLayout.setOnDoubleClickListener { _, _ ->
        }
        holder.swipeLayout.setOnLongClickListener {
            false
        }

        // Holders are recycled, so views that event rows never use are hidden again on each bind.
        holder.swipeBlockFlagLayout.setGone()
        holder.rematchButton.setGone()
        holder.swipeActiveMvdLayout.setGone()
        holder.swipeInactiveMvdLayout.setGone()

        val res: Resources = ctx.resources
        holder.title.setTextOrHide(event.title)
        holder.details.setTextOrHide(event.details)

        // A null message hides the tagline. Otherwise a ".gif" message wins first, then a message
        // containing the photo fallback text with its "%s" removed. Any other message is shown as
        // is.
        event.message.let { message ->
            if (message == null) {
                holder.tagline.setGone()
            } else {
                // GIF and photo messages show a tagline instead of the raw message text
                when {
                    message.contains(".gif") -> {
                        holder.tagline.setTextOrHide(CurrentSession.getGlobalSettings().gif_message_tagline)
                    }
                    message.contains(
                            CurrentSession.getGlobalSettings().fallback_photo_message_text.replace(
                                    "%s",
                                    ""
                            )
                    ) -> {
                        holder.tagline.setTextOrHide(CurrentSession.getGlobalSettings().photo_message_tagline_for_event)
                    }

                    else -> holder.tagline.setTextOrHide(message)
                }
                // The colour is set only when a message exists; a hidden tagline keeps whatever
                // colour it had.
                holder.tagline.setTextColor(ContextCompat.getColor(ctx, event.messageColor))

            }
        }

        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The circle keeps its space when not needed,
        // so the row layout does not shift.
        holder.notificationCircle.visibility = if (event.requiresNotification()) 0 else 4

        // Collects up to three parts, skipping a null secondary detail and empty match or friend
        // lists. For example, secondary details "Tonight" plus 2 matches and 0 friends gives
        // "Tonight • " followed by the plural string for 2 matches. With no parts the text is
        // empty.
        val subDetails = mutableListOf<String>()
        event.secondaryDetails?.let {
            subDetails.add(it)
        }
        event.eventAttendance?.let {
            if (it.matches.isNotEmpty()) {
                val quantity = it.matches.size
                subDetails.add(res.getQuantityString(R.plurals.numberOfMatches, quantity, quantity))
            }
            if (it.friends.isNotEmpty()) {
                val quantity = it.friends.size
                subDetails.add(res.getQuantityString(R.plurals.numberOfFriends, quantity, quantity))
            }
        }
        val secondaryDetails = subDetails.joinToString(" • ")
        holder.secondaryDetails.setTextOrGone(secondaryDetails, holder.secondaryDetails.visibility == View.GONE)

        // Watermarks are shown only on API 26 and above, and hidden below it. A member-created
        // event is checked before an online one, so an event that is both gets the member logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val topLogo = when {
                event.isMemberCreatedEvent() -> R.drawable.member_event_top
                event.isOnlineEvent() -> R.drawable.online_event_top
                else -> R.drawable.league_watermark
            }
            holder.watermarkTop.setBackgroundResource(topLogo)
            holder.watermarkTop.setVisible()
            holder.watermarkBot.setVisible()
            holder.watermarkBorder.setVisible()
        } else {
            holder.watermarkTop.setGone()
            holder.watermarkBot.setGone()
            holder.watermarkBorder.setGone()
        }

        val imageURL = event.imageURL
        // Without an image URL, the header background is turned off and the title is shown as text
        // in place of the image. With a URL, the photo loads through BitmapUtil and the custom
        // title and profile picture are hidden.
        if (imageURL == null) {
            holder.setHeaderBackground(false)
            holder.image.setGone()
            holder.customEventTitle.setVisible()
            holder.customEventTitle.text = event.title
        } else {
            BitmapUtil.loadPhotoGlideContext(ctx, imageURL, holder.image)
            holder.customEventTitle.setGone()
            holder.profilePicLayout.setGone()
            holder.image.setVisible()
        }
        // Expiry and turn indicators are hidden for every event row.
        holder.expiry.setGone()
        holder.expiryBar.setGone()
        holder.yourTurnLabel.setGone()

        // The lambdas capture the position at bind time, so the listener gets the position the row
        // had when it was last bound.
        holder.swipeExpire.setOnClickListener { listener.mute(event, position) }
        holder.image.setOnClickListener { listener.delete(event, position) }
        holder.foregroundView.setOnClickListener { listener.skip(event, position) }

        // Runs after all view setup so the swipe manager can apply the stored open or closed state
        // for this position to the row.
        swipeItemManager.bind(holder.itemView, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a paging placeholder. A null item is simply not bound here.
        val it = getItem(position)
        it?.let { item ->
            when (item) {
                is EventsViewModel.EventItem.AttendingEventItem -> bindEventItem(holder, position, item.event)
                is EventsViewModel.EventItem.FooterItem -> (holder as FooterViewHolder).setText(item.text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The view type is the layout id from getItemViewType. Any type other than
            // messages_item builds a footer.
            R.layout.messages_item -> MessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.messages_item,
                            parent,
                            false
                    )
            )
            else -> FooterViewHolder.create(parent)
        }
    }

    /**
     * Every position uses the same id. It names the SwipeLayout inside a row that the swipe
     * manager controls.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.message_item_swipeLayout
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion makes construction fail at once if the inflated layout lacks the
         * footer text view.
         */
        private val textView: TextView = view.findViewById<TextView>(R.id.message_footer_text)!!

        fun setText(text: String) {
            textView.text = text
        }

        companion object {
            fun create(parent: ViewGroup): FooterViewHolder {
                val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.view_message_list_footer, parent, false)
                return FooterViewHolder(view)
            }
        }
    }

    override fun getOpenLayouts(): List<SwipeLayout?>? {
        return swipeItemManager.getOpenLayouts()
    }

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

    override fun isOpen(position: Int): Boolean {
        return swipeItemManager.isOpen(position)
    }

    override fun getMode(): Attributes.Mode? {
        return swipeItemManager.getMode()
    }

    override fun removeShownLayouts(layout: SwipeLayout?) {
        swipeItemManager.removeShownLayouts(layout)
    }

    override fun getOpenItems(): List<Int?>? {
        return swipeItemManager.getOpenItems()
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EventsViewModel.EventItem.AttendingEventItem -> R.layout.messages_item
            is EventsViewModel.EventItem.FooterItem -> R.layout.view_message_list_footer
            // A null item, such as a placeholder that is not yet loaded, has no view type and
            // throws instead of being given a default view.
            null -> throw UnsupportedOperationException("Unknown view")
        }
    }
}
