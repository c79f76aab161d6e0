package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.`LayoutInfoFlags$EnumUnboxingSharedUtility`
import io.ktor.http.UnsafeHeaderException
import io.nayuki.qrcodegen.BitBuffer
import io.nayuki.qrcodegen.QrCode
import io.nayuki.qrcodegen.QrSegment
import io.nayuki.qrcodegen.`QrSegment$Mode`
import java.nio.charset.StandardCharsets
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import online.calsarex.client.android.uikit.brand.BrandUiTheme
import online.calsarex.client.android.uikit.brand.BrandUiThemeKt
import vpn.demo.presentation.`DemoScreenKt$$ExternalSyntheticLambda2`
import yads.`bc$$ExternalSyntheticLambda0`
import yads.`kc1$$ExternalSyntheticLambda2`
import yads.`lf$$ExternalSyntheticLambda0`

fun QrCodeImage(text: String, modifier: Modifier, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(2117064349)
    // The low bits of changed say what the caller already knows about text; text is compared only
    // when they are zero, adding 4 if it changed and 2 if it did not.
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    // The body is skipped only when both text and modifier are reported unchanged (0x12) and no
    // forced run is flagged in bit 0.
    if (composer.shouldExecute(dirty and 1, dirty and 0x13 != 18)) {
        // Encodes the text as one segment: numeric, alphanumeric or UTF-8 bytes
        val segments = ArrayList<QrSegment>()
        // Empty text adds no segment, so version 1 is chosen and filled with terminator and
        // padding bits alone.
        if (text != "") {
            val numericRegex = QrSegment.NUMERIC_REGEX
            if (numericRegex.matcher(text).matches()) {
                if (!numericRegex.matcher(text).matches()) {
                    `bc$$ExternalSyntheticLambda0`.`m$2`("String contains non-numeric characters")
                    return
                }
                val buffer = BitBuffer()
                var start = 0
                while (start < text.length) {
                    // Digits go in groups of three as count*3+1 bits, so "12345" is 123 in 10 bits
                    // and 45 in 7 bits, 17 bits in all.
                    val count = Math.min(text.length - start, 3)
                    val end = start + count
                    buffer.appendBits(Integer.parseInt(text.subSequence(start, end).toString()), count * 3 + 1)
                    start = end
                }
                // For numeric mode numChars is the digit count.
                segments.add(QrSegment(`QrSegment$Mode`.NUMERIC, text.length, buffer))
            } else {
                val alphanumericRegex = QrSegment.ALPHANUMERIC_REGEX
                if (alphanumericRegex.matcher(text).matches()) {
                    if (!alphanumericRegex.matcher(text).matches()) {
                        `bc$$ExternalSyntheticLambda0`.`m$2`("String contains unencodable characters in alphanumeric mode")
                        return
                    }
                    val buffer = BitBuffer()
                    var index = 0
                    while (index <= text.length - 2) {
                        // Each pair is packed as first*45+second in 11 bits, so "AB" is 10*45+11 =
                        // 461.
                        val high = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]) * 45
                        buffer.appendBits(
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index + 1]) + high,
                            11
                        )
                        index += 2
                    }
                    if (index < text.length) {
                        // An odd length leaves one character, written alone in 6 bits.
                        buffer.appendBits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]), 6)
                    }
                    segments.add(QrSegment(`QrSegment$Mode`.ALPHANUMERIC, text.length, buffer))
                } else {
                    // The byte segment counts UTF-8 bytes, not chars, so "é" counts as 2.
                    val bytes = text.toByteArray(StandardCharsets.UTF_8)
                    val buffer = BitBuffer()
                    for (b in bytes) {
                        buffer.appendBits(b.toInt() and 0xff, 8)
                    }
                    segments.add(QrSegment(`QrSegment$Mode`.BYTE, bytes.size, buffer))
                }
            }
        }
        // Looks for the smallest version whose capacity fits the data
        var version = 1
        while (true) {
            // Whether the data fits is tested against the capacity at level 2; the level may be
            // raised once a version is found.
            val capacityBits = QrCode.getNumDataCodewords(version, 2) * 8
            val segmentCount = segments.size
            var total = 0L
            var segmentIndex = 0
            var usedBits = 0
            while (true) {
                if (segmentIndex >= segmentCount) {
                    usedBits = total.toInt()
                    break
                }
                val segment = segments[segmentIndex]
                segmentIndex++
                val countBits = segment.mode.numBitsCharCount[(version + 7) / 17]
                // A count too large for its field marks the version as unusable (-1), which ends
                // in "Segment too long" once version 40 is passed.
                if (segment.numChars < (1 shl countBits)) {
                    total += countBits + 4L + segment.data.bitLength
                    // A sum above Int.MAX_VALUE is treated like an oversized segment rather than
                    // allowed to wrap.
                    if (total <= 2147483647L) {
                        continue
                    }
                }
                usedBits = -1
                break
            }
            // Both a -1 sentinel and a sum over capacity fall through to the next version.
            if (usedBits != -1 && usedBits <= capacityBits) {
                // Raises the error correction level as far as the data still fits
                val eccLevels = `LayoutInfoFlags$EnumUnboxingSharedUtility`.values(4)
                var ecc = 2
                // Every level is tried and the last one in values order that still holds usedBits
                // wins; ecc stays 2 if none does.
                for (level in eccLevels) {
                    if (usedBits <= QrCode.getNumDataCodewords(version, level) * 8) {
                        ecc = level
                    }
                }
                val buffer = BitBuffer()
                val count = segments.size
                var index = 0
                while (index < count) {
                    val segment = segments[index]
                    index++
                    buffer.appendBits(segment.mode.modeBits, 4)
                    buffer.appendBits(segment.numChars, segment.mode.numBitsCharCount[(version + 7) / 17])
                    val data = segment.data
                    // This stops the bit-by-bit copy below from pushing bitLength past
                    // Int.MAX_VALUE.
                    if (Int.MAX_VALUE - buffer.bitLength < data.bitLength) {
                        `kc1$$ExternalSyntheticLambda2`.m("Maximum length reached")
                        return
                    }
                    var bit = 0
                    while (bit < data.bitLength) {
                        buffer.data.set(buffer.bitLength, data.data.get(bit))
                        bit++
                        buffer.bitLength++
                    }
                }
                val dataCapacityBits = QrCode.getNumDataCodewords(version, ecc) * 8
                // The terminator is up to 4 zero bits, cut short near capacity, then zeros to the
                // next byte boundary. For 21 bits: 4 terminator bits give 25, and 7 padding bits
                // give 32.
                buffer.appendBits(0, Math.min(4, dataCapacityBits - buffer.bitLength))
                buffer.appendBits(0, (8 - buffer.bitLength % 8) % 8)
                // Fills the rest with alternating pad bytes
                var padByte = 236
                var bitLength = buffer.bitLength
                while (true) {
                    bitLength = buffer.bitLength
                    if (bitLength >= dataCapacityBits) {
                        break
                    }
                    buffer.appendBits(padByte, 8)
                    // 236 xor 253 is 17 and 17 xor 253 is 236, so the pad bytes alternate 0xEC and
                    // 0x11.
                    padByte = padByte xor 0xfd
                }
                // Packs the bits into codewords, most significant bit first
                val codewords = ByteArray(bitLength / 8)
                var bitIndex = 0
                while (true) {
                    val totalBits = buffer.bitLength
                    if (bitIndex >= totalBits) {
                        break
                    }
                    val byteIndex = bitIndex ushr 3
                    val previous = codewords[byteIndex]
                    if (bitIndex < 0 || bitIndex >= totalBits) {
                        throw IndexOutOfBoundsException()
                    }
                    // Bit 0 of each group of eight becomes 0x80 and bit 7 becomes 0x01.
                    codewords[byteIndex] =
                        (((if (buffer.data.get(bitIndex)) 1 else 0) shl (7 - (bitIndex and 7))) or previous.toInt()).toByte()
                    bitIndex++
                }
                val code = QrCode(codewords, version, ecc)
                // The square white card with 8 dp corners keeps a 16 dp quiet margin around the
                // modules.
                val boxModifier = OffsetKt.padding_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        OffsetKt.`aspectRatio$default`(modifier),
                        Color.White,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)
                    ),
                    16.0f
                )
                val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Updater.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                val fillElement: FillElement = SizeKt.FillWholeMaxSize
                val changedInstance = composer.changedInstance(code)
                var onDraw = composer.rememberedValue()
                // The draw lambda is rebuilt only when a different QrCode instance arrives;
                // otherwise the remembered one is reused.
                if (changedInstance || onDraw == `Composer$Companion`.Empty) {
                    onDraw = `lf$$ExternalSyntheticLambda0`(4, code)
                    composer.updateRememberedValue(onDraw)
                }
                ImageKt.Canvas(fillElement, onDraw as Function1<*, *>, composer, 6)
                // This closes the Box node; break then leaves the version search after a
                // successful layout.
                composer.end(true)
                break
            }
            // No version up to 40 fits, so the failure is raised instead of looping further.
            if (version >= 40) {
                val message = if (usedBits != -1)
                    String.format("Data length = %d bits, Max capacity = %d bits", usedBits, capacityBits)
                else
                    "Segment too long"
                throw UnsafeHeaderException(message)
            }
            version++
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        // On recomposition the function is called again with the same text, modifier and changed
        // bits.
        scopeRestart.block = `TextKt$$ExternalSyntheticLambda4`(changed, 14, text, modifier)
    }
}

fun SecondButton_H8ZnsUI(
    text: String,
    color: Long,
    modifier: Modifier,
    enabled: Boolean,
    rounded: Boolean,
    width: Dp?,
    onClick: Function0<Unit>,
    composer: GapComposer,
    changed: Int,
    defaults: Int
) {
    var currentColor = color
    var currentEnabled = enabled
    var currentRounded = rounded
    composer.startRestartGroup(-71193992)
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        // Defaults bit 2 means color was omitted; it is then not compared and is marked as
        // unchanged.
        dirty = dirty or (if (defaults and 2 == 0 && composer.changed(currentColor)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    var dirty1 = dirty or 0xc00
    if (changed and 0x6000 == 0) {
        dirty1 = dirty1 or (if (defaults and 0x10 == 0 && composer.changed(currentRounded)) 16384 else 8192)
    }
    var dirty2 = 0x30000 or dirty1
    val widthDefault = defaults and 0x40
    var currentWidth = width
    if (widthDefault != 0) {
        dirty2 = 0x1b0000 or dirty1
    } else if (0x180000 and changed == 0) {
        dirty2 = dirty2 or (if (composer.changed(width)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    if (composer.shouldExecute(dirty2 and 1, dirty2 and 0x492493 != 4793490)) {
        composer.startDefaults()
        // On a restart the arguments already carry the resolved defaults, so the defaults are not
        // evaluated again.
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if (defaults and 2 != 0) {
                // A value taken from defaults is not known to be unchanged, so its stability bits
                // are cleared.
                dirty2 = dirty2 and 0x70.inv()
            }
            if (defaults and 0x10 != 0) {
                dirty2 = dirty2 and 0xe000.inv()
            }
        } else {
            if (defaults and 2 != 0) {
                // An omitted color falls back to the theme's secondary color.
                currentColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondary
                dirty2 = dirty2 and 0x70.inv()
            }
            currentModifier = if (modifierDefault != 0) `Modifier$Companion`.`$$INSTANCE` else currentModifier
            if (defaults and 0x10 != 0) {
                // Rounded defaults to the opposite of the brand's square-button setting.
                currentRounded =
                    !(composer.consume(BrandUiThemeKt.LocalBrandUiTheme) as BrandUiTheme).metrics.isSquareButtons
                dirty2 = dirty2 and 0xe000.inv()
            }
            currentEnabled = true
            currentWidth = if (widthDefault != 0) null else currentWidth
        }
        composer.endDefaults()
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        val secondary = (composer.consume(local) as ColorScheme).secondary
        val primary = (composer.consume(local) as ColorScheme).primary
        val onSecondary = (composer.consume(local) as ColorScheme).onSecondary
        // The dirty bits are moved into the slots that VpnnButton_mpcFF_s uses for the matching
        // arguments; the shift by 12 covers onClick, enabled and rounded.
        val shifted = dirty2 shl 12
        VpnnButton_mpcFF_s(
            text,
            secondary,
            currentColor,
            primary,
            onSecondary,
            currentModifier,
            onClick,
            currentEnabled,
            currentRounded,
            currentWidth,
            composer,
            (dirty2 and 0xe) or (dirty2 shl 3 and 0x380) or (dirty2 shl 9 and 0x70000) or (dirty2 shr 3 and 0x380000) or
                (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
            dirty2 shr 18 and 0xe,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `VpnnButtonKt$$ExternalSyntheticLambda0`(
            text,
            currentColor,
            currentModifier,
            currentEnabled,
            currentRounded,
            currentWidth,
            onClick,
            changed,
            defaults,
            0
        )
    }
}

fun SegmentedControl__b7W0Lw(
    options: List<*>,
    selectedIndex: Int,
    cornerRadius: Float,
    modifier: Modifier,
    onOptionSelected: Function2<*, *, *>,
    onClick: Function0<*>,
    composer: GapComposer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(2089184961)
    var dirty = (if (composer.changed(options)) 4 else 2) or changed or
        (if (composer.changed(selectedIndex)) 32 else 16) or 0x180
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.changed(cornerRadius)) 2048 else 1024)
    }
    val dirty1 = (if (changed and 0x6000 == 0) dirty or (if (composer.changed(modifier)) 16384 else 8192) else dirty) or
        (if (composer.changedInstance(onOptionSelected)) 131072 else 65536)
    val onClickDefault = defaults and 0x40
    val dirty2: Int
    var currentOnClick: Function0<*>
    if (onClickDefault != 0) {
        dirty2 = dirty1 or 0x180000
        currentOnClick = onClick
    } else {
        currentOnClick = onClick
        dirty2 = dirty1 or (if (composer.changedInstance(onClick)) 1048576 else 524288)
    }
    if (composer.shouldExecute(dirty2 and 1, dirty2 and 0x92493 != 599186)) {
        // The default no-op onClick is remembered once so the same instance is passed on every
        // recomposition.
        if (onClickDefault != 0) {
            var remembered = composer.rememberedValue()
            if (remembered == `Composer$Companion`.Empty) {
                remembered = `TextKt$$ExternalSyntheticLambda3`(2)
                composer.updateRememberedValue(remembered)
            }
            currentOnClick = remembered as Function0<*>
        }
        // Inner items are inset by 4 dp from the outer corner radius
        val innerRadius = if (Dp.compareTo_0680j_4(cornerRadius, 4.0f) > 0) cornerRadius - 4.0f else 0.0f
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        val secondary = (composer.consume(local) as ColorScheme).secondary
        val tertiary = (composer.consume(local) as ColorScheme).tertiary
        val onSecondary = (composer.consume(local) as ColorScheme).onSecondary
        val onTertiary = (composer.consume(local) as ColorScheme).onTertiary
        val primary = (composer.consume(local) as ColorScheme).primary
        // The outer surface uses the tertiary color and the full corner radius; items inside get
        // innerRadius.
        SurfaceKt.Surface_T9BRK9s(
            modifier,
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius),
            tertiary,
            0L,
            0.0f,
            0.0f,
            Expect_jvmKt.rememberComposableLambda(
                1573752860,
                `SegmentedControlKt$$ExternalSyntheticLambda0`(
                    options,
                    primary,
                    selectedIndex,
                    secondary,
                    innerRadius,
                    currentOnClick,
                    onOptionSelected,
                    onSecondary,
                    onTertiary
                ),
                composer
            ),
            composer,
            (dirty2 shr 12 and 0xe) or 0xc00000,
            120
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `SegmentedControlKt$$ExternalSyntheticLambda1`(
            options,
            selectedIndex,
            cornerRadius,
            modifier,
            onOptionSelected,
            currentOnClick,
            changed,
            defaults
        )
    }
}

fun TertiaryButton_H8ZnsUI(
    text: String,
    color: Long,
    modifier: Modifier,
    enabled: Boolean,
    rounded: Boolean,
    width: Dp?,
    onClick: Function0<Unit>,
    composer: GapComposer,
    changed: Int
) {
    var currentColor = color
    var currentEnabled = enabled
    var currentRounded = rounded
    composer.startRestartGroup(-1817533478)
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or 0x10
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    var dirty1 = 0x30000 or (if (changed and 0x6000 == 0) dirty or 0x2c00 else dirty or 0xc00)
    if (0x180000 and changed == 0) {
        dirty1 = dirty1 or (if (composer.changed(width)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    if (composer.shouldExecute(dirty1 and 1, dirty1 and 0x492493 != 4793490)) {
        composer.startDefaults()
        val dirty2: Int
        // As in SecondButton_H8ZnsUI, a restart with valid defaults keeps the values already
        // passed in.
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // Color and rounded are always taken from the theme here, so their stability bits
            // (0x70, 0xe000) are cleared in both branches.
            dirty2 = dirty1 and 0xe070.inv()
        } else {
            currentColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).tertiaryContainer
            currentRounded =
                !(composer.consume(BrandUiThemeKt.LocalBrandUiTheme) as BrandUiTheme).metrics.isSquareButtons
            dirty2 = dirty1 and 0xe070.inv()
            currentEnabled = true
        }
        composer.endDefaults()
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        val tertiaryContainer = (composer.consume(local) as ColorScheme).tertiaryContainer
        val primary = (composer.consume(local) as ColorScheme).primary
        val onTertiaryContainer = (composer.consume(local) as ColorScheme).onTertiaryContainer
        val shifted = dirty2 shl 12
        VpnnButton_mpcFF_s(
            text,
            tertiaryContainer,
            currentColor,
            primary,
            onTertiaryContainer,
            modifier,
            onClick,
            currentEnabled,
            currentRounded,
            width,
            composer,
            (dirty2 and 0xe) or (dirty2 shl 9 and 0x70000) or (dirty2 shr 3 and 0x380000) or
                (shifted and 0x1c00000) or (shifted and 0x70000000),
            dirty2 shr 18 and 0xe,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `VpnnButtonKt$$ExternalSyntheticLambda2`(
            text,
            currentColor,
            modifier,
            currentEnabled,
            currentRounded,
            width,
            onClick,
            changed
        )
    }
}

fun TgBotDialog(
    text: String,
    clipboard: String,
    modifier: Modifier,
    onClose: Function0<Unit>,
    composer: GapComposer,
    changed: Int
) {
    composer.startRestartGroup(-1156752614)
    val dirty = (if (composer.changed(text)) 4 else 2) or changed or
        (if (composer.changedInstance(onClose)) 2048 else 1024)
    // The card is skipped only when text and onClose are reported unchanged and no forced run is
    // flagged.
    if (composer.shouldExecute(dirty and 1, dirty and 0x483 != 1154)) {
        CardKt.Card(
            modifier,
            null,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
                1409771148,
                `TgBotDialogKt$$ExternalSyntheticLambda0`(text, onClose, 0),
                composer
            ),
            composer,
            196614,
            30
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        // The restart lambda keeps clipboard as well, so a recomposition passes it through
        // unchanged.
        scopeRestart.block = `DemoScreenKt$$ExternalSyntheticLambda2`(text, clipboard, modifier, onClose, changed)
    }
}
