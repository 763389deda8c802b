/*
 * Shows a paged list of attended events plus footer rows in a RecyclerView, with each event row
 * wrapped in a swipe layout. Paging supplies the items, and COMPARATOR decides which updates are
 * moves and which are content changes. getItemViewType picks a layout id, onCreateViewHolder turns
 * that id into a MessageViewHolder or FooterViewHolder, and onBindViewHolder fills the holder in.
 * Event rows send their click targets to the MessageActionListener, and one shared
 * PulseSwipeListener animates swipes as they open. The swipe interface methods all forward to
 * itemManager, and each bound event row registers itself with it.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.Context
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
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.tellarel.theleague.R
import com.tellarel.theleague.adapters.MessageViewHolder
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.extensions.setGone
import com.tellarel.theleague.extensions.setTextOrGone
import com.tellarel.theleague.extensions.setTextOrHide
import com.tellarel.theleague.extensions.setVisible
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.BitmapUtil

class MessagesAdapter2(
    private val context: Context,
    private val listener: MessagesAdapter.MessageActionListener
) : PagingDataAdapter<GroupsViewModel.Item, RecyclerView.ViewHolder>(COMPARATOR), SwipeItemMangerInterface, SwipeAdapterInterface {

    companion object {

        // This is used to compare items in the list.
        private val COMPARATOR = object : DiffUtil.ItemCallback<GroupsViewModel.Item>() {
            override fun areContentsTheSame(oldItem: GroupsViewModel.Item, newItem: GroupsViewModel.Item): Boolean =
                    oldItem == newItem

            // Events match by id and footers by text, so a pair of one event and one footer is
            // never the same item. For example, two events with id 7 but different titles match
            // here, and areContentsTheSame then reports them as changed.
            override fun areItemsTheSame(oldItem: GroupsViewModel.Item, newItem: GroupsViewModel.Item): Boolean =
                    (oldItem is GroupsViewModel.Item.Event && newItem is GroupsViewModel.Item.Event &&
                        oldItem.event.id == newItem.event.id

                    ) ||
                    (oldItem is GroupsViewModel.Item.Footer && newItem is GroupsViewModel.Item.Footer &&
                            oldItem.text == newItem.text)
        }
    }

    /**
     * Keeps the open and closed swipe state for the rows, and every swipe interface method below
     * delegates to it.
     */
    var itemManager: SwipeItemMangerImpl = SwipeItemRecyclerMangerImpl(this)

    /**
     * One listener instance is shared by all rows, which lets bindEventItem remove it by identity
     * before adding it again.
     */
    private val pulseSwipeListener = PulseSwipeListener()

    private fun bindEventItem(holder: MessageViewHolder, position: Int, event: AttendingEvent) {
        val resources = context.resources
        val eventId = event.id!!

        holder.swipeLayout.apply {
            holder.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            // Holders are recycled, so removing the listener before adding it keeps one
            // registration per layout across repeated binds.
            holder.swipeLayout.removeSwipeListener(pulseSwipeListener)
            holder.swipeLayout.addSwipeListener(pulseSwipeListener)
            holder.swipeLayout.setOnDoubleClickListener { _, _ -> onSwipeDoubleClick() }
            holder.swipeLayout.setOnLongClickListener { onItemLongClick(it) }
        }
        holder.swipeBlockFlagLayout.setGone()
        holder.rematchButton.setGone()
        holder.swipeActiveMvdLayout.setGone()
        holder.swipeInactiveMvdLayout.setGone()

        val title = event.title
        val details = event.details
        val secondaryDetails = event.secondaryDetails
        holder.title.setTextOrHide(title)
        holder.details.setTextOrHide(details)
        event.message?.let {
            val message = when {
                // The gif check runs first, so a message that would match both rules gets the gif
                // tagline.
                it.contains(".gif") -> CurrentSession.getGlobalSettings().gif_message_tagline
                // The format placeholder is stripped from the fallback text so the fixed part can
                // be matched as a substring of an already formatted message.
                it.contains(CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", "")) -> CurrentSession.getGlobalSettings().photo_message_tagline_for_event
                else -> it
            }
            holder.tagline.setTextOrHide(message)
            holder.tagline.setTextColor(ContextCompat.getColor(context, event.messageColor))
        } ?: run {
            holder.tagline.setGone()
        }
        // INVISIBLE rather than gone keeps the circle's space, so the row layout does not shift
        // when notifications change.
        holder.notificationCircle.visibility = if (event.requiresNotification()) View.VISIBLE else View.INVISIBLE
        val alternateTagline = arrayListOf<String>()
        secondaryDetails?.let { alternateTagline.add(it) }

        val eventAttendance = event.eventAttendance
        // Empty lists add nothing, and with 3 matches the count is passed as both the plural
        // quantity and the format argument.
        eventAttendance?.matches?.takeIf { it.isNotEmpty() }?.size?.let {
            alternateTagline.add(resources.getQuantityString(R.plurals.numberOfMatches, it, it))
        }
        eventAttendance?.friends?.takeIf { it.isNotEmpty() }?.size?.let {
            alternateTagline.add(resources.getQuantityString(R.plurals.numberOfFriends, it, it))
        }
        // Secondary details, match count and friend count are joined with a bullet; if none are
        // present the joined string is empty.
        holder.secondaryDetails.setTextOrGone(alternateTagline.joinToString(" \u2022 "), holder.secondaryDetails.visibility == View.GONE)

        // Watermarks are shown only on API 26 and above, and elsewhere all three views are hidden.
        // A member-created event takes the member watermark even if it is also online.
        if (Build.VERSION.SDK_INT >= 26) {
            val watermarkId = when {
                event.isMemberCreatedEvent() -> R.drawable.member_group_top
                event.isOnlineEvent() -> R.drawable.online_event_top
                else -> R.drawable.league_watermark
            }

            holder.watermarkTop.setBackgroundResource(watermarkId)
            holder.watermarkTop.setVisible()
            holder.watermarkBot.setVisible()
            holder.watermarkBorder.setVisible()
        } else {
            holder.watermarkTop.setGone()
            holder.watermarkBot.setGone()
            holder.watermarkBorder.setGone()
        }
        // With an image URL the photo replaces the custom title. Without one, the title text is
        // shown in place of the image.
        event.imageURL?.let {
            BitmapUtil.loadPhotoGlideContext(context, it, holder.image)
            holder.customEventTitle.setGone()
            holder.profilePicLayout.setGone()
            holder.image.setVisible()
        } ?: run {
            holder.setHeaderBackground(false)
            holder.image.setGone()
            holder.customEventTitle.setVisible()
            holder.customEventTitle.text = event.title
        }
        holder.expiry.setGone()
        holder.expiryBar.setGone()
        holder.yourTurnLabel.setGone()
        // The expire button calls mute, the image calls delete and the foreground calls skip, each
        // with the position captured at bind time.
        holder.swipeExpire.setOnClickListener { onMainClick(event, position, it) }
        holder.image.setOnClickListener { onImageClick(event, position, it) }
        holder.foregroundView.setOnClickListener { onAltActionClick(event, position, it) }
        // Registers this row with the swipe manager for its position so its open state follows the
        // manager across recycling.
        itemManager.bind(holder.itemView, position)
    }

    private fun onSwipeDoubleClick() = Unit

    private fun onImageClick(event: AttendingEvent, position: Int, view: View) {
        listener.delete(event, position)
    }

    private fun onAltActionClick(event: AttendingEvent, position: Int, view: View) {
        listener.skip(event, position)
    }

    /**
     * Returning false leaves the long click unconsumed, so it is not treated as handled.
     */
    private fun onItemLongClick(view: View): Boolean {
        return false
    }

    private fun onMainClick(event: AttendingEvent, position: Int, view: View) {
        listener.mute(event, position)
    }

    /**
     * A null item is left unbound, and the casts rely on onCreateViewHolder having built the
     * holder type that matches getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            when (item) {
                is GroupsViewModel.Item.Event -> bindEventItem(holder as MessageViewHolder, position, item.event)
                is GroupsViewModel.Item.Footer -> (holder as FooterViewHolder).setFooterText(item.text)
            }
        }
    }

    /**
     * Any view type other than the event layout id produces a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.messages_item -> return MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.messages_item, parent, false))
            else ->  return FooterViewHolder.create(parent)

        }
    }

    /**
     * Every row uses the same id, which the swipe manager uses to find the SwipeLayout inside the
     * row.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.message_item_swipeLayout
    }

    override fun getOpenLayouts(): List<SwipeLayout>? {
        return itemManager.openLayouts
    }

    override fun setMode(mode: Attributes.Mode?) {
        itemManager.mode = mode
    }

    override fun closeAllExcept(layout: SwipeLayout?) {
        itemManager.closeAllExcept(layout)
    }

    override fun openItem(position: Int) {
        itemManager.openItem(position)
    }

    override fun closeAllItems() {
        itemManager.closeAllItems()
    }

    override fun closeItem(position: Int) {
        itemManager.closeItem(position)
    }

    override fun isOpen(position: Int): Boolean {
        return itemManager.isOpen(position)
    }

    override fun getMode(): Attributes.Mode? {
        return itemManager.mode
    }

    override fun removeShownLayouts(layout: SwipeLayout?) {
        itemManager.removeShownLayouts(layout)
    }

    override fun getOpenItems(): List<Int>? {
        return itemManager.openItems
    }

    /**
     * Layout ids serve directly as view types. getItem returns null for a placeholder that is not
     * loaded yet, and that case throws here.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is GroupsViewModel.Item.Event -> R.layout.messages_item
        is GroupsViewModel.Item.Footer -> R.layout.view_message_list_footer
        null -> throw UnsupportedOperationException("Unknown view")
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so the footer layout must contain message_footer_text.
         */
        private val footerText: TextView = view.findViewById<TextView>(R.id.message_footer_text)!!

        fun setFooterText(text: String) {
            footerText.setText(text)
        }

        companion object {
            fun create(parent: ViewGroup): FooterViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_message_list_footer, parent, false)
                return FooterViewHolder(view)
            }
        }
    }
}
