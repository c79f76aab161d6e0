package online.calsarex.client.android.main.presentation.base

/**
 * What BaseMainViewModel needs of every brand's main screen state.
 */
abstract class BaseMainState {
    abstract val connectionState: ConnectionState

    abstract val whitelistWarningState: WhitelistWarningState

    abstract fun setConnectionState(state: ConnectionState): BaseMainState
}
