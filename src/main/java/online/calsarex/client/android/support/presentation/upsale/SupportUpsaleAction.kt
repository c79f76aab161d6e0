/*
 * User actions the support upsale screen emits: going back, buying a subscription, opening
 * questions.
 */
package online.calsarex.client.android.support.presentation.upsale

sealed interface SupportUpsaleAction {
    data object BackAction : SupportUpsaleAction

    data object BuySubscription : SupportUpsaleAction

    data object OpenQuestions : SupportUpsaleAction
}
