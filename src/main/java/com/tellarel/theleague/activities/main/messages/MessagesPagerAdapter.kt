/*
 * Hosts the messages tab's seven sub-pages in a ViewPager2. createFragment maps a position to a
 * tab through values()[position]. The declaration order, not each entry's position number,
 * therefore decides which page appears, and the two must stay in step.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The V2 pages of the messages tab, one per sub-tab, in the order of MessagesTab.
 */
class MessagesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    enum class MessagesTab(val position: Int) {
        MATCHES(0),
        LIKES_YOU(1),
        EXPIRED_MATCHES(2),
        PROSPECTS(3),
        FRIENDS(4),
        EVENTS(5),
        GROUPS(6)
    }

    override fun getItemCount(): Int = MessagesTab.values().size

    /**
     * A position outside 0..6 throws an index exception. Adding an entry forces a branch here,
     * because the when must be exhaustive.
     */
    override fun createFragment(position: Int): Fragment = when (MessagesTab.values()[position]) {
        MessagesTab.MATCHES -> MatchesFragment()
        MessagesTab.LIKES_YOU -> LikesYouFragment()
        MessagesTab.EXPIRED_MATCHES -> ExpiredMatchesFragment()
        MessagesTab.PROSPECTS -> ProspectsFragment()
        MessagesTab.FRIENDS -> FriendsFragment()
        MessagesTab.EVENTS -> EventsFragment()
        MessagesTab.GROUPS -> GroupsFragment()
    }
}
