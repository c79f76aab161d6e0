/*
 * Declares the app's font families from bundled font resources and builds several Material 3
 * Typography sets from them. It also supplies a default set of brand text styles and accessors
 * that read the active brand's styles and typography from LocalBrandUiTheme. Those accessors work
 * only inside composition, under whatever brand theme the nearest provider supplies.
 */
package online.calsarex.client.android.uikit

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import online.calsarex.client.android.uikit.brand.BrandTextStyles
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme

import st.uboo.android.client.R as UiR

/**
 * Each Font pairs a resource with the weight it serves; a style asking for another weight gets the
 * nearest listed one through Compose's weight matching.
 */
val PressStart = FontFamily(
    Font(UiR.font.press_start_2p_regular, FontWeight.Normal),
)

/**
 * Only Medium and Bold are listed, so Normal or Light requests resolve to one of these two files.
 */
val PlexMono = FontFamily(
    Font(UiR.font.ibm_plex_mono_medium, FontWeight.Medium),
    Font(UiR.font.ibm_plex_mono_bold, FontWeight.Bold),
)

private val Geologica = FontFamily(
    Font(UiR.font.ibm_geologica_light, FontWeight.Light),
    Font(UiR.font.ibm_geologica_medium, FontWeight.Medium),
    Font(UiR.font.ibm_geologica_bold, FontWeight.Bold),
)

private val Delight = FontFamily(
    Font(UiR.font.delight_regular, FontWeight.Normal),
    Font(UiR.font.delight_medium, FontWeight.Medium),
    Font(UiR.font.delight_black, FontWeight.Black),
)

/**
 * Madena has a single Normal entry, so every weight request for it uses this one file.
 */
private val Madena = FontFamily(
    Font(UiR.font.rl_madena_variable, FontWeight.Normal),
)

private val SofiaSansCondensed = FontFamily(
    Font(UiR.font.sofia_sans_extra_condensed_medium, FontWeight.Medium),
)

private val Roboto = FontFamily(Font(UiR.font.roboto_medium, FontWeight.Medium))

/**
 * Only these five slots are overridden; every other slot keeps the Material 3 default style.
 */
val UltaTypography = Typography(
    headlineSmall = TextStyle(fontWeight = FontWeight.W700, fontSize = 24.sp, fontFamily = FontFamily.Default),
    bodyLarge = TextStyle(fontWeight = FontWeight.W500, fontSize = 16.sp, fontFamily = FontFamily.Default),
    bodySmall = TextStyle(fontWeight = FontWeight.W500, fontSize = 12.sp, fontFamily = FontFamily.Default),
    labelLarge = TextStyle(fontWeight = FontWeight.W700, fontSize = 14.sp, fontFamily = FontFamily.Default),
    labelMedium = TextStyle(fontWeight = FontWeight.W800, fontSize = 12.sp, fontFamily = FontFamily.Default),
)

/**
 * Each passed TextStyle replaces the slot's whole default, so these slots carry only the font
 * family; size, weight and line height stay unspecified and come from whatever style they are
 * merged with.
 */
val SotkaTypography = Typography(
    displayLarge = TextStyle(fontFamily = PlexMono),
    displayMedium = TextStyle(fontFamily = PlexMono),
    displaySmall = TextStyle(fontFamily = PlexMono),
    headlineLarge = TextStyle(fontFamily = PlexMono),
    headlineMedium = TextStyle(fontFamily = PlexMono),
    headlineSmall = TextStyle(fontFamily = PlexMono),
    titleLarge = TextStyle(fontFamily = PlexMono),
    titleMedium = TextStyle(fontFamily = PlexMono),
    titleSmall = TextStyle(fontFamily = PlexMono),
    bodyLarge = TextStyle(fontFamily = PlexMono),
    bodyMedium = TextStyle(fontFamily = PlexMono),
    bodySmall = TextStyle(fontFamily = PlexMono),
    labelLarge = TextStyle(fontFamily = PlexMono),
    labelMedium = TextStyle(fontFamily = PlexMono),
    labelSmall = TextStyle(fontFamily = PlexMono),
)

/**
 * Headline, title, body and label slots that are fully specified fix the text color to the same
 * dark gray, so text in them ignores content color unless a caller overrides it.
 */
private val GeologicaTypography = Typography(
    displayLarge = TextStyle(fontFamily = Geologica),
    displayMedium = TextStyle(fontFamily = Geologica),
    displaySmall = TextStyle(fontFamily = Geologica),
    headlineLarge = TextStyle(fontSize = 36.sp, lineHeight = 37.8.sp, color = Color(0xFF2A2A2A), fontWeight = FontWeight.W400, fontFamily = Geologica),
    headlineMedium = TextStyle(fontFamily = Geologica),
    headlineSmall = TextStyle(fontFamily = Geologica),
    titleLarge = TextStyle(fontFamily = Geologica),
    titleMedium = TextStyle(fontSize = 28.sp, lineHeight = 29.4.sp, color = Color(0xFF2A2A2A), fontWeight = FontWeight.W400, fontFamily = Geologica),
    titleSmall = TextStyle(fontFamily = Geologica),
    bodyLarge = TextStyle(fontFamily = Geologica),
    bodyMedium = TextStyle(fontSize = 16.sp, lineHeight = 19.2.sp, color = Color(0xFF2A2A2A), fontWeight = FontWeight.W300, fontFamily = Geologica),
    bodySmall = TextStyle(fontFamily = Geologica),
    labelLarge = TextStyle(fontFamily = Geologica),
    labelMedium = TextStyle(fontSize = 16.sp, lineHeight = 19.2.sp, color = Color(0xFF2A2A2A), fontWeight = FontWeight.W400, fontFamily = Geologica),
    labelSmall = TextStyle(fontSize = 14.sp, color = Color(0xFF2A2A2A), fontWeight = FontWeight.W500, fontFamily = Geologica),
)

/**
 * Only titleLarge and bodyMedium are replaced here; all other slots remain Material 3 defaults.
 */
private val CondensedTypography = Typography(
    titleLarge = TextStyle(fontFamily = SofiaSansCondensed),
    bodyMedium = TextStyle(fontFamily = Roboto),
)

/**
 * The two larger headline slots use Madena, while every other slot uses Delight.
 */
private val DelightTypography = Typography(
    displayLarge = TextStyle(fontFamily = Delight),
    displayMedium = TextStyle(fontFamily = Delight),
    displaySmall = TextStyle(fontFamily = Delight),
    headlineLarge = TextStyle(fontFamily = Madena),
    headlineMedium = TextStyle(fontFamily = Madena),
    headlineSmall = TextStyle(fontFamily = Delight),
    titleLarge = TextStyle(fontFamily = Delight),
    titleMedium = TextStyle(fontFamily = Delight),
    titleSmall = TextStyle(fontFamily = Delight),
    bodyLarge = TextStyle(fontFamily = Delight),
    bodyMedium = TextStyle(fontFamily = Delight),
    bodySmall = TextStyle(fontFamily = Delight),
    labelLarge = TextStyle(fontFamily = Delight),
    labelMedium = TextStyle(fontFamily = Delight),
    labelSmall = TextStyle(fontFamily = Delight),
)

/**
 * The four styles are passed by position, so their order must match the parameter order of the
 * BrandTextStyles constructor.
 */
fun defaultBrandTextStyles(): BrandTextStyles = BrandTextStyles(
    TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
)

val Typography.buttonText: TextStyle
    @Composable
    get() = LocalBrandUiTheme.current.textStyles.button

val Typography.screenContentText: TextStyle
    @Composable
    get() = LocalBrandUiTheme.current.textStyles.screenContent

val Typography.screenTitleText: TextStyle
    @Composable
    get() = LocalBrandUiTheme.current.textStyles.screenTitle

/**
 * Not tied to the brand theme: each access builds a new fixed 12 sp SemiBold style and can be read
 * outside composition.
 */
val Typography.smallText: TextStyle
    get() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

/**
 * Returns the active brand's typography from the nearest LocalBrandUiTheme provider, so it changes
 * when a different brand theme is provided.
 */
val vpnnTypography: Typography
    @Composable
    get() = LocalBrandUiTheme.current.typography
