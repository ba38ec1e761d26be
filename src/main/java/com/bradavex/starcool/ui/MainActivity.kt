/*
 * Sets up the bottom-navigation layout and creates or reuses the NavHostFragment in
 * content_layout. Tab selection is wired to navigation that keeps each tab's back stack. On create
 * it starts loading notifications, and it opens a notification whenever an intent carries a
 * notification id, both on first launch and through onNewIntent. navController is assigned in
 * onCreate, and every other method here relies on that.
 */
package com.bradavex.starcool.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BottomNavBinding
import com.bradavex.starcool.FCMService
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.data.AppPreferences
import com.bradavex.starcool.data.ServiceGuideRepository
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The launcher: hosts the main navigation graph under the bottom navigation, one tab graph per
 * item. NotificationActivity forwards an opened push here with its "notificationId" extra, which
 * opens that message.
 */
@AndroidEntryPoint
class MainActivity : MainInjectableActivity() {

    // Written by MainActivity_MembersInjector, so package-visible and under these names.
    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    @Inject
    lateinit var serviceGuideRepository: ServiceGuideRepository

    @Inject
    lateinit var sharedPref: AppPreferences

    private lateinit var binding: BottomNavBinding

    // Shared by the screens (activityViewModels): its unread count drives their inbox badges.
    private val notificationsViewModel by viewModels<NotificationsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager has already restored the host, so it is reused.
        // Only when none is found is a new one created. commitNow attaches it at once, so its
        // navController is ready on the next line.
        val host = supportFragmentManager.findFragmentById(R.id.content_layout) as? NavHostFragment
            ?: NavHostFragment.create(R.navigation.main_navigation).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_layout, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController
        // the graph's screens fill the space above the bottom navigation
        host.viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            // A height of 0, with the top tied to the parent and the bottom tied to the bottom
            // nav, makes the host fill exactly the space between them. A null owner means the view
            // is gone, so it is skipped.
            host.requireView().layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = R.id.bottom_nav
            }
        }

        // Pops back to the start destination while saving that stack, then restores the chosen
        // tab's saved stack. launchSingleTop stops a reselected tab from stacking a second copy.
        binding.bottomNav.setOnItemSelectedListener { item ->
            navController.navigate(
                item.itemId, null,
                NavOptions.Builder()
                    .setPopUpTo(navController.graph.startDestinationId, inclusive = false, saveState = true)
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .build()
            )
            // Returning true lets the bottom nav show the item as selected.
            true
        }
        notificationsViewModel.loadData()
        // This runs only on a fresh start. After recreation the intent is the same one and the
        // notification screen is already in the restored back stack, so opening it again would
        // push it twice.
        if (savedInstanceState == null) openNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs when an intent reaches a running instance. The new intent is opened, but getIntent
        // is not replaced, since setIntent is never called.
        openNotification(intent)
    }

    private fun openNotification(intent: Intent?) {
        // An intent without the extra opens nothing.
        intent?.getStringExtra(FCMService.notificationIdExtra)?.let {
            navController.navigate(NotificationDirections.openNotification(it))
        }
    }

    /** Selects a bottom-navigation tab, which navigates to its graph. */
    fun selectDestination(destinationId: Int) {
        // Setting selectedItemId triggers the listener set in onCreate, so the tab is highlighted
        // and navigated with the same back-stack handling.
        binding.bottomNav.selectedItemId = destinationId
    }

    fun navigateTo(destinationId: Int) {
        // A plain navigate, without the tab options, so it adds on top of the current stack.
        navController.navigate(destinationId)
    }

    override fun handleClose() {
        // The activity finishes only when there is nothing left to pop.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun handleInformation() {
        navController.navigate(R.id.information)
    }
}
