package online.calsarex.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import online.calsarex.client.android.databinding.FragUpdateRequiredBinding

class UpdateRequiredFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragUpdateRequiredBinding.inflate(inflater)
        binding.vOpenUpdate.setOnClickListener {
            try {
                // Any ActivityNotFoundException is swallowed, so on such devices the tap does
                // nothing and no message is shown.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}"))
                )
            } catch (e: ActivityNotFoundException) {
                // No app on this device can open the store listing.
            }
        }
        return binding.root
    }
}
