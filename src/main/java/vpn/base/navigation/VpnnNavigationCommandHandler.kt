package vpn.base.navigation

import androidx.activity.BackEventCompat
import androidx.activity.compose.internal.`BackHandlerCompat$navigationEventHandler$1`
import androidx.navigation.`NavController$onBackPressedCallback$1`
import androidx.navigation.NavHostController
import androidx.navigationevent.NavigationEventInfo

/**
 * NavigationCommandHandler - Обрабатываем команду с учетом ограничений
 *
 * Обработка стандартной команды и назад из Compose
 */
abstract class VpnnNavigationCommandHandler {

    /**
     * Holds an IntArray, a VpnnNavigator or a back handler, depending on the constructor used.
     * Each method casts it to the type its own constructor stored.
     */
    @JvmField
    val navigator: Any

    @JvmField
    var navController: Any? = null

    constructor(info: NavigationEventInfo) {
        navController = `NavController$onBackPressedCallback$1`(2, this)
        navigator = `BackHandlerCompat$navigationEventHandler$1`(this, info)
    }

    constructor(navController: NavHostController, navigator: VpnnNavigator) {
        this.navController = navController
        this.navigator = navigator
    }

    constructor() {
        navigator = IntArray(2)
    }

    /**
     * Диапазон [start, end] в переиспользуемом массиве, либо null для пустого или неверного диапазона
     */
    open fun getRange(start: Int, end: Int): IntArray? {
        // Negative bounds give null, and so does start equal to end.
        if (start >= 0 && end >= 0 && start != end) {
            // The same two-element array is returned on every call, so a caller must copy it
            // before calling again.
            val range = navigator as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    open fun getText(): String {
        val text = navController as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    open fun isBackEnabled(): Boolean =
        (navController as `NavController$onBackPressedCallback$1`).isEnabled &&
            (navigator as `BackHandlerCompat$navigationEventHandler$1`).isBackEnabled

    /**
     * Resets the flow to Idle so that an equal command sent later still registers as a change.
     */
    open fun handleCommand(command: VpnnNavigationCommand) {
        (navigator as VpnnNavigator).navCommandFlow.value = BaseNavigationCommand.Idle
    }

   open fun handleBaseCommand(command: VpnnNavigationCommand) {
    when(command){
        BaseNavigationCommand.Back -> (navController as NavHostController).popBackStack()
        else -> {}
    }
}

    open fun onBackCancelled() {}

    open fun onBackProgressed(compat: BackEventCompat) {}

    open fun onBackStarted() {}

    abstract fun following(offset: Int): IntArray?

    abstract fun onBackCompleted()

    abstract fun preceding(offset: Int): IntArray?

}
