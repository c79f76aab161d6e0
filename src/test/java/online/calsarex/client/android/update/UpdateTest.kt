/*
 * Publishes an update config through remote config, launches the app and checks the update text: a
 * required version shows at start, and an available one is offered on the first launch but not on
 * a second launch the same day.
 */
package online.calsarex.client.android.update

import androidx.compose.ui.test.hasText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check at start: the remote config's update_config_android against this version. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest : ProgramTest() {
    /**
     * Both texts carry the version, so each test waits for the exact text of one kind.
     */
    private fun publishUpdateConfig(available: String, required: String) =
        FirebaseRemoteConfig.getInstance().publish(mapOf("update_config_android" to """
            {"availableVersion":"$available","availableUpdateLocalizedText":{"en":"Version $available is out","ru":"Version $available is out"},
             "availableDownloadUrl":"${server.baseUrl}/app.apk","requiredVersion":"$required",
             "requiredUpdateLocalizedText":{"en":"Version $required is required","ru":"Version $required is required"},
             "requiredDownloadUrl":"${server.baseUrl}/app.apk"}
        """.trimIndent()))

    @Test
    fun aRequiredVersionShowsTheUpdateRequiredScreenAtStart() {
        signIn("update.required@example.com")
        publishUpdateConfig(available = "999.0", required = "999.0")
        launch()
        waitFor("Version 999.0 is required")
    }

    @Test
    fun anAvailableVersionIsOfferedOnceAndNotAgainTheSameDay() {
        signIn("update.available@example.com")
        publishUpdateConfig(available = "999.0", required = "1.0")
        // use closes the first activity before the second launch.
        launch().use { waitFor("Version 999.0 is out") }

        // Published again because a fetch consumes what was published; the second launch then sees
        // the config anew, so only the once-a-day rule can keep the offer away.
        publishUpdateConfig(available = "999.0", required = "1.0")
        launch()
        // A 5-second timeout yields false here rather than failing the test.
        val offeredAgain = runCatching {
            waitUntil(5_000) { compose.onAllNodes(hasText("Version 999.0 is out")).fetchSemanticsNodes().isNotEmpty() }
        }.isSuccess
        assertFalse(screenTexts().toString(), offeredAgain)
    }
}
