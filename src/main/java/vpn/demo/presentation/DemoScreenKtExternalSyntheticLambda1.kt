/*
 * Runs one of thirteen numbered bodies or a fallback, picked by `$r8$classId`, and each body casts
 * the captured value and the arguments it reads to the types it expects. Nine bodies are Compose
 * content: they take the composer as the second argument and change flags as the third, then
 * either emit text, a column or a screen, or skip to the group end. The other bodies handle a
 * text-field selection request, add an argument to a route pattern, release a mutex or semaphore,
 * or start a long-press drag. Composer bodies read and write remembered slots in a fixed order, so
 * reordering those calls shifts which slot each value lands in.
 */
package vpn.demo.presentation

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.`LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.`SelectionAdjustment$Companion`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.`TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.`LayoutNode$Companion$Constructor$1`
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.datastore.core.`DataStoreImpl$data$1$3`
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.CollectionNavType
import androidx.navigation.NavType
import androidx.navigation.serialization.`RouteBuilder$ParamType`
import androidx.room.`InvalidationTracker$implementation$1`
import androidx.tracing.Trace
import androidx.work.OperationKt
import awg.feature.changeserver.presentation.ChangeServerScreenState
import awg.feature.changeserver.presentation.ChangeServerVM
import awg.uikit.view.`StyledButtonKt$$ExternalSyntheticLambda3`
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import kotlin.math.MathKt
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.`MutexImpl$CancellableContinuationWithOwner`
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlinx.serialization.KSerializer
import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.vpneko.`VPNekoMainScreenKt$WhenMappings`
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.support.presentation.faq.`CommonFaqScreenState$FaqCategory`
import online.calsarex.client.android.support.presentation.faq.`CommonFaqScreenState$FaqItem`
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleScreenKt
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleScreenState
import org.koin.compose.KoinApplicationKt
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools_jvmKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import st.uboo.android.client.R
import vpn.base.navigation.VpnnNavigationCommand
import yads.`g0$$ExternalSyntheticLambda0`
import yads.`kc1$$ExternalSyntheticLambda2`

// One class backs several lambdas; `$r8$classId` selects which body runs and `f$0` holds its captured value.
class `DemoScreenKt$$ExternalSyntheticLambda1`(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `f$0`: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a case-5 instance with the mutex as its captured value, so invoke later clears that
     * mutex's owner and unlocks it.
     */
    constructor(impl: MutexImpl, owner: `MutexImpl$CancellableContinuationWithOwner`) : this(5, impl)

    /**
     * A mismatch between the id and the captured type fails with ClassCastException at the cast.
     * Most bodies return Unit, case 2 returns a Boolean, case 3 a Modifier, and cases 4 and 7 can
     * return null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Empty is the marker rememberedValue returns for a slot not yet written; each remember
        // block below compares against it with === so the value is created on first composition
        // only.
        val empty: NeverEqualPolicy = `Composer$Companion`.Empty
        val modifierCompanion = `Modifier$Companion`.`$$INSTANCE`
        val captured = `f$0`
        return when (`$r8$classId`) {
            0 -> {
                val uiState = captured as DemoUiState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The low bit of changed and whether changed masked with 0x11 differs from 16 go
                // to shouldExecute. For example, changed = 16 gives false for the second argument
                // and changed = 0 gives true. When shouldExecute is false, skipToGroupEnd keeps
                // the output already composed.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shows the captured state's button text with default styling; p1 is not read.
                    TextKt.Text_Nvy7gAk(uiState.button, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val longPressDragObserver = captured as `LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
                val change = p2 as PointerInputChange
                val position = change.position
                // Starts the long-press drag at the pointer's position with
                // SelectionAdjustment.None; p1 and p3 are not read.
                longPressDragObserver.`f$0`.onStart_3MmeM6k(position, `SelectionAdjustment$Companion`.None)
                Unit
            }
            2 -> {
                // Handles a set-selection request: p1 and p2 are the start and end offsets, and p3
                // says whether they already refer to the original text. Returns true only when the
                // field is enabled, the range differs from the current selection, and both ends
                // lie within the text.
                val manger = captured as CoreTextFieldSemanticsModifierNode
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginalText = p3 as Boolean
                // Offsets given in transformed text are mapped back through offsetMapping, so a
                // visual transformation that adds characters does not shift the stored selection;
                // start and end are mapped separately.
                if (!relativeToOriginalText) {
                    start = manger.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginalText) {
                    end = manger.offsetMapping.transformedToOriginal(end)
                }
                var handled = true
                if (manger.enabled) {
                    // The selection is a packed range: start in the high 32 bits, end in the low 32 bits.
                    val selection = manger.value.selection
                    // For a current selection 2..5, a request of 2..5 matches both halves, so
                    // handled becomes false and onValueChange is not called.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val handleState = HandleState.None
                        // Both ends must lie in 0..length. For a 5-character text, 3..5 passes,
                        // while 3..6 goes to the else branch, which hides the toolbar and returns
                        // false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= manger.value.annotatedString.text.length) {
                            // A non-collapsed range given in transformed offsets enters selection
                            // mode. A collapsed range, or one given in original offsets, hides the
                            // floating toolbar and sets the handle state to None instead.
                            if (!relativeToOriginalText && start != end) {
                                manger.manager.`enterSelectionMode$foundation`(true)
                            } else {
                                val textFieldSelectionManager = manger.manager
                                textFieldSelectionManager.updateFloatingToolbar(false)
                                textFieldSelectionManager.setHandleState(handleState)
                            }
                            // The new value keeps the text and replaces only the selection;
                            // passing null for the composition drops any composition range.
                            manger.state.onValueChange.invoke(TextFieldValue(manger.value.annotatedString,
                                    ParagraphKt.TextRange(start, end), null))
                        } else {
                            val textFieldSelectionManager = manger.manager
                            textFieldSelectionManager.updateFloatingToolbar(false)
                            textFieldSelectionManager.setHandleState(handleState)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            3 -> {
                // Builds the magnifier modifier for a text-field selection manager inside a
                // replace group. startReplaceGroup and end(false) must stay paired, or the
                // composer's group stack is left unbalanced.
                val manager = captured as TextFieldSelectionManager
                val factory = p1 as Modifier
                val composer = p2 as GapComposer
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                // Remembers a mutable IntSize state starting at IntSize(0L); it is created once,
                // and the same state object is handed to both lambdas below.
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    rememberedSize = Updater.`mutableStateOf$default`(IntSize(0L))
                    composer.updateRememberedValue(rememberedSize)
                }
                val parentIntSize = rememberedSize as MutableState<*>
                val changedInstance = composer.changedInstance(manager)
                var rememberedBounds = composer.rememberedValue()
                // The bounds lambda is rebuilt on first composition or when a different manager
                // instance arrives; otherwise the remembered one is reused.
                if (changedInstance || rememberedBounds === empty) {
                    rememberedBounds = `Url$$ExternalSyntheticLambda1`(manager, 16, parentIntSize)
                    composer.updateRememberedValue(rememberedBounds)
                }
                val contentInParentBounds = rememberedBounds as Function0<*>
                // The center lambda captures density, so it is rebuilt whenever LocalDensity
                // yields a different value.
                val changed = composer.changed(density)
                var rememberedCenter = composer.rememberedValue()
                if (changed || rememberedCenter === empty) {
                    rememberedCenter = `TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`(density, parentIntSize, 0)
                    composer.updateRememberedValue(rememberedCenter)
                }
                val getMagnifierCenter = rememberedCenter as Function1<*, *>
                // Reading the field makes sure SelectionMagnifierKt is initialised.
                val unspecifiedVector: AnimationVector2D = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                // Wraps the incoming modifier with a composed modifier built from the bounds and
                // center lambdas, and that result is the value this case returns.
                val modifier2 = AbsoluteAlignment.`composed$default`(factory,
                        `StyledButtonKt$$ExternalSyntheticLambda3`(contentInParentBounds, 4, getMagnifierCenter))
                composer.end(false)
                modifier2
            }
            4 -> {
                // Adds one argument to the route being built: p1 is its index in the serializer
                // descriptor, p2 its name and p3 its NavType.
                val oneRoute = captured as MetadataRepo
                val index = p1 as Int
                val name = p2 as String
                val type = p3 as NavType<*>
                // Collection types and arguments the descriptor marks optional become query
                // parameters, and every other argument becomes a path parameter; for example, an
                // optional argument at index 1 goes to the query.
                val paramType = if (type is CollectionNavType<*> || (oneRoute.mMetadataList as KSerializer<*>).descriptor.isElementOptional(index))
                    `RouteBuilder$ParamType`.QUERY else `RouteBuilder$ParamType`.PATH
                // Ordinal 0 appends a slash and a placeholder made from the name to mRootNode.
                // Ordinal 1 records a query entry, for example addQuery("id", "{id}") for the name
                // "id".
                when (paramType.ordinal) {
                    0 -> {
                        val placeholder = `ObjectListKt$$ExternalSyntheticOutline0`.m('}', "{", name)
                        oneRoute.mRootNode = (oneRoute.mRootNode as String) + "/" + placeholder
                    }
                    1 -> oneRoute.addQuery(name, "{" + name + "}")
                    else -> {
                        // Any other ordinal calls `g0$$ExternalSyntheticLambda0`.`m$1`() and
                        // returns null rather than Unit.
                        `g0$$ExternalSyntheticLambda0`.`m$1`()
                        return null
                    }
                }
                Unit
            }
            5 -> {
                val mutexImpl = captured as MutexImpl
                // The owner field is cleared before unlock runs, and unlock receives null, so no
                // owner is passed for it to match.
                MutexImpl.`owner$volatile$FU`.set(mutexImpl, null)
                mutexImpl.unlock(null)
                Unit
            }
            6 -> {
                val semaphoreAndMutexImpl = captured as SemaphoreAndMutexImpl
                // Releases one permit of the captured semaphore; all three arguments are ignored.
                semaphoreAndMutexImpl.release()
                Unit
            }
            7 -> {
                // Hosts the change-server screen: resolves ChangeServerVM through Koin for the
                // current ViewModelStoreOwner, forwards its navigation commands to the captured
                // handler, and renders its UI state.
                val navCommandHandler = captured as NavCommandHandler
                val composer = p2 as GapComposer
                var result: Unit? = null
                // Without a ViewModelStoreOwner in composition, the else branch runs, nothing is
                // rendered, and result stays null.
                val viewModelStoreOwner: ViewModelStoreOwner? = LocalViewModelStoreOwner.getCurrent(composer)
                if (viewModelStoreOwner != null) {
                    val extras: CreationExtras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner)
                    val currentKoinScope: Scope = KoinApplicationKt.currentKoinScope(composer)
                    // The view model lives in the owner's ViewModelStore, so recompositions under
                    // the same owner resolve the same instance; creation extras come from the
                    // owner's defaults.
                    val viewModel = GetViewModelKt.resolveViewModel(ChangeServerVM::class,
                            viewModelStoreOwner.viewModelStore, extras, currentKoinScope) as ChangeServerVM
                    val navCommandState: State<*> = MathKt.collectAsStateWithLifecycle(viewModel.navigationFlow, composer)
                    val navCommand = navCommandState.value as VpnnNavigationCommand?
                    val effectKeysChanged = composer.changedInstance(navCommandHandler) or composer.changed(navCommandState)
                    var rememberedEffect = composer.rememberedValue()
                    if (effectKeysChanged || rememberedEffect === empty) {
                        rememberedEffect = `DataStoreImpl$data$1$3`(navCommandHandler, navCommandState, null, 9)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    Updater.LaunchedEffect(composer, navCommand, rememberedEffect as Function2<*, *, *>)
                    val uiState = MathKt.collectAsStateWithLifecycle(viewModel.uiStateFlow,
                            composer).value as ChangeServerScreenState?
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var rememberedOnAction = composer.rememberedValue()
                    // onAction is a function reference bound to the current view model. It is
                    // rebuilt only when a different ChangeServerVM instance is resolved, so the
                    // screen keeps receiving the same callback object across recompositions.
                    if (viewModelChanged || rememberedOnAction === empty) {
                        val onAction = `InvalidationTracker$implementation$1`(1, viewModel,
                                ChangeServerVM::class.java, "onAction",
                                "onAction(Lawg/feature/changeserver/presentation/ChangeServerAction;)V", 0, 10)
                        composer.updateRememberedValue(onAction)
                        rememberedOnAction = onAction
                    }
                    // Passes the collected state and the remembered callback to
                    // Trace.ChangeServerScreen with changed flags 0.
                    Trace.ChangeServerScreen(uiState, rememberedOnAction as Function1<*, *>, composer, 0)
                    result = Unit
                } else {
                    // This branch only passes the missing-owner message to
                    // `kc1$$ExternalSyntheticLambda2`.m and leaves result null.
                    `kc1$$ExternalSyntheticLambda2`.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                result
            }
            8 -> {
                val state = captured as ConnectionState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The mapping table turns the state ordinal into a case number; only states
                    // that map to 3 get the disconnect label, and every other state gets the
                    // connect label.
                    val labelRes = when (`VPNekoMainScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[state.ordinal]) {
                        3 -> R.string.main_disconnect_button_label
                        else -> R.string.main_connect_button_label
                    }
                    // The label string is resolved through productString and drawn in the theme's
                    // labelLarge style.
                    TextKt.Text_Nvy7gAk(GetViewModelKt.productString(labelRes, composer, 0), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).labelLarge, composer, 0,
                            0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val uiState = captured as CommonFaqScreenState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val description = uiState.description
                    // The style starts from bodyMedium and overrides the size to 14sp, the line
                    // height to 18.2sp (1.3 times the size) and the weight to 400.
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    val fontSize = OperationKt.getSp(14)
                    val lineHeight = OperationKt.getSp(18.2)
                    val style: TextStyle = TextStyle.`copy_p1EtxEg$default`(bodyMedium, 0L, fontSize, FontWeight(400), null,
                            null, 0L, lineHeight, null, 16646137)
                    // Text colour is onBackground at 0.7 alpha, and the modifier adds 4dp of
                    // bottom padding only.
                    val color = Color.`copy_wmQWz5c$default`((composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground,
                            0.7f)
                    TextKt.Text_Nvy7gAk(description,
                            OffsetKt.`padding_qDBjuR0$default`(`Modifier$Companion`.`$$INSTANCE`, 0.0f, 0.0f, 0.0f, 4.0f,
                            7), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val category = captured as `CommonFaqScreenState$FaqCategory`
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = category.title
                    // Category titles use titleMedium at 20sp with a 22.4sp line height (1.12
                    // times the size) and weight 500.
                    val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    val fontSize = OperationKt.getSp(20)
                    val lineHeight = OperationKt.getSp(22.4)
                    val style: TextStyle = TextStyle.`copy_p1EtxEg$default`(titleMedium, 0L, fontSize, FontWeight(500), null,
                            null, 0L, lineHeight, null, 16646137)
                    // The title fills the full width, with 28dp of padding above and 14dp below.
                    TextKt.Text_Nvy7gAk(title,
                            OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 28.0f,
                            0.0f, 14.0f, 5), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0,
                            131068)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val item = captured as `CommonFaqScreenState$FaqItem`
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val comment = item.comment
                    // Item comments use labelSmall recoloured to onBackground at 0.7 alpha, at
                    // 14sp and weight 300.
                    val labelSmall = (composer.consume(TypographyKt.LocalTypography) as Typography).labelSmall
                    val fontSize = OperationKt.getSp(14)
                    val style: TextStyle = TextStyle.`copy_p1EtxEg$default`(labelSmall,
                            Color.`copy_wmQWz5c$default`((composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground,
                            0.7f), fontSize, FontWeight(300), null, null, 0L, 0L, null, 16777208)
                    // Padding is 8dp on top and 24dp at the end.
                    TextKt.Text_Nvy7gAk(comment,
                            OffsetKt.`padding_qDBjuR0$default`(`Modifier$Companion`.`$$INSTANCE`, 0.0f, 8.0f, 24.0f, 0.0f,
                            9), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val uiState = captured as CommonSupportScreenState
                // Fills the support content: p1 is the padding to apply, followed by vertical
                // scrolling, inside a column whose child depends on the loading flag.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // Bits 1 and 2 of changed describe p1. When both are 0, the composer is asked and
                // sets 4 if paddingValues changed or 2 if not. For example, changed = 16 with
                // unchanged padding becomes 18, which matches the 0x13 test value, so the body may
                // be skipped.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition.
                    val scrollState: ScrollState = ImageKt.rememberScrollState(composer)
                    val verticalScroll = ImageKt.`verticalScroll$default`(OffsetKt.padding(modifierCompanion, paddingValues), scrollState)
                    val columnMeasurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            `Alignment$Companion`.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, verticalScroll)
                    val constructor: `LayoutNode$Companion$Constructor$1` = `ComposeUiNode$Companion`.Constructor
                    // Emits the column's layout node directly: a new node while inserting, the
                    // existing one otherwise. It then sets the measure policy, composition locals,
                    // key hash and modifier, and the node is closed by end(true) below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier, `ComposeUiNode$Companion`.SetModifier)
                    // Loading and content use separate replace groups with distinct keys, so
                    // toggling isLoading replaces one subtree with the other instead of reusing
                    // its slots.
                    if (uiState.isLoading) {
                        composer.startReplaceGroup(-1485547677)
                        KoinPlatformTools_jvmKt.LoadingPlaceholder(0, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1485489800)
                        KoinPlatformTools_jvmKt.SupportMainBlock(uiState, composer, 0)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Every id not matched above, whether 13, higher or negative, lands here. It
                // renders the upsale content with the padding applied and handles the changed
                // flags the same way as case 12.
                val uiState = captured as SupportUpsaleScreenState
                val paddingValues = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val paddedModifier = OffsetKt.padding(modifierCompanion, paddingValues)
                    SupportUpsaleScreenKt.SupportUpsaleContent(uiState, paddedModifier, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
