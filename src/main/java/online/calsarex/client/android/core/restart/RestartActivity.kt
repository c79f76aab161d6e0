package online.calsarex.client.android.core.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * Runs in its own process: ends the main process whose pid SingleActivity.restartProcess passed
 * as "main_process_pid", starts the launcher activity in a new task, then ends itself.
 */
class RestartActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainProcessPid = intent.getIntExtra("main_process_pid", -1)
        if (mainProcessPid > 0) {
            Process.killProcess(mainProcessPid)
        }
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finish()
        Process.killProcess(Process.myPid())
    }
}
