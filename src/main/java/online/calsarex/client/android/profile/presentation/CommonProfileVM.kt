/*
 * Drives the profile screen: on each start it looks for an active Play purchase and either shows
 * fixed GPAY content or loads the account, turning its status, expiry and email into profile,
 * subscription and menu data in one state flow. Referral data is fetched on both paths and is
 * copied or shared from that state. The protocol mode is read once at creation and later changed
 * through selectProtocolMode and confirmProtocolChange, both of which end in applyProtocolMode.
 * Logout helpers are extension functions too, and one-off signals go through events, which holds
 * the last event set.
 */
package online.calsarex.client.android.profile.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import awg.share.product.config.ProductCapabilitiesImpl
import com.android.billingclient.api.Purchase
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.ProfileMenuItem
import online.calsarex.client.android.profile.ProfileMenuItemsProvider
import online.calsarex.client.android.profile.domain.GetReferralProgramUseCase
import online.calsarex.client.android.profile.domain.ProfileDataMapper
import online.calsarex.client.android.profile.domain.ReferralProgramData
import online.calsarex.client.android.profile.domain.SubscriptionDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionStatus
import online.calsarex.client.android.profile.navigation.ProfileNavCommand
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager

/**
 * Members that the logout and protocol extension functions use are left non-private, because
 * extension functions cannot reach private members.
 */
internal class CommonProfileVM(
    val routeNavigator: ProfileNavigator,
    val tunnelManager: VpnTunnelManager,
    val mainUseCase: MainUseCase,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val profileMenuItemsProvider: ProfileMenuItemsProvider,
    private val profileDataMapper: ProfileDataMapper,
    private val subscriptionDataMapper: SubscriptionDataMapper,
    private val getReferralProgramUseCase: GetReferralProgramUseCase,
    val contextUtils: ContextUtils,
    private val payDelegate: PayFeatureDelegate,
    val dataStoreRepository: DataStoreRepository,
    val vlessConnection: VlessConnectionCoordinator,
    val vpnProtocolResolver: VpnProtocolResolver,
) : ViewModel() {

    /**
     * Starts in loading with no content; only setResolvedContent or the failure branch of
     * loadAccountInfo moves it out of that state.
     */
    val _uiState = MutableStateFlow(
        CommonProfileScreenState(
            profileData = null,
            subscriptionData = null,
            referralProgramData = null,
            isReferralLinkCopied = false,
            isLoading = true,
            menuItems = emptyList(),
            showLoginButton = false,
            showLogoutDialog = false,
            selectedProtocolMode = ProtocolMode.AUTO,
            protocolChangeConfirm = null,
            isProtocolSelectorEnabled = false,
            isPaywallEnabled = false,
        )
    )
    val uiState: StateFlow<CommonProfileScreenState> = _uiState.asStateFlow()

    /**
     * As a StateFlow it starts at Event.None and keeps the last event, and setting a value equal
     * to the current one does not notify collectors again.
     */
    val _events = MutableStateFlow<Event>(Event.None)
    val events: StateFlow<Event> = _events.asStateFlow()

    /**
     * Replaced on every OnStart; a non-null value sends that start down the GPAY path instead of
     * the account lookup.
     */
    var cashedGPaySubscription: Purchase? = null

    init {
        // Set synchronously in init, so the paywall flag is already in the state before the first
        // coroutine runs.
        val isPaywallEnabled = productCapabilities.isPaywallEnabled()
        _uiState.update { it.copy(isPaywallEnabled = isPaywallEnabled) }

        viewModelScope.launch {
            // The selector's switch and the stored mode are read once, when the screen opens.
            val isProtocolSelectorEnabled = remoteConfigRepository.remoteConfig.getBoolean("is_vpn_protocol_selector_enabled")
            val mode = dataStoreRepository.getVpnProtocolMode()
            // Until this update lands, isProtocolSelectorEnabled stays false, so
            // selectProtocolMode ignores any selection made before the remote config is read.
            _uiState.update { it.copy(isProtocolSelectorEnabled = isProtocolSelectorEnabled, selectedProtocolMode = mode) }
        }

    }

    /**
     * Saves first, then updates the state, and also clears any pending confirmation; it is the
     * last step of both a direct selection and a confirmed change.
     */
    suspend fun applyProtocolMode(mode: ProtocolMode) {
        dataStoreRepository.saveVpnProtocolMode(mode)
        _uiState.update {
            it.copy(selectedProtocolMode = mode, protocolChangeConfirm = null)
        }
    }

    /**
     * Shows Play subscribers as GPAY whatever the account status is, passing 0 days and an empty
     * paid-until text because no expiry is taken from the purchase here.
     */
    private suspend fun handleGPaySubscription() {
        val status = SubscriptionStatus.GPAY
        // If the account request fails, the email is null and the GPAY content is still shown.
        val email = mainUseCase.getAccountInfoResult(true).getOrNull()?.email
        val isGuestLoginFromProfile = productCapabilities.remoteConfig.getBoolean("guest_login_from_profile")
        _uiState.update {
            it.setResolvedContent(
                profileDataMapper.getProfileData(status, email),
                subscriptionDataMapper.getSubscriptionData(status, 0, "", isGuestLoginFromProfile),
                profileMenuItemsProvider.getMenuItems()[status] ?: emptyList(),
            )
        }
        // On this path referral data loads after the content, so a referral failure only clears
        // the referral part.
        loadReferralProgram()
    }

    private suspend fun loadAccountInfo() {
        // Loaded before the account request, so an account failure afterwards nulls the referral
        // data this call just set.
        loadReferralProgram()
        mainUseCase.getAccountInfoResult(true).fold(
            onSuccess = { model ->
                // Account statuses in declaration order: trial, premium, expired, anything else is a guest
                val status = when (model.status.ordinal) {
                    0 -> SubscriptionStatus.TRIAL
                    1 -> SubscriptionStatus.PREMIUM
                    2 -> SubscriptionStatus.EXPIRED
                    else -> SubscriptionStatus.GUEST
                }
                // Days left including the current one, -1 when there is no expiration
                val daysLeft = model.secondsUntilExpiration(Instant.now())?.let { (it / 86400L).toInt() + 1 } ?: -1
                val paidUntilText = model.paidUntil
                    ?.atZone(ZoneId.systemDefault())
                    ?.format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault()))
                    ?: ""
                val isGuestLoginFromProfile = productCapabilities.remoteConfig.getBoolean("guest_login_from_profile")
                _uiState.update {
                    // A status with no entry in the provider's map gets an empty menu.
                    it.setResolvedContent(
                        profileDataMapper.getProfileData(status, model.email),
                        subscriptionDataMapper.getSubscriptionData(status, daysLeft, paidUntilText, isGuestLoginFromProfile),
                        profileMenuItemsProvider.getMenuItems()[status] ?: emptyList(),
                    )
                }
            },
            onFailure = {
                _uiState.update {
                    // Loading is cleared and all content is nulled, so the screen stops
                    // loading and shows no menu items.
                    it.copy(
                        profileData = null,
                        subscriptionData = null,
                        referralProgramData = null,
                        isReferralLinkCopied = false,
                        menuItems = emptyList(),
                        isLoading = false,
                    )
                }
            },
        )
    }

    /**
     * A failed fetch arrives as null and takes the clear path.
     */
    suspend fun loadReferralProgram() {
        // Both a null use-case result and a failed Result reach this point as null.
        val referralProgramData = loadReferralDataOrNull()

        _uiState.update { currentState ->
            if (referralProgramData == null) {
                currentState.clearReferralProgram()
            } else {

                currentState.copy(
                    referralProgramData = referralProgramData,
                )
            }
        }
    }

    private suspend fun loadReferralDataOrNull(): ReferralProgramData? {
        return getReferralProgramUseCase.execute()?.getOrNull()
    }

    /**
     * Navigation runs in viewModelScope, so this returns at once and the navigation is cancelled
     * if the view model is cleared first.
     */
    fun navigate(command: NavCommand) {
        viewModelScope.launch {
            routeNavigator.navigateTo(command)
        }
    }

    /**
     * Profile data is requested on every start: an active Play subscription shows as GPAY, else
     * the account decides.
     */
    fun onAction(action: ProfileAction) {
        when (action) {
            is ProfileAction.OnStart -> viewModelScope.launch {
                // The start action must carry the SingleActivity, because its billing client is
                // needed for the purchase lookup; any other activity fails this cast.
                val activity = action.activity as SingleActivity
                // The purchase is looked up again on every start, so a lapsed subscription
                // switches the next start to the account path.
                cashedGPaySubscription = payDelegate.getActivePurchase(activity.billingClient)
                if (cashedGPaySubscription != null) handleGPaySubscription() else loadAccountInfo()
            }
            is ProfileAction.CopyReferralProgramLink -> {
                // Copy and share do nothing until referral data has loaded.
                val data = uiState.value.referralProgramData ?: return
                val clipboard = contextUtils.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", data.inviteCode))
                // Stays true until a later state change resets it, such as the failure branch of
                // loadAccountInfo.
                _uiState.update { it.copy(isReferralLinkCopied = true) }
            }
            is ProfileAction.ShareReferralProgram -> {
                val data = uiState.value.referralProgramData ?: return
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data.sharingText)
                // The chooser has no title, and FLAG_ACTIVITY_NEW_TASK lets startActivity run from
                // a context that may not be an Activity.
                contextUtils.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            is ProfileAction.OnLoginItemClick -> viewModelScope.launch {
                // Guest mode is switched off before the login screen opens, so the login starts as
                // a non-guest role.
                guestRoleUseCase.setGuestMode(false)
                routeNavigator.navigateTo(ProfileNavCommand.NavigateToLogin)
            }
            is ProfileAction.OpenPayment -> navigate(ProfileNavCommand.NavigateToPayment)
            is ProfileAction.LoginAsGuest -> logoutAndNavigate()
            is ProfileAction.LogoutDialogSkipped -> _uiState.update { it.copy(showLogoutDialog = false) }
            is ProfileAction.LogoutConfirmed -> {
                // The dialog is hidden right away; the logout itself runs later in its own
                // coroutine.
                _uiState.update { it.copy(showLogoutDialog = false) }
                logout()
            }
            is ProfileAction.BackAction -> navigate(NavCommand.Back)
            is ProfileAction.OpenTelegram -> _events.value = Event.OpenTgChannel
            is ProfileAction.ConfirmProtocolChange -> confirmProtocolChange()
            is ProfileAction.DismissProtocolChange -> _uiState.update { it.copy(protocolChangeConfirm = null) }
            is ProfileAction.SelectProtocolMode -> selectProtocolMode(action.mode)
            is ProfileAction.OnMenuItemClick -> when (action.item.action) {
                ProfileMenuItem.Support -> navigate(ProfileNavCommand.NavigateToSupport)
                ProfileMenuItem.Logout -> _uiState.update { it.copy(showLogoutDialog = true) }
            }
        }
    }
}
