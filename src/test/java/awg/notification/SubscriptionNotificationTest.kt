/*
 * Robolectric tests that sign in through the real UI against a test server, then check the
 * subscription reminder alarms and the notifications they post. logIn drives onboarding and the
 * one-time code and returns the expiry in milliseconds. The tests compare the scheduled trigger
 * times with the expiry minus 3 days, minus 1 day and the expiry itself, and fire alarms by hand.
 */
package awg.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import st.uboo.android.client.R

/** The subscription reminders that a login schedules and that their alarms post. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionNotificationTest : ProgramTest() {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * alarms and notifications are getters, so each use reads the current shadow state rather than
     * a snapshot.
     */
    private val alarms get() = shadowOf(application.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(application.getSystemService(NotificationManager::class.java))
    private lateinit var scenario: ActivityScenario<SingleActivity>

    /** A new user signs in through the onboarding and the email's one-time code; returns the expiry (ms). */
    private fun logIn(email: String, trialDays: Long): Long {
        // Set before launch so the account this sign-in creates gets that trial length.
        server.backend.trialDays = trialDays
        // Granted before launch so the app may post notifications when an alarm later fires.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        scenario = launch()
        click(string(R.string.page_1_b_next))
        click(string(R.string.page_2_b_next))
        waitFor(string(R.string.enter_email_send_button))
        // The first editable field on the screen is the email input; the code screen below is
        // filled the same way.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        click(string(R.string.enter_email_send_button))
        waitFor(string(R.string.enter_code_continue_button))
        // The code is read straight from the test backend's record of the last code sent to this
        // email; !! fails the test if none was sent.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(server.backend.lastOneTimeCode(email)!!)
        click(string(R.string.enter_code_continue_button))
        waitFor(string(R.string.connect_button_sate_connect))
        // The main screen has fetched and shown the account's days.
        waitFor(daysLeft(trialDays))
        // paidUntil is in seconds and alarm trigger times are in milliseconds, so an epochSecond
        // of 1_000 becomes 1_000_000.
        return server.backend.accountByEmail(email)!!.paidUntil!!.epochSecond * 1000
    }

    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        alarms.fireAlarm(alarm)
        // Idling the main looper runs the work the alarm queued, so anything posted on the main
        // thread exists before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * For example, days(3) is 259_200_000 ms.
     */
    private fun days(n: Long) = Duration.ofDays(n).toMillis()

    /**
     * The quantity argument n.toInt() picks the plural form, giving the exact label the main
     * screen shows for n days.
     */
    private fun daysLeft(n: Long) = application.resources.getQuantityString(R.plurals.leftDaysLabel, n.toInt(), n.toInt())

    @Test
    fun aTrialEndingInFourDaysIsRemindedThreeDaysBefore() {
        val expiresAt = logIn("reminded@example.com", 4)
        // Sorted so the comparison checks the trigger times regardless of the order they were
        // scheduled in.
        val scheduled = alarms.scheduledAlarms.sortedBy { it.triggerAtTime }
        assertEquals(listOf(expiresAt - days(3), expiresAt - days(1), expiresAt), scheduled.map { it.triggerAtTime })

        // The earliest alarm is the three-day reminder; single() fails if it posts zero
        // notifications or more than one.
        fire(scheduled[0])
        waitUntil(5_000) { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(string(R.string.subscription_notification_three_days_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(string(R.string.subscription_notification_three_days_message), notification.extras.getString(Notification.EXTRA_TEXT))
    }

    /** Two days left: no three-day reminder, and the expiry alarm fired early posts nothing. */
    @Test
    fun remindersThatArePastOrEarlyStaySilent() {
        val expiresAt = logIn("two.days@example.com", 2)
        val scheduled = alarms.scheduledAlarms.sortedBy { it.triggerAtTime }
        // With a 2-day trial, expiry minus 3 days is already in the past, so only the one-day
        // alarm and the expiry alarm exist.
        assertEquals(listOf(expiresAt - days(1), expiresAt), scheduled.map { it.triggerAtTime })

        // Fires the expiry alarm about two days early; the expectation is that it posts nothing.
        fire(scheduled[1])
        // There is no event to wait for when expecting silence, so a fixed pause followed by a
        // looper idle gives any posting work time to run before absence is asserted.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A subscription renewed on the payment page: the success watch stores it, which moves the reminders to the new expiry. */
    @Test
    fun aRenewalMovesTheRemindersToTheNewExpiry() {
        val email = "renewed@example.com"
        shadowOf(application.packageManager).setInstallSourceInfo(application.packageName, null, null)
        logIn(email, 2)
        click(string(R.string.connect_button_extend_subscription_label))
        // A WebView appearing shows that the renewal flow reached the payment page.
        waitUntil { views(scenario, WebView::class.java).isNotEmpty() }
        // The payment is made directly on the test backend for 30 days, which moves paidUntil
        // forward.
        server.backend.pay(server.backend.accountByEmail(email)!!.publicRequestId, 30)
        val newExpiry = server.backend.accountByEmail(email)!!.paidUntil!!.epochSecond * 1000
        // Pressing back leaves the payment page; from here the app has to pick up the new expiry
        // by itself.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        val renewed = listOf(newExpiry - days(3), newExpiry - days(1), newExpiry)
        // Passes only when the scheduled set equals exactly the three reminders for the new
        // expiry, so the old two-day alarms must be gone within 15 seconds.
        waitUntil(15_000) { alarms.scheduledAlarms.map { it.triggerAtTime }.sorted() == renewed }
    }
}
