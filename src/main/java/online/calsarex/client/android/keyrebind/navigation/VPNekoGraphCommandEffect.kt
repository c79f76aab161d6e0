package online.calsarex.client.android.keyrebind.navigation


import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand

/**
 * Block launched by LaunchedEffect for each new command. Every variant branch forwards the command
 * to commandHandler.handleCommand.
 */
class VPNekoGraphCommandEffect(
    private val commandHandler: KeyRebindNavCommandHandler,
    private val command: NavCommand,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> commandHandler.handleCommand(command)

            1 -> commandHandler.handleCommand(command)

            2 -> commandHandler.handleCommand(command)

            else -> commandHandler.handleCommand(command)
        }
    }
}
