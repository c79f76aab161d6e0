/*
 * Runs one of several suspendable actions picked by kind against target, which each branch casts
 * to the type that kind expects, so a mismatched pair fails with a ClassCastException. Some
 * branches emit UI events or navigation commands, one maps a quick-login response, and one
 * rebuilds FAQ screen state. The tunnel branches either wait for the first non-null tunnel state
 * or keep forwarding every state to a monitor. Most branches return Unit; kinds 3, 6 and the
 * fallback return a value, and kind 3 may return null.
 */
package xray.tunnel

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeVM
import online.calsarex.client.android.login.EnterEmailVM
import online.calsarex.client.android.login.LoginNavCommand
import online.calsarex.client.android.login.QuickLoginUseCase
import online.calsarex.client.android.login.QuickLoginVO
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.tunnel.AwgBackendAdapter
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator

/**
 * Any kind outside 1 to 11 treats target as a VlessConnectionCoordinator.
 */
class NetworkChangeTask(private val target: Any, private val kind: Int) {

    /**
     * Returns the branch's value or Unit; kinds 10 and 11 stay suspended for as long as their
     * flows keep emitting, so cancel the calling coroutine to stop them.
     */
    suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            1 -> {
                val vm = target as EnterCodeVM
                // Emits OpenTgChannel, then emits None after 2000 ms, and the caller stays
                // suspended for those 2 s.
                vm._events.emit(Event.OpenTgChannel)
                delay(2000L)
                vm._events.emit(Event.None)
            }
            2 -> {
                val vm2 = target as EnterEmailVM
                // Same sequence as kind 1, for the email screen.
                vm2._events.emit(Event.OpenTgChannel)
                delay(2000L)
                vm2._events.emit(Event.None)
            }
            3 -> {
                val qluc = target as QuickLoginUseCase
                val result = qluc.repository.createQuickLogin()
                // mapCatching turns any exception thrown while building the VO, such as a failure
                // to parse expiresAt, into a failure; getOrNull then yields null, as it also does
                // when createQuickLogin itself failed.
                val raw = result.mapCatching { kdto ->
                    qluc.mapper.run {
                        QuickLoginVO(
                            kdto.code,
                            run {
                                val zdt = java.time.ZonedDateTime.parse(kdto.expiresAt, java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                // Milliseconds left until expiry: an expiresAt 90 s after now
                                // gives about 90000, and a time already past gives a negative
                                // value.
                                zdt.toEpochSecond() * 1000L - System.currentTimeMillis()
                            }
                        )
                    }
                }
                return raw.getOrNull()
            }
            // Enables guest mode and then navigates to main; kind 5 does the same for the VPNeko
            // email screen.
            4 -> {
                val vm = target as CommonEnterEmailVM
                val useCase = vm.guestRoleUseCase
                useCase.setGuestMode(true)
                vm.routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
            }
            5 -> {
                val vm2 = target as VPNekoEnterEmailVM
                val useCase2 = vm2.guestRoleUseCase
                useCase2.setGuestMode(true)
                vm2.routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
            }
            6 -> {
                val service = target as AwgUseCase
                val backend = service.tunnelManager.tunnelState
                // Suspends until tunnelState emits a non-null value and returns that value; if the
                // first emitted value is already non-null, it returns at once.
                return backend.first { w -> w != null }
            }
            7 -> {
                val model = target as CommonMainViewModel
                val useCase = model.useCase
                val locale = useCase.languageStore.getLanguage()
                // Toggles the language: "ru" becomes "en", and any other value, including "en" or
                // "de", becomes "ru".
                val locale2 = if (locale == "ru") "en" else "ru"
                useCase.languageStore.prefs.edit().putString("language", locale2).apply()
                // Both caches are cleared so they no longer hold the previous language, and
                // LanguageChanged is emitted only after the new preference is written.
                useCase.contextUtils.cachedLocalizedContext = null
                useCase.contextUtils.cachedLanguage = null
                model._events.emit(Event.LanguageChanged)
            }
            8 -> {
                val state = target as PagerState
                // Animates one page forward from currentPage; the call suspends until the
                // animation finishes.
                state.animateScrollToPage(state.currentPage + 1)
            }
            9 -> {
                val vm = target as CommonFaqVM
                val useCase = vm.supportUseCase
                // A null config returns early and leaves the UI state unchanged.
                val domain = useCase.getFaqConfig() ?: return Unit
                // Each topic becomes a FaqCategory with its title, and each question becomes a
                // FaqItem in the same order, with a null text replaced by an empty string.
                val categories = mutableListOf<CommonFaqScreenState.FaqCategory>()
                domain.topics.forEach { topic ->
                    val questions = mutableListOf<CommonFaqScreenState.FaqItem>()
                    topic.questions.forEach { question ->
                        questions.add(CommonFaqScreenState.FaqItem(question.id, question.title, question.text ?: "", question.link))
                    }
                    categories.add(CommonFaqScreenState.FaqCategory(topic.title, questions))
                }
                // update applies the copy atomically, so fields other than mainDescription and
                // faqCategories keep their current values.
                vm._uiState.update { state ->
                    state.copy(mainDescription = domain.mainDescription, faqCategories = categories)
                }
            }
            10 -> {
                val adapter = target as AwgBackendAdapter
                // collect returns only if the flow completes, so this branch passes each tunnel
                // state to tunnelMonitor until the caller is cancelled.
                adapter.vpnnTunnel.tunnelState.collect { st ->
                    adapter.tunnelMonitor.onStateChange(st)
                }
            }
            11 -> {
                val client = target as TunnelManager
                // Each emission is destructured, and only its first component reaches the monitor.
                client.backend.tunnelState.collect { (state, _) ->
                    client.tunnelMonitor.onStateChange(state)
                }
            }
            else -> {
                // Same as kind 6, but waits on the VLESS backend's state.
                val coordinator = target as VlessConnectionCoordinator
                val f = coordinator.vlessBackend.tunnelState
                return f.first { st -> st != null }
            }
        }
        return Unit
    }
}
