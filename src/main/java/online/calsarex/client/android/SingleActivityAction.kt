package online.calsarex.client.android

sealed interface SingleActivityAction {
    data object DismissStartUpdate : SingleActivityAction
    data class OpenUpdateLink(val updateLink: String) : SingleActivityAction
    data object RemoteConfigLoaded : SingleActivityAction
    data class AcknowledgePurchase(val orderId: String) : SingleActivityAction
}
