package com.bradavex.starcool.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CoordinatorScreenBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.model.InboxMessage
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The inbox: the published bulletins and newsletters in the app's language, unread ones marked;
 * pull to refresh syncs with the backend. Opening a message shows its details. A pushed message
 * arrives as the message_id argument, holding its group id, and is opened once it is synced.
 */
@AndroidEntryPoint
class NotificationFragment : NotificationFragmentBase() {

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: NotificationsViewModel by activityViewModels()
    private lateinit var binding: CoordinatorScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorScreenBinding.inflateInto(inflater, container, false)
        binding.contextBar.options = setOf(ContextBarView.Option.Back, ContextBarView.Option.Information)
        binding.contextBar.setTitle(getString(R.string.inbox_title))
        binding.contextBar.listener = activity as? BaseActivity

        val adapter = NotificationsAdapter(::openMessage)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.successful.observe(viewLifecycleOwner) { done ->
            if (done) binding.swipeRefresh.isRefreshing = false
        }
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            // Messages in another language than the app's carry that language's flag.
            adapter.submitList(messages.map { NotificationsAdapter.Item(it, if (it.language != Language.current) it.language.icon else null) })
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            message?.let(::openMessage)
        }

        // The pushed message is opened once; the argument is dropped so Back returns to the list.
        val groupId = arguments?.let { NotificationFragmentArgs.fromBundle(it).messageId }
        if (groupId != null) {
            requireArguments().remove("message_id")
            viewModel.loadWithGroupID(groupId)
        }
        return binding.root
    }

    private fun openMessage(message: InboxMessage) {
        analytics.logEvent(Analytics.AnalyticsEvent.ViewInboxDocument(message.title, message.groupId, message.language))
        findNavController().navigate(NotificationsDirections.actionToDetail(message.id))
    }
}
