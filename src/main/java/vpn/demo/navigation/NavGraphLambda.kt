/*
 * One four-argument function object whose body is picked by classId: 1 wraps captured composable
 * content with skip logic, 2 resolves a font to a Typeface, 3 binds a captured query and opens a
 * SQLite cursor, and any other id draws the profile screen from a Koin-resolved view model. Each
 * branch casts its positional arguments, so wrong types throw ClassCastException.
 */
package vpn.demo.navigation

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.emoji2.text.EmojiProcessor
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import online.calsarex.client.android.profile.presentation.CommonProfileScreen
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import org.amnezia.awg.crypto.KeyPair
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vpn.demo.presentation.DemoScreen
import vpn.demo.presentation.DemoViewModel

/** Four-argument lambda whose body is chosen by [classId]; [captured] is the value that body closes over. */
@OptIn(KoinInternalApi::class)
class NavGraphLambda(
    val classId: Int,
    val captured: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        return when (classId) {
            1 -> {
                val content = captured as ComposableLambdaImpl
                val composer = p3 as GapComposer
                var changed = p4 as Int
                // Bits 1-2 describe p1; when both are zero the composer compares p1 with its
                // stored value, recording 4 if it changed and 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(p1)) 4 else 2
                }
                // Skipping is offered only when changed and 0x83 equals 130, as for changed =
                // 0x82; changed = 0 becomes 2 or 4 above, and neither gives 130. Content receives
                // only bits 1-3.
                if (composer.shouldExecute((changed and 0x83) != 130, changed and 1)) {
                    content.invoke(p1, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val intrinsics = captured as AndroidParagraphIntrinsics
                val result = intrinsics.fontFamilyResolver.resolve(
                    p1 as FontFamily?,
                    p2 as FontWeight,
                    p3 as FontStyle,
                    p4 as FontSynthesis,
                )
                // Immutable results are returned directly; any other result replaces
                // resolvedTypefaces on the intrinsics.
                if (result !is TypefaceResult.Immutable) {
                    // Track the mutable result so later font loads can be noticed.
                    val tracked = EmojiProcessor(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = tracked
                    tracked.mGlyphChecker as Typeface
                } else {
                    result.value as Typeface
                }
            }
            3 -> {
                val query = captured as SupportSQLiteQuery
                val driver = p2 as SQLiteCursorDriver
                // p1 is ignored and p4 must be non-null, or the !! below throws; the captured
                // query binds its arguments to p4 before the cursor is built on it.
                val editTable = p3 as String?
                val sqliteQuery = p4 as SQLiteQuery?
                query.bindTo(FrameworkSQLiteProgram(sqliteQuery!!))
                SQLiteCursor(driver, editTable, sqliteQuery)
            }
            else -> {
                val commandHandler = captured as KeyPair
                // Reached for any id besides 1-3, ignoring p1 to p4; throws IllegalStateException
                // when no ViewModelStoreOwner is provided.
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val profileViewModel = resolveViewModel(
                    CommonProfileVM::class,
                    owner.viewModelStore,
                    extras = defaultExtras(owner),
                    scope = currentKoinScope(),
                )
                val navCommandState = profileViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                val navCommand = navCommandState.value
                // Restarts whenever the collected command changes and hands commandHandler the
                // state's value at run time.
                LaunchedEffect(navCommand) { commandHandler.handle(navCommandState.value) }
                val state by profileViewModel.uiState.collectAsStateWithLifecycle()
                val event by profileViewModel.events.collectAsStateWithLifecycle()
                // Screen actions go to the view model's onAction; both flows above are collected
                // only while the lifecycle is at least STARTED.
                CommonProfileScreen(state, event, profileViewModel::onAction)
                Unit
            }
        }
    }
}
