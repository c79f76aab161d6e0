/*
 * Registers the app review components with Koin: one shared use case instance and a view model
 * built by constructor injection.
 */
package online.calsarex.client.android.appreview

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.appreview.presentation.AppReviewViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val appReviewModule = module {
    singleOf(::AppReviewUseCase)
    viewModelOf(::AppReviewViewModel)
}
