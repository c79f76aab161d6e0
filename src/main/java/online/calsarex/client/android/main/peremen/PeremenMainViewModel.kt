/*
 * Runs the main VPN screen by keeping one subscription status (guest free time, trial, premium,
 * expired or empty) and turning it into a bottom-bar timer and a connect-button flag. onStart
 * picks the status in a fixed order: startup banners, then an active purchase, then guest mode,
 * then account info from the server. The tunnel-state collector in init and every status change
 * call restartTimersIfNeeded. That method runs a redraw loop, plus a 5-second save loop for
 * connected guests. Guest time is a daily budget from remote config, kept in guestRoleUseCase.repo
 * and counted down while the tunnel is up; at zero the tunnel is stopped.
 */
package online.calsarex.client.android.main.peremen

import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.ApiException
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.SessionClearResult
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.navigation.MainDailyLimitDestination
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.navigation.MainSubscriptionExpiredDestination
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.base.MainAction.DismissWhitelistWarning
import online.calsarex.client.android.main.presentation.base.MainAction.NavigateToProfile
import online.calsarex.client.android.main.presentation.base.MainAction.NavigateToSupport
import online.calsarex.client.android.main.presentation.base.MainAction.OnConnectButtonClick
import online.calsarex.client.android.main.presentation.base.MainAction.OpenWhitelistArticle
import online.calsarex.client.android.main.presentation.base.MainAction.SelectProxyType
import online.calsarex.client.android.main.presentation.base.MainAction.SwitchToGuestMode
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import org.koin.mp.calculateLeftDays
import st.uboo.android.client.R
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.network.verifier.NetworkVerifierUseCase

class PeremenMainViewModel(
    override val routeNavigator: RouteNavigator,
    mainUseCase: MainUseCase,
    guestRoleUseCase: GuestRoleUseCase,
    tunnelManager: VpnTunnelManager,
    ctxUtils: ContextUtils,
    val localizationContextUtils: LocalizationContextUtils,
    productCapabilities: ProductCapabilitiesImpl,
    remoteConfig: RemoteConfigRepository,
    private val payDelegate: PayFeatureDelegate,
    vlessConnectionCoordinator: VlessConnectionCoordinator,
    vpnProtocolResolver: VpnProtocolResolver,
    awgUseCase: AwgUseCase,
    appReviewUseCase: AppReviewUseCase,
    supportEntryPointUseCase: SupportEntryPointUseCase,
    deletedRequestPolicy: DeletedRequestPolicy,
    networkVerifierUseCase: NetworkVerifierUseCase,
    whitelistPopupUseCase: WhitelistPopupUseCase,
) : BaseMainViewModel<PeremenMainScreenState>(
    navigator = routeNavigator,
    useCase = mainUseCase,
    guestRoleUseCase = guestRoleUseCase,
    tunnelManager = tunnelManager,
    ctxUtils = ctxUtils,
    productCapabilities = productCapabilities,
    remoteConfig = remoteConfig,
    vlessConnection = vlessConnectionCoordinator,
    vpnProtocolResolver = vpnProtocolResolver,
    awgUseCase = awgUseCase,
    appReviewUseCase = appReviewUseCase,
    supportEntryPointUseCase = supportEntryPointUseCase,
    deletedRequestPolicy = deletedRequestPolicy,
    networkVerifierUseCase = networkVerifierUseCase,
    whitelistPopupUseCase = whitelistPopupUseCase,
) {

    /**
     * Copy of the tunnel state, written by the collector in init; the timer choice and
     * spendGuestTime read this copy, not the manager.
     */
    private var currentTunnelState: VpnTunnelState = VpnTunnelState.DOWN

    /**
     * Drives the bottom bar and connect button. After each assignment the code redraws and
     * restarts timers, except in spendGuestTime, where the running loop's next iteration redraws.
     */
    private var currentSubscriptionStatus: PeremenSubscriptionStatus = PeremenSubscriptionStatus.Empty
    /**
     * Used only for non-guest statuses; a Guest status enables connecting by its remaining time
     * instead (see connectButtonEnabled).
     */
    private var accountConnectEnabled: Boolean = false

    /**
     * Redraw and countdown loop; it is replaced on every restartTimersIfNeeded call, so at most
     * one runs.
     */
    private var bottomBarTimerJob: Job? = null
    /**
     * Persists a connected guest's remaining time; it is replaced together with the redraw loop.
     */
    private var saveRemainMillisJob: Job? = null

    init {
        // Positional copy keeps the first two properties and sets the third to an empty string.
        _uiState.update { it.copy(it.connectionState, it.whitelistWarningState, "") }
        viewModelScope.launch {
            // Each tunnel transition re-evaluates the timers, so a guest countdown starts when the
            // tunnel goes UP and stops when it goes DOWN.
            tunnelManager.tunnelState.collect { state ->
                currentTunnelState = state
                restartTimersIfNeeded()
            }
        }
    }

    /**
     * The screen starts with the tunnel down, no whitelist warning, an empty bottom bar, an empty
     * list, index 0 and false for the last flag.
     */
    override fun initialState(): PeremenMainScreenState =
        PeremenMainScreenState(
            ConnectionState.DOWN,
            WhitelistWarningState(),
            "",
            PeremenMainScreenState.BottomBarUiState.Empty,
            emptyList(),
            0,
            false,
        )

    override val isWhitelistWarningVisible: Boolean get() =
        _uiState.value.whitelistWarningState.visible

    private fun dismissWhitelistWarning() {
        _uiState.update { state ->
            state.copy(
                whitelistWarningState = state.whitelistWarningState.copy(visible = false),
            )
        }
    }

    override fun showWhitelistWarning(articleUrl: String) {
        _uiState.update { state ->
            state.copy(
                whitelistWarningState = WhitelistWarningState(visible = true, articleUrl = articleUrl),
            )
        }
    }

    override fun onAction(action: MainAction) {
        when {
            // Object actions are matched by equality and SelectProxyType by type; anything
            // unmatched falls through to the base class.
            action == NavigateToProfile -> routeNavigator.navigateToRoute(ProfileDestination)
            action == NavigateToSupport -> navigateToSupport()
            action == OnConnectButtonClick -> onConnectButtonClick()
            // Only persists the choice on IO; selectedIndex in the UI state is refreshed by
            // syncVpnListToggleIfSupported on the next start.
            action is SelectProxyType -> viewModelScope.launch(Dispatchers.IO) { selectProxyType(action.index) }
            action == SwitchToGuestMode -> viewModelScope.launch(Dispatchers.IO) { setupGuestMode() }
            action == OpenWhitelistArticle -> {
                val articleUrl =
                    _uiState.value.whitelistWarningState.articleUrl
                // With a blank URL (no showWhitelistWarning call yet), nothing opens and the
                // warning stays visible.
                if (articleUrl.isNotBlank()) {
                    ctxUtils.openLinkInBrowser(articleUrl)
                    dismissWhitelistWarning()
                }
            }
            action == DismissWhitelistWarning -> dismissWhitelistWarning()
            else -> super.onAction(action)
        }
    }

    override fun onCleared() {
        bottomBarTimerJob?.cancel()
        saveRemainMillisJob?.cancel()
    }

    override suspend fun onStart(activity: SingleActivity): Boolean {
        _uiState.update { syncVpnListToggleIfSupported(it) }
        // Returning true tells the caller this screen navigated away; the status is left unset in
        // that case.
        if (navigateIfStartupBannerNeeded()) return true

        // An active purchase makes the user connectable without a server call; status Empty gives
        // an empty bottom bar and stops the timers.
        cashedGPaySubscription = payDelegate.getActivePurchase(activity.billingClient)
        if (cashedGPaySubscription != null) {
            currentSubscriptionStatus = PeremenSubscriptionStatus.Empty
            accountConnectEnabled = true
            updateUiStateFromStatus()
            restartTimersIfNeeded()
            return false
        }

        // Guests skip the server lookup and use today's locally stored free time.
        if (guestRoleUseCase.isGuestMode()) {
            setupGuestFreeTime()
            return false
        }

        // Reached only without a purchase and outside guest mode.
        return loadUserData()
    }

    /**
     * Picks the refresh interval from the status. A connected guest with time left ticks every
     * second, for example. Trial or premium redraws every minute whatever the tunnel state.
     * Anything else stops the loop.
     */
    fun restartTimersIfNeeded() {
        bottomBarTimerJob?.cancel()
        val status = currentSubscriptionStatus
        val timerIntervalMillis =
            when {
                status is PeremenSubscriptionStatus.Guest &&
                        currentTunnelState == VpnTunnelState.UP &&
                        status.availableFreeMillis > 0 -> 1000L

                // The minute loop only redraws remaining days or hours; its spendGuestTime call
                // returns at once for non-guests.
                status is PeremenSubscriptionStatus.Trial ||
                        status is PeremenSubscriptionStatus.Premium -> 60_000L

                else -> {
                    bottomBarTimerJob = null
                    null
                }
            }
        if (timerIntervalMillis != null) {
            bottomBarTimerJob = viewModelScope.launch(Dispatchers.IO) {
                // Draw, then wait, then deduct, so the first display is immediate and each
                // deduction equals the time just waited. Example: 600,000 ms shows "10:00", after
                // one second 599,000 remains and "09:59" is drawn next.
                while (isActive) {
                    updateUiStateFromStatus()
                    delay(timerIntervalMillis)
                    spendGuestTime(timerIntervalMillis)
                }
            }
        }

        saveRemainMillisJob?.cancel()
        // The stored value can lag the in-memory countdown by up to five seconds; the loop runs
        // only under the same guest, tunnel-up and time-left conditions as the one-second ticker.
        saveRemainMillisJob =
            if (status is PeremenSubscriptionStatus.Guest &&
                currentTunnelState == VpnTunnelState.UP &&
                status.availableFreeMillis > 0
            ) {
                viewModelScope.launch(Dispatchers.IO) {
                    while (isActive) {
                        delay(5000)
                        saveRemainMillisIfGuest()
                    }
                }
            } else {
                null
            }
    }

    private suspend fun saveRemainMillisIfGuest() {
        val status = currentSubscriptionStatus
        if (status is PeremenSubscriptionStatus.Guest) {
            // Clamps before saving, so a negative value is never written.
            guestRoleUseCase.repo.saveGuestFreeMillis(status.availableFreeMillis.coerceAtLeast(0))
        }
    }

    /**
     * Sets the guest flag before loading the budget. If the tunnel is already up with no time
     * left, it is taken down at the end.
     */
    private suspend fun setupGuestFreeTime() {
        guestRoleUseCase.setGuestMode(true)
        val remainingMillis = loadRemainingGuestMillis()
        currentSubscriptionStatus = PeremenSubscriptionStatus.Guest(remainingMillis)
        updateUiStateFromStatus()
        restartTimersIfNeeded()
        stopTunnelWhenGuestTimeExhausted(remainingMillis)
    }

    // The free guest time is granted per day; while the tunnel is up, the time since the last save is deducted.
    private suspend fun loadRemainingGuestMillis(): Long {
        // Daily budget, e.g. free_time_minutes of 30 gives 1,800,000 ms.
        val freeMillis =
            remoteConfig.remoteConfig.getLong("free_time_minutes") * MILLIS_PER_MINUTE
        // The day is taken in the device's time zone; the first call on a new day stores that day
        // and a full budget and returns it without any deduction.
        val today = LocalDate.now(ZoneId.systemDefault()).toEpochDay()
        val savedMillis =
            if (guestRoleUseCase.repo.getGuestFreeEpochDay() == today) {
                guestRoleUseCase.repo.getGuestFreeMillis(freeMillis)
            } else {
                guestRoleUseCase.repo.saveGuestFreeEpochDay(today)
                guestRoleUseCase.repo.saveGuestFreeMillis(freeMillis)
                return freeMillis
            }
        // Keeps a stored value inside 0..budget, e.g. when the remote budget has shrunk since it
        // was saved.
        val clampedMillis = savedMillis.coerceIn(0, freeMillis)
        // With the tunnel down no guest time is being spent, so the stored value stands.
        if (tunnelManager.tunnelState.value != VpnTunnelState.UP) return clampedMillis

        val updatedAt = guestRoleUseCase.repo.getGuestFreeMillisUpdatedAt()
        // A non-positive timestamp means there is no save time to measure from, so no deduction is
        // made.
        if (updatedAt <= 0) return clampedMillis

        // Example: 600,000 ms stored, saved 120,000 ms ago, gives 480,000 ms, which is written
        // back; a clock that moved backwards counts as zero elapsed.
        val passedMillis = (System.currentTimeMillis() - updatedAt).coerceAtLeast(0)
        val remainingMillis = (clampedMillis - passedMillis).coerceIn(0, freeMillis)
        if (remainingMillis != clampedMillis) {
            guestRoleUseCase.repo.saveGuestFreeMillis(remainingMillis)
        }
        return remainingMillis
    }

    private suspend fun selectProxyType(index: Int) {
        useCase.repo.saveSelectedProxyType(index)
    }

    /**
     * Returns true only when a failure led to navigation; success and other errors keep the user
     * on this screen.
     */
    private suspend fun loadUserData(): Boolean {
        val result = useCase.getAccountInfoResult(forceRefresh = true)
        result.fold(
            onSuccess = { accountInfo ->
                val leftDays = calculateLeftDays(accountInfo.paidUntil, Instant.now())
                accountConnectEnabled = accountInfo.status != Status.BLOCKED
                currentSubscriptionStatus =
                    when {
                        // PAID and TRIAL are checked before the date, so their paidUntil decides
                        // only the bottom bar. Other statuses become Expired when leftDays is
                        // negative. Otherwise they become Guest(0), which disables connecting and
                        // shows the limit label without touching the guest flag or stored budget.
                        accountInfo.status == Status.PAID ->
                            PeremenSubscriptionStatus.Premium(accountInfo.paidUntil)

                        accountInfo.status == Status.TRIAL ->
                            PeremenSubscriptionStatus.Trial(accountInfo.paidUntil)

                        leftDays < 0 -> PeremenSubscriptionStatus.Expired
                        else -> PeremenSubscriptionStatus.Guest(0L)
                    }
                updateUiStateFromStatus()
                restartTimersIfNeeded()
                if (!accountConnectEnabled) tunnelManager.setState(VpnTunnelState.DOWN)
                return false
            },
            onFailure = { error ->
                return when (error) {
                    is ApiException.AppUpdateRequired -> {
                        // A missing payload is passed on as an empty string.
                        routeNavigator.navigateToRoute(AppUpdateDestination(error.payload ?: ""))
                        true
                    }

                    is ApiException.KeyLimitExceeded -> {
                        routeNavigator.navigateToRoute(KeyRebindGraph)
                        true
                    }

                    else -> false
                }
            },
        )
    }

    /**
     * Checks run in order and stop at the first true one, so later conditions are not queried once
     * a banner is shown.
     */
    private suspend fun navigateIfStartupBannerNeeded(): Boolean =
        when {
            useCase.shouldShowPremiumAppliedNotification() -> {
                routeNavigator.navigateToRoute(MainPremiumAppliedNotificationDestination)
                true
            }

            useCase.shouldShowPremiumAd() -> {
                routeNavigator.navigateToRoute(MainPremiumAdDestination)
                true
            }

            useCase.shouldShowPremiumExpiredNotification() -> {
                routeNavigator.navigateToRoute(MainSubscriptionExpiredDestination)
                true
            }

            useCase.shouldShowDailyLimitNotification() -> {
                routeNavigator.navigateToRoute(MainDailyLimitDestination)
                true
            }

            else -> false
        }

    private suspend fun setupGuestMode() {
        // The tunnel goes down before the session is cleared.
        tunnelManager.setState(VpnTunnelState.DOWN)

        useCase.clearCurrentSession().apply {
            when (this) {
                // After emitting the restart event it returns, so no guest time is loaded in this
                // process.
                SessionClearResult.RequiresRestart -> {
                    guestRoleUseCase.setGuestMode(true)
                    _events.emit(Event.RestartProcess)
                    return
                }

                // Here the guest flag is set and the method goes on to load guest time in place.
                SessionClearResult.NavigateToLogin -> {
                    guestRoleUseCase.setGuestMode(true)
                }
            }
        }

        val remainingMillis = loadRemainingGuestMillis()
        // Guests are gated by remaining time, so the account flag is reset and doesn't linger from
        // the cleared session.
        accountConnectEnabled = false
        currentSubscriptionStatus = PeremenSubscriptionStatus.Guest(remainingMillis)
        updateUiStateFromStatus()
        restartTimersIfNeeded()
    }

    /** A connected guest's free time runs down with each tick; at zero the tunnel stops. */
    private suspend fun spendGuestTime(passedMillis: Long) {
        // Non-guests and guests with the tunnel down lose no time.
        val status = currentSubscriptionStatus as? PeremenSubscriptionStatus.Guest ?: return
        if (currentTunnelState != VpnTunnelState.UP) return
        val remainingMillis = (status.availableFreeMillis - passedMillis).coerceAtLeast(0)
        currentSubscriptionStatus = PeremenSubscriptionStatus.Guest(remainingMillis)
        stopTunnelWhenGuestTimeExhausted(remainingMillis)
    }

    private suspend fun stopTunnelWhenGuestTimeExhausted(remainingMillis: Long) {
        // Acts only when time is used up and the tunnel is actually up. Saving 0 first keeps a
        // later load from restoring the older stored value.
        if (remainingMillis > 0 || tunnelManager.tunnelState.value != VpnTunnelState.UP) return

        guestRoleUseCase.repo.saveGuestFreeMillis(0)
        tunnelManager.setState(VpnTunnelState.DOWN)
    }

    override suspend fun syncVpnListToggleIfSupported(
        state: PeremenMainScreenState,
    ): PeremenMainScreenState {
        // A saved index past the end of the list is reset to 0 and persisted. Example: saved 3
        // with two items (lastIndex 1) gives 0; an empty list (lastIndex -1) also gives 0.
        val items = useCase.getVpnList()
        val index = useCase.repo.getSelectedProxyTypeIndex().let { currentIndex ->
            if (currentIndex > items.lastIndex) {
                useCase.repo.saveSelectedProxyType(0)
                0
            } else {
                currentIndex
            }
        }
        return state.copy(segmentList = items, selectedIndex = index)
    }

    private fun updateUiStateFromStatus() {
        // Quantity strings are resolved through localizationContextUtils for the given count.
        val pluralString = { resId: Int, quantity: Int ->
            localizationContextUtils.getProductQuantityStringWithNewContext(resId, quantity)
        }
        val bottomBarState = when (val status = currentSubscriptionStatus) {
            is PeremenSubscriptionStatus.Guest -> {
                val freeMillis = status.availableFreeMillis
                // A guest with no time left gets the limit label and no value.
                if (freeMillis <= 0) {
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.FREE_AVAILABLE,
                        title = localizationContextUtils.getProductStringWithNewContext(R.string.peremen_main_screen_timer_limit_label),
                        value = null,
                        isWarning = false,
                    )
                } else {
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.FREE_AVAILABLE,
                        title = localizationContextUtils.getProductStringWithNewContext(R.string.peremen_main_screen_timer_label),
                        value = formatGuestFreeMillisToPeremenMinutesAndSeconds(freeMillis),
                        isWarning = (freeMillis < 10 * 60 * 1000),
                    )
                }
            }

            is PeremenSubscriptionStatus.Expired ->
                PeremenMainScreenState.BottomBarUiState.Expired

            is PeremenSubscriptionStatus.Premium -> {
                val now = Instant.now()
                val paidUntil = status.paidUntil
                val days = calculateLeftDays(paidUntil, now)
                // Premium shows a countdown only below 8 days left, with negative days shown as 0;
                // otherwise the bar is empty.
                if (days < 8) {
                    val shownDays = days.coerceAtLeast(0)
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.PAID_REMAINING,
                        title = pluralString(R.plurals.peremen_left_days_label_1, shownDays),
                        value = pluralString(R.plurals.peremen_left_days_label_2, shownDays),
                        isWarning = true,
                    )
                } else PeremenMainScreenState.BottomBarUiState.Empty
            }

            is PeremenSubscriptionStatus.Trial -> {
                val paidUntil = status.paidUntil
                // A null or past paidUntil counts as 0 ms, which falls outside the range below and
                // gives an empty bar.
                val leftMillis = paidUntil?.let { Duration.between(Instant.now(), it).toMillis() }?.takeIf { it >= 0 } ?: 0L

                // Shown from 1 ms up to exactly 24 hours (86,400,000 ms) inclusive.
                if (leftMillis in 1L until (1_000L * 60 * 60 * 24 + 1)) {
                    val title = localizationContextUtils.getProductStringWithNewContext(R.string.peremen_left_time_title)
                    val value = if (leftMillis < 60 * 60 * 1000) {
                        // Minutes round up, e.g. 90,001 ms shows 2 minutes.
                        val minutesLeft = ((leftMillis + 60_000 - 1) / 60_000)
                            .toInt()
                        pluralString(R.plurals.peremen_trial_left_minutes_label, minutesLeft)
                    } else {
                        // Hours round up, e.g. 3,600,001 ms shows 2 hours and exactly 86,400,000
                        // ms shows 24.
                        val hoursLeft = ((leftMillis + 60 * 60 * 1000 - 1) / (60 * 60 * 1000))
                            .toInt()
                        pluralString(R.plurals.peremen_trial_left_hours_label, hoursLeft)
                    }
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.TRIAL_REMAINING,
                        title = title,
                        value = value,
                        isWarning = leftMillis <= 20 * 60 * 1000,
                    )
                } else PeremenMainScreenState.BottomBarUiState.Empty
            }

            PeremenSubscriptionStatus.Empty -> PeremenMainScreenState.BottomBarUiState.Empty
        }

        // The connect flag and bottom bar are set in one update, so the UI never sees one without
        // the other.
        _uiState.update { state ->
            (state as PeremenMainScreenState)
                .copy(isConnectButtonEnabled = connectButtonEnabled())
                .copy(bottomBar = bottomBarState)
        }
    }

    private fun connectButtonEnabled(): Boolean {
        val status = currentSubscriptionStatus
        // A guest may connect only while free time remains; any other status uses the account
        // flag.
        return if (status is PeremenSubscriptionStatus.Guest) {
            status.availableFreeMillis > 0
        } else {
            accountConnectEnabled
        }
    }

    companion object {
        /**
         * Converts the remote free_time_minutes value to milliseconds.
         */
        private const val MILLIS_PER_MINUTE = 60_000L
    }
}

/** The guest's remaining free time as minutes and seconds, e.g. 510,000 ms as "08:30". */
fun formatGuestFreeMillisToPeremenMinutesAndSeconds(millis: Long): String {
    // Negative input shows "00:00". Partial seconds are dropped, e.g. 1,999 ms gives "00:01".
    // Minutes are not capped, so 3,600,000 ms gives "60:00".
    val totalSeconds = millis.coerceAtLeast(0) / 1000
    return "%02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}
