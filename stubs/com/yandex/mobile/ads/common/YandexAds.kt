// Stand-in for the Yandex Mobile Ads SDK's common types (com.yandex.mobile.ads.common): initialization and ad requests; there is no ad network here.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object YandexAds {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        isInitialized = true
        Handler(Looper.getMainLooper()).post { listener.onInitializationCompleted() }
    }
}

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String) {
    object Code {
        const val NO_FILL = 4
    }
}

class AdError(val description: String)

interface ImpressionData
