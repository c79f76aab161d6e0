package online.calsarex.client.android.main

internal sealed class Event {
    data object None : Event()

    /** Show a Toast with this Text */
    data class Toast(
        val message: String
    ) : Event()

    data object OpenKeyBot : Event()

    data object OpenTgChannel : Event()
}
