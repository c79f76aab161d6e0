/*
 * Top-level wrappers over Android platform calls. Most forward one method or property unchanged.
 * Two hold logic: reading a display cutout by reflection on the hidden DisplayInfo class, and
 * checking whether the running process is the ":xray" one. The functions keep no shared state.
 */
package vpn.core

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.util.Log
import android.view.Display
import android.view.DisplayCutout
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStructure
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Вырез дисплея через скрытый android.view.DisplayInfo, null если недоступен
 */
@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchFieldException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun `_access$getCutoutForDisplay`(display: Display): DisplayCutout? {
    return try {
        // A fresh DisplayInfo is built with its public no-arg constructor, then filled by the
        // display's own getDisplayInfo.
        val displayInfoConstructor = Class.forName("android.view.DisplayInfo").getConstructor()
        displayInfoConstructor.isAccessible = true
        val displayInfo = displayInfoConstructor.newInstance()
        // getDeclaredMethod searches only the display's runtime class, with the DisplayInfo class
        // as the parameter type.
        val getDisplayInfo = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
        getDisplayInfo.isAccessible = true
        getDisplayInfo.invoke(display, displayInfo)
        val cutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
        cutoutField.isAccessible = true
        val cutout = cutoutField.get(displayInfo)
        // A null field or any non-DisplayCutout value gives null.
        if (cutout is DisplayCutout) cutout else null
    } catch (e: Exception) {
        // Only these six reflection errors are logged and turned into null; any other exception is
        // rethrown. InvocationTargetException wraps an error thrown inside getDisplayInfo itself.
        if (e is ClassNotFoundException || e is NoSuchMethodException ||
            e is NoSuchFieldException || e is IllegalAccessException ||
            e is InvocationTargetException || e is InstantiationException
        ) {
            Log.w("BoundsHelper", e)
            null
        } else {
            throw e
        }
    }
}

/**
 * Weight-and-italic overload of Typeface.create, present from API 28.
 */
fun create(typeface: Typeface?, weight: Int, italic: Boolean): Typeface =
    Typeface.create(typeface, weight, italic)

/**
 * Messages from this Handler are asynchronous, so synchronization barriers do not hold them back.
 */
fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)

fun `createAsync$1`(looper: Looper): Handler = Handler.createAsync(looper)

fun createBitmap(picture: Picture): Bitmap = Bitmap.createBitmap(picture)

fun createTextClassificationSession(context: Context, type: Enum<*>): TextClassifier {
    // The !! throws NullPointerException if the service is unavailable.
    val manager = context.getSystemService(TextClassificationManager::class.java)!!
    // Ordinal 0 maps to "edittext" and 1 to "textview"; any other ordinal throws.
    val widgetType = when (type.ordinal) {
        0 -> "edittext"
        1 -> "textview"
        else -> throw NoWhenBranchMatchedException()
    }
    return manager.createTextClassificationSession(
        TextClassificationContext.Builder(context.packageName, widgetType).build()
    )
}

fun getBoundingRects(cutout: DisplayCutout): List<Rect> = cutout.boundingRects

fun getDigitStrings(symbols: DecimalFormatSymbols): Array<String> = symbols.digitStrings

fun getLongVersionCode(info: PackageInfo): Long = info.longVersionCode

fun getNetwork(parameters: JobParameters) {
    parameters.network
}

/**
 * A non-Icon argument throws ClassCastException; the same cast applies in getResPackage, getType
 * and getUri.
 */
fun getResId(icon: Any): Int = (icon as Icon).resId

fun getResPackage(icon: Any): String = (icon as Icon).resPackage

fun getSafeInsetBottom(cutout: DisplayCutout): Int = cutout.safeInsetBottom

fun getSafeInsetLeft(cutout: DisplayCutout): Int = cutout.safeInsetLeft

fun getSafeInsetRight(cutout: DisplayCutout): Int = cutout.safeInsetRight

fun getSafeInsetTop(cutout: DisplayCutout): Int = cutout.safeInsetTop

fun getScaledHoverSlop(configuration: ViewConfiguration): Int = configuration.scaledHoverSlop

fun getTextMetricsParams(view: AppCompatTextView): PrecomputedText.Params = view.textMetricsParams

fun getType(icon: Any): Int = (icon as Icon).type

fun getUri(icon: Any): Uri = (icon as Icon).uri

/**
 * Текущий процесс - это процесс xray (имя пакета с суффиксом ":xray")
 */
fun isXrayProcess(context: Context): Boolean {
    val processName = runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // /proc/self/cmdline is NUL-terminated; trimming chars at or below space strips those
            // NULs and whitespace. Application.getProcessName exists only from API 28, hence the
            // version split.
            File("/proc/self/cmdline").readText().trim { it <= ' ' }
        } else {
            // Any failure in either branch yields null and the function returns false.
            Application.getProcessName()
        }
    }.getOrNull() ?: return false
    // With package "pkg", only process "pkg:xray" matches; the main process "pkg" gives false.
    return processName == context.packageName + ":xray"
}

/**
 * The token lets Handler.removeCallbacksAndMessages(token) cancel this post later.
 */
fun postDelayed(handler: Handler, runnable: Runnable, token: Map<*, *>, delayMillis: Long): Boolean =
    handler.postDelayed(runnable, token, delayMillis)

fun resetPivot(view: View) {
    view.resetPivot()
}

/**
 * Same result as getSafeInsetBottom; the other three safeInset functions likewise match their get
 * counterparts.
 */
fun safeInsetBottom(cutout: DisplayCutout): Int = cutout.safeInsetBottom

fun safeInsetLeft(cutout: DisplayCutout): Int = cutout.safeInsetLeft

fun safeInsetRight(cutout: DisplayCutout): Int = cutout.safeInsetRight

fun safeInsetTop(cutout: DisplayCutout): Int = cutout.safeInsetTop

fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
    view.firstBaselineToTopHeight = height
}

fun setMaxTextLength(structure: ViewStructure, maxLength: Int) {
    structure.setMaxTextLength(maxLength)
}

fun setOutlineAmbientShadowColor(view: View, color: Int) {
    view.outlineAmbientShadowColor = color
}

fun setOutlineSpotShadowColor(view: View, color: Int) {
    view.outlineSpotShadowColor = color
}

fun shouldShowMenuShortcutsWhenKeyboardPresent(configuration: ViewConfiguration): Boolean =
    configuration.shouldShowMenuShortcutsWhenKeyboardPresent()
