package awg.notification.core

import android.app.AlarmManager
import android.content.Context

/** The application context and its AlarmManager, through which the reminder alarms are set. */
class AlarmScheduler(context: Context) {

    @JvmField
    val appContext: Context = context.applicationContext

    @JvmField
    val alarmManager: AlarmManager = appContext.getSystemService(AlarmManager::class.java)!!
}
