/*
 * Inflates the events layout and binds a MessagesAdapter2 list to GroupsViewModel's paging data.
 * Separate coroutines in the view lifecycle scope run side by side: page binding, scroll handling,
 * swipe-refresh state, closing open rows when the set of event ids changes, and reloading when the
 * view model emits on changes. A pull to refresh and a changes emission both end in
 * adapter.refresh(). All of these stop when the view is destroyed and start again with the next
 * view.
 */
package com.tellarel.theleague.activities.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellarel.theleague.R
import com.tellarel.theleague.services.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The V2 groups page of the messages tab: the member's groups with a footer, pull to refresh, and
 * the row actions (open the chat, open the group, expire).
 */
@AndroidEntryPoint
class GroupsFragment : Hilt_GroupsFragment() {

    @Inject
    lateinit var firebaseCrashlyticsService: CrashReporter

    private val viewModel: GroupsViewModel by viewModels()

    /**
     * The lambdas read the injected service and the view model only when an action runs. This
     * field is set at construction, before Hilt injects in onAttach.
     */
    private val itemActionListener = EventRowActions(this, { firebaseCrashlyticsService }, { viewModel.expire(it) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_events, container, false)
        // The !! fails at once if the layout lacks the list or the refresh view.
        val list = root.findViewById<RecyclerView>(R.id.list)!!
        val swipeToRefresh = root.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)!!
        val adapter = MessagesAdapter2(requireContext(), itemActionListener)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch { GroupsBindListCollector(viewModel.pagingData, adapter)(this) }
        viewLifecycleOwner.lifecycleScope.launch { BindListScrollCollector(adapter, list)() }
        viewLifecycleOwner.lifecycleScope.launch { SwipeRefreshBinder(adapter, swipeToRefresh)(this) }
        // A changed set of rows closes the rows left swiped open
        viewLifecycleOwner.lifecycleScope.launch {
            // Footer items and null ids are left out of the set. distinctUntilChanged runs the
            // collector only when the set differs: a reload that returns the same events in a new
            // order gives the same set and closes nothing.
            adapter.onPagesUpdatedFlow
                .map { adapter.snapshot().items.filterIsInstance<GroupsViewModel.Item.Event>().mapNotNull { it.event.id }.toSet() }
                .distinctUntilChanged()
                .collect { InvalidateOnChangeCollector(adapter)(it) }
        }
        // With no replay, a changes emission made while no view is collecting is lost.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changes.collect { adapter.refresh() } }
        swipeToRefresh.setOnRefreshListener { adapter.refresh() }

        return root
    }
}
