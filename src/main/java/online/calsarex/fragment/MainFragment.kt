/*
 * Gets MainViewModel through Koin and registers a launcher for the VPN permission activity. When
 * that activity returns RESULT_OK, it starts a coroutine in the fragment's lifecycle scope that
 * sends a start command to the VPN service.
 */
package online.calsarex.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import online.calsarex.presentation.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("SetTextI18n")
class MainFragment : BaseFragment() {

    private val viewModel: MainViewModel by viewModel()

    private val requestVpnPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result code sends nothing, so the service is not started.
        if (it.resultCode == RESULT_OK) {
            lifecycleScope.launch {
                viewModel.sendToVPNService(ServiceCommand.startCommand(requireContext()))
            }
        }
    }

}
