package vpn.demo

import androidx.lifecycle.FastSafeIterableMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import st.uboo.android.client.R
import vpn.demo.navigation.DemoGraph

/**
 * The demo graph has no entry in the program: the test navigates the app's NavController to it,
 * as a caller of the root graph would, and presses the demo button.
 */
@RunWith(RobolectricTestRunner::class)
class DemoTest : ProgramTest() {
    /** The NavHostController that SingleActivity remembers: NavHost hands it the activity's lifecycle. */
    private fun navController(activity: SingleActivity): NavHostController? {
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val observers = field.get(activity.lifecycle) as FastSafeIterableMap<LifecycleObserver, Any>
        var found: NavHostController? = null
        observers.forEachWithAdditions { entry -> found = found ?: fieldOf(entry.key, 3) }
        return found
    }

    private fun fieldOf(value: Any?, depth: Int): NavHostController? = when {
        value is NavHostController -> value
        value == null || depth == 0 || value.javaClass.name.startsWith("java.") -> null
        else -> value.javaClass.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .firstNotNullOfOrNull { runCatching { fieldOf(it.apply { isAccessible = true }.get(value), depth - 1) }.getOrNull() }
    }

    @Test
    fun demoButtonShowsTheCountryTheServerDerives() {
        signIn("demo@example.com")
        val scenario = launch()
        waitFor(string(R.string.connect_button_sate_connect))
        scenario.onActivity { navController(it)!!.navigate(DemoGraph) }
        // The demo screen starts with DemoUiState's text "123" above its button "qwe".
        waitFor("123")
        click("qwe")
        // The loopback address the app calls from lies in the stand-in's geoip.tsv range for NL.
        waitUntil { "123" !in screenTexts() }
        assertEquals(listOf("NL", "qwe"), screenTexts())
    }
}
