/*
 * Draws an animated background by stacking radial-gradient layers into one ComposeShader and
 * invalidating itself after every draw. On each draw, each layer's matrix is reset, passed to the
 * layer's updateLogic, and scaled to twice the canvas's shorter clip side. The whole canvas is
 * then filled under a 0.4 prescale. Timings are logged once every 1000 draws. Alpha and colour
 * filters are ignored.
 */
package online.calsarex.util

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ComposeShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import kotlin.math.min
import kotlin.time.TimeSource
import kotlin.time.measureTime

@Keep
class BGDrawable : Drawable()
{

    /**
     * Below Android P only the first, bluish layer is kept, so the per-frame loop and the merged
     * shader cover that one gradient only.
     */
    private val gradients = mutableListOf(
        // Bluish radial, #003A7E to #212E3C
        ShaderLayer<RadialGradient>(
            RadialGradient(
                0f, 0f, 1f, intArrayOf(
                    "#003A7E".toColorInt(), "#212E3C".toColorInt(), "#212E3C".toColorInt()
                ), null, Shader.TileMode.MIRROR
            ),
            Matrix(),
            PorterDuff.Mode.OVERLAY,
            ShaderLayer.BGDrawableGradients.RadialTopRight
        ),
        // White to #9999bb, multiplied
        ShaderLayer(
            RadialGradient(
                0f, 0f, 1f, intArrayOf(
                    Color.WHITE, "#9999bb".toColorInt()
                ), null, Shader.TileMode.MIRROR
            ),
            Matrix(),
            PorterDuff.Mode.MULTIPLY,
            ShaderLayer.BGDrawableGradients.TopRight,
        ),

        ShaderLayer(
            RadialGradient(
                0f, 0f, 1f, intArrayOf(
                    Color.WHITE, "#9999bb".toColorInt()
                ), null, Shader.TileMode.MIRROR
            ),
            Matrix(),
            PorterDuff.Mode.MULTIPLY,
            ShaderLayer.BGDrawableGradients.BottomLeft,
        ),
    ).run { if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) take(1) else this }
    /**
     * Folds the layers from left to right. With three layers the result is
     * ComposeShader(ComposeShader(g0, g1, MULTIPLY), g2, MULTIPLY), so each layer's mode combines
     * it with everything before it, and the first layer's OVERLAY mode is never used.
     */
    val mergedShader = gradients.run {
        var sum = first().shader
        drop(1).forEach { (shader, _, mode) ->
            sum = ComposeShader(
                sum,
                shader,
                mode
            )
        }
        sum
    }

    val paint: Paint = run {
        Paint().apply {
            // Dithering reduces visible banding in the smooth gradients.
            isDither = true
            shader = mergedShader
        }
    }
    /**
     * Counts draws modulo 1000, so both log calls fire only when the counter wraps to 0.
     */
    private var par = 0
    override fun draw(canvas: Canvas) {
        par = (par + 1) % 1000
        val before = TimeSource.Monotonic.markNow()

        // For example, a 1080×2400 clip gives 2160, so a gradient of radius 1 at the origin is
        // stretched to a radius of 2160 px.
        val dimens = min(canvas.clipBounds.width().toFloat(), canvas.clipBounds.height().toFloat()).times(2f)

        // Reset each layer's matrix, apply its update logic and scale it to the canvas
        gradients.forEach { shaderLayer ->
            shaderLayer.matrix.set(IDENT)
            val logic = shaderLayer.updateLogic
            val matrix = shaderLayer.matrix
            logic(matrix)
            // Scaling comes after the layer's logic, so that logic works in the unit space of the
            // radius-1 gradient.
            matrix.postScale(dimens, dimens)
            shaderLayer.shader.setLocalMatrix(matrix)
        }


        val timeConvert = before.elapsedNow()
        if (par == 0) Log.v("BGDrawable", "Took $timeConvert to update matrices")

        val timeDraw = TimeSource.Monotonic.measureTime {
            // setMatrix replaces the canvas matrix. drawPaint still fills the whole clip, so the
            // 0.4 scale only shrinks the shader coordinates: a 2160 px radius appears as 864 px.
            canvas.setMatrix(canvasPrescaleMatrix)
            canvas.drawPaint(paint)
        }
        if (par == 0) Log.v("BGDrawable", "Took $timeDraw to draw")
        // Asks the host to draw again, which keeps the animation running frame after frame.
        this.invalidateSelf()
    }

    private val canvasPrescaleMatrix = Matrix().apply {
        postScale(.4f, .4f)
    }

    @SuppressLint("WrongConstant")
    override fun setAlpha(alpha: Int) {
    }

    @SuppressLint("WrongConstant")
    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @SuppressLint("WrongConstant")
    override fun getOpacity(): Int {
        // Reports the drawable as opaque, and setAlpha leaves it fully drawn.
        return PixelFormat.OPAQUE
    }
}
