/*
 * Chooses the onboarding flow from the product id of the build flavor that Koin supplies, then
 * maps that flow to the first navigation destination. Both mappings go by enum ordinal, so
 * reordering either enum changes the result. getStartDestination resolves the flow again on each
 * call.
 */
package online.calsarex.client.android.onboarding

import online.calsarex.client.android.navigation.OnboardingFlow
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import org.koin.java.KoinJavaComponent
import vpn.base.navigation.VpnnDestinations

// The first two products share the default onboarding flow.
fun getOnboardingFlow(): OnboardingFlow {
    // An ordinal above 6 throws NoWhenBranchMatchedException.
    return when (KoinJavaComponent.get<ProductNavigationPolicy>(ProductNavigationPolicy::class.java).buildFlavor.productId.ordinal) {
        0, 1 -> OnboardingFlow.DEFAULT
        2 -> OnboardingFlow.ULTA
        3 -> OnboardingFlow.SOTKA
        4 -> OnboardingFlow.VPNEKO
        5 -> OnboardingFlow.PEREMEN
        6 -> OnboardingFlow.NAZARLINK
        else -> throw NoWhenBranchMatchedException()
    }
}

fun getStartDestination(): VpnnDestinations {
    // A flow ordinal above 5 throws rather than falling back.
    return when (getOnboardingFlow().ordinal) {
        0 -> OnboardingMagicDestination
        1 -> OnboardingSotkaDestination
        2 -> OnboardingVPNekoDestination
        3 -> OnboardingPeremenDestination
        4 -> OnboardingNazarlinkDestination
        5 -> OnboardingFirstDestination
        else -> throw NoWhenBranchMatchedException()
    }
}
