package online.calsarex.client.android.keyrebind.presentation

/** State of the key-rebind screen: true while a rebind request runs. */
data class UiState(val isLoading: Boolean)
