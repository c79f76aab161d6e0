/*
 * Koin module that registers RequestDeletedVM for view-model injection, with its constructor
 * arguments resolved from the container.
 */
package online.calsarex.client.android.requestdeleted

import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedVM
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val requestDeletedModule = module {
    viewModelOf(::RequestDeletedVM)
}
