/*
 * Runs as a WorkManager job that reconnects the AWG tunnel through AwgUseCase. It asks for a retry
 * on most errors and stops only when the access request is reported deleted and
 * DeletedRequestPolicy confirms it.
 */
package online.calsarex.client.android.tunnel

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import awg.network.ApiException

import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.LocalAccess

import org.koin.core.component.KoinComponent

import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class ConfigRefreshWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {
    override suspend fun doWork(): Result {
        return try {
            val awgUseCase = getKoin().get<AwgUseCase>()
            awgUseCase.connectAwgTunnel(LocalAccess.RESPECT_SERVER, "")
            Result.success()
        }  catch (e: AwgUseCase.AccountException) {
            // On a confirmed deleted request, the tunnel is taken down with no config and the
            // unique job config_refresh_work is cancelled so it does not run again, then failure
            // is returned.
            if (e.exception is ApiException.RequestDeleted) {
                if (getKoin().get<DeletedRequestPolicy>().isDeletedError()) {
                    val tunnelManager = getKoin().get<VpnTunnelManager>()
                    tunnelManager.setState(VpnTunnelState.DOWN, null)
                    WorkManager.getInstance(applicationContext).cancelUniqueWork("config_refresh_work")
                    return Result.failure()
                }

            }
            // Any other account error, or a deleted request the policy does not confirm, is
            // treated as transient and retried.
            Result.retry()
        } catch (_: Exception) {
            Result.retry()
        }
    }
}
