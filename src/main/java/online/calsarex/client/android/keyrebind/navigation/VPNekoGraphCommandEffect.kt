package online.calsarex.client.android.keyrebind.navigation


import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand

/**
 * Block launched by LaunchedEffect for each new command. Every variant branch forwards the command
 * to job.handleCommand.
 */
class VPNekoGraphCommandEffect(
    private val job: KeyRebindNavCommandHandler,
    private val command: NavCommand,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> job.handleCommand(command)

            1 -> job.handleCommand(command)

            2 -> job.handleCommand(command)

            else -> job.handleCommand(command)
        }
    }
}
