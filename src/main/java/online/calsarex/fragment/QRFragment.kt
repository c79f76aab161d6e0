/*
 * Shows a payment link as a QR code, with buttons to close the screen or open the link. The url
 * from the constructor goes into the arguments bundle under "url", and onCreateView reads it back
 * from there, not from the parameter. The view is built from whatever the bundle holds.
 */
package online.calsarex.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf

import online.calsarex.client.android.databinding.FragPaymentLinkBinding
import online.calsarex.util.QRCodeDrawable

import st.uboo.android.client.R

class QRFragment(url: String) : BaseFragment() {
    constructor() : this("")

    init {
        arguments = bundleOf("url" to url)
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragPaymentLinkBinding.inflate(inflater).apply {
            // Throws only when there is no bundle or no "url" entry; an empty string passes and is
            // encoded as is.
            val url = arguments?.getString("url") ?: throw IllegalArgumentException()
            vQR.setImageDrawable(QRCodeDrawable(url))
            vClose.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
            vOpen.setOnClickListener {
                try {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        getString(R.string.action_open_payment_link)))
                }
                catch (e: ActivityNotFoundException) {
                    // Reached when no app handles the link; the user sees a long toast instead of
                    // a crash.
                    Toast.makeText(context, "Кажется, у вас нет браузера на этом устройстве...",
                        Toast.LENGTH_LONG).show()
                }
            }
        }.root

}
