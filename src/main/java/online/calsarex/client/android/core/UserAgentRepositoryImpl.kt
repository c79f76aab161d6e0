package online.calsarex.client.android.core

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider

/** Holds the active app config whose product suffix names the User-Agent. */
class UserAgentRepositoryImpl(val activeAppConfigProvider: ActiveAppConfigProvider)
