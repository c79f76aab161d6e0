/*
 * Builds the support screen. On each view creation it records an exception and logs an analytics
 * event, then fills a text view with diagnostics and config. It shows the support uri as a QR code
 * and wires buttons to close the screen or open that uri. The values come from get(), which is
 * called twice, into application and info.
 */
package online.calsarex.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import kotlin.io.getSupportUri
import kotlin.text.get
import kotlin.text.getCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import online.calsarex.client.android.databinding.FragSupportLinkBinding
import online.calsarex.util.QRCodeDrawable

import st.uboo.android.client.R

class SupportLinkFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragSupportLinkBinding.inflate(layoutInflater).also {
            val url = inflater.context.getSupportUri ()

            // The Error is passed in, not thrown, so building the view carries on.
            getCrashlytics().recordException(Error("Support Trigger"))
            val application = get()
            Firebase.analytics.logEvent("supportEvent") {
                param("ua", "uboost-android/1.0.0.6")
                param("git", "1bf702")
                param("api", application.apiUrl)
                // The safe calls turn a missing tunnel or statistics into "null/null" in the
                // string instead of throwing.
                param("rxtx", "${application.tunnel.get()?.statistics?.totalRx()}/${application.tunnel.get()?.statistics?.totalTx()}")
            }

            // The pending bindings run on the main thread in a coroutine tied to the fragment's
            // lifecycle. They run after this block has queued it, and are dropped if that
            // lifecycle ends first.
            lifecycleScope.launch(Dispatchers.Main) {
                it.executePendingBindings()
            }

            // Diagnostic details shown to the user for the support request
            val info = get()
            // trimIndent drops the final blank line, so line breaks are added before the config
            // and before "===/CONFIG".
            it.vInfo.text = """
                ua=uboost-android/1.0.0.6
                git=1bf702/370
                api=${info.apiUrl}
                deviceId=${info.deviceId}
                email=${info.email.get()}
                rx/tx=${info.tunnel.get()?.statistics?.totalRx()}/${info.tunnel.get()?.statistics?.totalTx()}
                board=${Build.BOARD}
                manu=${Build.MANUFACTURER}
                model=${Build.MODEL}
                fp=${Build.FINGERPRINT}
                uimode=${info.resources?.configuration?.uiMode ?: 0}
                === CONFIG
            """.trimIndent() + "\n" + info.wgConfig.get() + "\n===/CONFIG"

            // The QR code encodes a fresh getSupportUri() result as text, while the button below
            // opens the url fetched at the start.
            it.vQRCode.setImageDrawable(QRCodeDrawable(layoutInflater.context.getSupportUri ().toString()))
            val intent = Intent(Intent.ACTION_VIEW, url)

            it.vClose.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }

            it.vOpenInTelegram.setOnClickListener {
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.error_telegram_missing, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        return binding.root
    }
}
