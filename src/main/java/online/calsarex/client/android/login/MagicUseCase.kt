/*
 * Turns a pasted magic code into a login outcome. The decoder classifies the code, and both raw
 * AWG configs and request configs go through productConfigActivator.prepare, which decides whether
 * a product config switch is needed. Request configs then fetch the account with the config's API
 * key. On the brand-change path the plan's app config is made active before that fetch, and each
 * later branch either commits it through commitAuthorizedSession, which saves request auth and the
 * account, or calls rollback. Every path ends in a MagicLoginResult.
 */
package online.calsarex.client.android.login

import awg.network.ApiException
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.MagicConfigDecoder
import online.calsarex.client.android.core.MagicConfigParseResult
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnConfig
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ConfigActivationResult
import online.calsarex.client.android.core.productconfig.ProductActivationPlan
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.domain.AccountInfoDomainModel

class MagicUseCase internal constructor(
    val decoder: MagicConfigDecoder,
    val accountRepository: AccountRepository,
    val remoteConfig: RemoteConfigRepository,
    val authFacade: AuthFacadeImpl,
    internal val productConfigActivator: ProductConfigActivator,
    val deletedRequestPolicy: DeletedRequestPolicy,
) {

    /**
     * Logs in with a magic code: a VpnConfig activates its product (or logs in within the current
     * one), a raw AWG config is saved as static auth; anything else is an invalid key.
     */
    suspend fun loginWithMagicCode(code: String): MagicLoginResult {
        return when (val magic = decoder.decode(code)) {
            is MagicConfigParseResult.InvalidConfig -> MagicLoginResult.InvalidKey
            is MagicConfigParseResult.RawAwgConfig -> loginRawAwgConfig(magic)
            is MagicConfigParseResult.EncodedRequestConfig -> when (val plan = productConfigActivator.prepare(magic)) {
                is ProductActivationPlan.Applicable -> loginWithBrandChange(magic.vpnConfig, plan)
                // NotApplicable means no product switch, so the key is checked within the current
                // config and nothing has to be rolled back.
                ProductActivationPlan.NotApplicable -> loginWithoutBrandChange(magic.vpnConfig)
                // An Invalid plan gives the same result as a code the decoder could not parse.
                ProductActivationPlan.Invalid -> MagicLoginResult.InvalidKey
            }
        }
    }

    /**
     * Raw configs never fetch an account. Static auth is saved only when prepare is NotApplicable
     * or the commit did not fail, so an Invalid plan or a Failed commit leaves no auth stored.
     */
    suspend fun loginRawAwgConfig(magic: MagicConfigParseResult.RawAwgConfig): MagicLoginResult {
        return when (val plan = productConfigActivator.prepare(magic)) {
            ProductActivationPlan.Invalid -> MagicLoginResult.InvalidKey
            ProductActivationPlan.NotApplicable -> {
                authFacade.saveStaticConfigAuth(magic.rawConfig)
                MagicLoginResult.NavigateToMain
            }

            is ProductActivationPlan.Applicable -> {
                when (productConfigActivator.commit(plan.appConfig, plan.snapshot)) {
                    ConfigActivationResult.Failed -> MagicLoginResult.InvalidKey
                    // Auth is saved before returning Restart, so the login is already stored when
                    // the caller restarts.
                    ConfigActivationResult.RequiresRestart -> {
                        authFacade.saveStaticConfigAuth(magic.rawConfig)
                        MagicLoginResult.Restart
                    }
                    ConfigActivationResult.Activated,
                    ConfigActivationResult.NotApplicable -> {
                        authFacade.saveStaticConfigAuth(magic.rawConfig)
                        MagicLoginResult.NavigateToMain
                    }
                }
            }
        }
    }

    suspend fun loginWithBrandChange(
        config: VpnConfig,
        plan: ProductActivationPlan.Applicable
    ): MagicLoginResult {
        // The active app config is switched before the account fetch. From here every exit either
        // commits the plan or calls rollback, except a Failed commit inside
        // commitAuthorizedSession.
        productConfigActivator.activeAppConfigProvider.appConfig = plan.appConfig

        val accountResult = getAccountData(config.apiKey)
        // The early return inside getOrElse leaves this function, so the error result from
        // handleBrandChangeError becomes the login result.
        val account = accountResult.getOrElse { error ->
            return handleBrandChangeError(error, config, plan)
        }

        // A deleted account undoes the config switch and is neither saved nor authorized.
        if (deletedRequestPolicy.isDeletedStatus(account.status.name)) {
            productConfigActivator.rollback()
            return MagicLoginResult.KeyDeleted
        }

        return commitAuthorizedSession(config, plan, account, MagicLoginResult.NavigateToMain)
    }

    suspend fun loginWithoutBrandChange(config: VpnConfig): MagicLoginResult {
        val accountResult = getAccountData(config.apiKey)
        return accountResult.fold(
            onSuccess = { acc ->
                if (deletedRequestPolicy.isDeletedStatus(acc.status.name)) {
                    MagicLoginResult.KeyDeleted
                } else {
                    authFacade.saveRequestAuth(config.apiKey, config)
                    accountRepository.saveAccount(acc)
                    MagicLoginResult.NavigateToMain
                }
            },
            onFailure = { error ->
                when (error) {
                    is ApiException.RequestDeleted -> {
                        // The policy decides whether a RequestDeleted error means a deleted key or
                        // ordinary bad credentials.
                        if (deletedRequestPolicy.isDeletedError()) {
                            MagicLoginResult.KeyDeleted
                        } else {
                            MagicLoginResult.InvalidCredentials
                        }
                    }
                    is ApiException.KeyLimitExceeded -> {
                        // The key is still saved, together with a pending-rebind flag, before
                        // routing to the rebind screen.
                        authFacade.saveRequestAuth(config.apiKey, config)
                        authFacade.dataStoreRepository.setKeyRebindPending(true)
                        MagicLoginResult.NavigateToRebind
                    }
                    is ApiException.AppUpdateRequired -> MagicLoginResult.AppUpdate(error.payload ?: "")
                    is ApiException -> MagicLoginResult.InvalidCredentials
                    else -> MagicLoginResult.ServerError
                }
            },
        )
    }

    /**
     * Commits the plan, then saves request auth and the account when one is given. The account is
     * null on the key-limit path, and successResult lets that path return NavigateToRebind instead
     * of NavigateToMain. A Failed commit saves nothing and returns InvalidKey.
     */
    suspend fun commitAuthorizedSession(
        config: VpnConfig,
        plan: ProductActivationPlan.Applicable,
        account: AccountInfoDomainModel?,
        successResult: MagicLoginResult
    ): MagicLoginResult {
        return when (productConfigActivator.commit(plan.appConfig, plan.snapshot)) {
            ConfigActivationResult.Failed -> MagicLoginResult.InvalidKey
            ConfigActivationResult.RequiresRestart -> {
                authFacade.saveRequestAuth(config.apiKey, config)
                account?.let { accountRepository.saveAccount(it) }
                MagicLoginResult.Restart
            }
            ConfigActivationResult.Activated,
            ConfigActivationResult.NotApplicable -> {
                authFacade.saveRequestAuth(config.apiKey, config)
                account?.let { accountRepository.saveAccount(it) }
                successResult
            }
        }
    }

    suspend fun handleBrandChangeError(
        error: Throwable,
        config: VpnConfig,
        plan: ProductActivationPlan.Applicable
    ): MagicLoginResult {
        // This mirrors the error mapping in loginWithoutBrandChange, but every branch except
        // KeyLimitExceeded also rolls back the config switch made in loginWithBrandChange.
        return when (error) {
            is ApiException.RequestDeleted -> {
                if (deletedRequestPolicy.isDeletedError()) {
                    productConfigActivator.rollback()
                    MagicLoginResult.KeyDeleted
                } else {
                    productConfigActivator.rollback()
                    MagicLoginResult.InvalidCredentials
                }
            }
            is ApiException.KeyLimitExceeded -> {
                // On a key-limit error the new product config is still committed without an
                // account, so the rebind happens under the new product.
                val result = commitAuthorizedSession(
                    config, 
                    plan, 
                    account = null, 
                    successResult = MagicLoginResult.NavigateToRebind
                )
                // The flag is set for Restart or NavigateToRebind but not for InvalidKey, so a
                // failed commit leaves no rebind pending.
                if (result != MagicLoginResult.InvalidKey) {
                    authFacade.dataStoreRepository.setKeyRebindPending(true)
                }
                result
            }
            is ApiException.AppUpdateRequired -> {
                productConfigActivator.rollback()
                MagicLoginResult.AppUpdate(error.payload ?: "")
            }
            is ApiException -> {
                productConfigActivator.rollback()
                MagicLoginResult.InvalidCredentials
            }
            else -> {
                productConfigActivator.rollback()
                MagicLoginResult.ServerError
            }
        }
    }

    /**
     * This is a thin pass-through that returns the repository's Result unchanged. Callers tell
     * success from failure by it.
     */
    suspend fun getAccountData(key: String): Result<AccountInfoDomainModel> {
        return accountRepository.fetchMagicAccountResult(key)
    }
}
