@file:JvmName("DIKt")

package awg.network

import org.koin.core.module.Module

/**
 * Built once when the file loads: a fresh Module is filled by branch 0 of DIKtLambda0, which adds
 * the network definitions.
 */
val networkModule = Module().also { DIKtLambda0(0).invoke(it) }
