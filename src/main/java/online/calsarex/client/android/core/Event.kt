package online.calsarex.client.android.core

/**
 * One-shot events that a view model hands to its screen or to the activity. None is the resting
 * value of an event flow between two events.
 */
sealed class Event {
    data object None : Event()

    /** Show a Toast with the text of this string resource */
    data class Toast(val messageRes: Int) : Event()

    data class MutableEvent(val messageRes: Int) : Event()

    data object OpenTgChannel : Event()

    data object OpenKeyBot : Event()

    data class OpenBrowser(val url: String) : Event()

    data class OpenTelegram(val url: String) : Event()

    data class OpenMiniApp(val url: String) : Event()

    data object LanguageChanged : Event()

    data object RestartProcess : Event()

    data object CloseApp : Event()
}
