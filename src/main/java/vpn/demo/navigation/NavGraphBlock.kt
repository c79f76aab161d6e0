/*
 * Builds the app's navigation graph for a NavHostController one section at a time, and also
 * supplies the pop-up options used when navigating. A RootGraphSection holds the controller and a
 * selector (size). invoke casts its argument to a NavGraphBuilder, or to a NavOptionsBuilder for
 * selectors 4 and 9, and then registers that section's destinations. Selector 5 is the root: it
 * nests each feature graph under a new RootGraphSection on the same controller, so every section
 * shares one controller. Each section resolves its navigators from Koin while it runs, and build
 * flavor, active product config and device type decide which screens it registers.
 */
package vpn.demo.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import awg.share.product.config.LoginType.StaticAwgConfig
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity
import awg.uikit.view.`StyledButtonKt$$ExternalSyntheticLambda3`

import io.ktor.utils.io.WriterJob

import kotlin.reflect.KClasses
import kotlin.text.UStringsKt

import online.calsarex.client.android.appreview.navigation.AppReviewDestination
import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.keyrebind.navigation.KeyRebindDestination
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.`NavGraphKt$$ExternalSyntheticLambda3`
import online.calsarex.client.android.login.EnterCodeDestination
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.login.EnterMagicCodeDestination
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.NavGraphKt
import online.calsarex.client.android.login.`NavGraphKt$$ExternalSyntheticLambda4`
import online.calsarex.client.android.login.`NavGraphKt$WhenMappings`
import online.calsarex.client.android.login.QuickLoginDestination
import online.calsarex.client.android.login.SotkaCodeDestination
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.navigation.MainDailyLimitDestination
import online.calsarex.client.android.main.navigation.MainDestination
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.navigation.MainSubscriptionExpiredDestination
import online.calsarex.client.android.main.navigation.`NavGraphKt$$ExternalSyntheticLambda13`
import online.calsarex.client.android.main.navigation.`NavGraphKt$$ExternalSyntheticLambda14`
import online.calsarex.client.android.main.navigation.`NavGraphKt$$ExternalSyntheticLambda21`
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindFlow
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainDashboard
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.OnboardingGraph
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import online.calsarex.client.android.navigation.`ProductNavigationPolicy$WhenMappings`
import online.calsarex.client.android.navigation.ProfileGraph
import online.calsarex.client.android.navigation.SupportGraph
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.navigation.VpnnNavGraphKt
import online.calsarex.client.android.navigation.`VpnnNavGraphKt$$ExternalSyntheticLambda4`
import online.calsarex.client.android.onboarding.`NavGraphKt$$ExternalSyntheticLambda2`
import online.calsarex.client.android.onboarding.OnboardingFirstDestination
import online.calsarex.client.android.onboarding.OnboardingMagicDestination
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.OnboardingNazarlinkDestination
import online.calsarex.client.android.onboarding.OnboardingPeremenDestination
import online.calsarex.client.android.onboarding.OnboardingSecondDestination
import online.calsarex.client.android.onboarding.OnboardingSotkaDestination
import online.calsarex.client.android.onboarding.OnboardingVPNekoDestination
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.navigation.WebViewDestination
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination
import online.calsarex.client.android.support.navigation.ChatwootDestination
import online.calsarex.client.android.support.navigation.`ComposableSingletons$NavGraphKt`
import online.calsarex.client.android.support.navigation.SupportDestination
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.navigation.SupportTVDestination
import online.calsarex.client.android.support.navigation.SupportUpsaleDestination
import online.calsarex.client.android.support.navigation.SupportWebDestination
import online.calsarex.client.android.util.ContextUtils

import org.amnezia.awg.crypto.KeyPair
import org.koin.java.KoinJavaComponent

import vpn.base.navigation.VpnnDestinations
import vpn.base.navigation.VpnnNavigator
import vpn.core.tunnel.VpnConfig

import yads.`g0$$ExternalSyntheticLambda0`

/**
 * Registers one part of the demo navigation graph (or configures pop-up options),
 * selected by [size].
 */
class RootGraphSection(
	@JvmField val element: NavHostController,
	@JvmField val size: Int,
) : Function1<Any?, Any?> {

	/**
	 * Dispatches on size, and each branch casts lazy to the builder it expects, so passing the
	 * wrong builder type for a selector throws ClassCastException. Returns Unit after registering
	 * or configuring. Returns null only when an enum ordinal falls outside the handled cases, and
	 * each such return happens before that branch registers anything. Any size outside 0 to 9
	 * lands in the final branch, which builds the support section; the root passes 10 for it.
	 */
	override fun invoke(lazy: Any?): Any? {
		// Stays -1 unless a product id is found and mapped. The login branch treats -1 as "no
		// mapping", and the main branch reads it unchanged when the config yields no id.
		var i1 = -1
		val controller = element
		when (size) {
			0 -> {
				val builder = lazy as NavGraphBuilder
				// inject returns a Koin Lazy, and reading value resolves the navigator right away,
				// while the graph is being built.
				val value = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java).value
				// The demo start section wraps the controller and navigator in one handler, and
				// the content lambda for DemoStartDestination receives that handler.
				val handler = DemoNavigationCommandHandler(controller, value)
				val lambda = `NavGraphKt$$ExternalSyntheticLambda1`(0, handler)
				// Each screen's content is wrapped in a ComposableLambdaImpl with a fixed integer
				// key before KClasses.composable registers it under its destination class.
				val impl = ComposableLambdaImpl(1793400706, lambda, true)
				KClasses.composable(builder, DemoStartDestination::class, impl)
				return Unit
			}
			1 -> {
				val builder = lazy as NavGraphBuilder
				// This branch resolves with get directly rather than inject; both the navigator
				// and the navigation policy are looked up at build time.
				val navigator = KoinJavaComponent.get<KeyRebindNavigator>(KeyRebindNavigator::class.java)
				// Controller and navigator are bundled into one WriterJob, which is shared by
				// whichever key-rebind variant is registered below.
				val job = WriterJob(controller, navigator)
				val flow: KeyRebindFlow
				// Maps the build flavor to a key-rebind flow by product id ordinal. Ordinals 0 to
				// 3 share DEFAULT, and 4, 5 and 6 each get a flow of their own; for example, a
				// flavor with ordinal 5 yields PEREMEN. Any other ordinal returns null before
				// anything is registered.
				when (KoinJavaComponent.get<ProductNavigationPolicy>(ProductNavigationPolicy::class.java).buildFlavor.productId.ordinal) {
					0, 1, 2, 3 -> flow = KeyRebindFlow.DEFAULT
					4 -> flow = KeyRebindFlow.VPNEKO
					5 -> flow = KeyRebindFlow.PEREMEN
					6 -> flow = KeyRebindFlow.NAZARLINK
					else -> {
						`g0$$ExternalSyntheticLambda0`.`m$1`()
						return null
					}
				}
				// Exactly one case registers KeyRebindDestination, always with the same lambda
				// class but a different variant index per flow. The indices do not follow flow
				// order (flow ordinal 0 uses variant 2, ordinal 2 uses variant 0), so changing one
				// flow means editing its matching index.
				when (flow.ordinal) {
					0 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda3`(job, 2)
						val impl = ComposableLambdaImpl(69215000, lambda, true)
						KClasses.composable(builder, KeyRebindDestination::class, impl)
					}
					1 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda3`(job, 3)
						val impl = ComposableLambdaImpl(195243737, lambda, true)
						KClasses.composable(builder, KeyRebindDestination::class, impl)
					}
					2 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda3`(job, 0)
						val impl = ComposableLambdaImpl(1608619381, lambda, true)
						KClasses.composable(builder, KeyRebindDestination::class, impl)
					}
					3 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda3`(job, 1)
						val impl = ComposableLambdaImpl(628308262, lambda, true)
						KClasses.composable(builder, KeyRebindDestination::class, impl)
					}
					else -> {
						`g0$$ExternalSyntheticLambda0`.`m$1`()
						return null
					}
				}
				return Unit
			}
			2 -> {
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<LoginNavigator>(LoginNavigator::class.java).value
				val pair = KeyPair(controller, value)
				// A null product id skips the table lookup and leaves i1 at -1, which falls
				// through to the default login graph.
				val id = NavGraphKt.activeProductId()
				if (id != null) {
					// Translates the id's ordinal through the mapping table into a case number.
					// Values 1 to 5 select a product-specific login, and any other value takes the
					// default branch.
					i1 = `NavGraphKt$WhenMappings`.`$EnumSwitchMapping$0`[id.ordinal]
				}
				when (i1) {
					// Case 1 registers only a magic-code screen and case 2 only a Sotka code
					// screen; neither of them also gets the default graph.
					1 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 1)
						val impl = ComposableLambdaImpl(-1497665671, lambda, true)
						KClasses.composable(builder, EnterMagicCodeDestination::class, impl)
					}
					2 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 3)
						val impl = ComposableLambdaImpl(1520881173, lambda, true)
						KClasses.composable(builder, SotkaCodeDestination::class, impl)
					}
					3 -> {
						// Cases 3, 4 and 5 each register an email screen followed by a code
						// screen. They differ only in the variant indices passed to the shared
						// lambda class (4/5, 0/6 and 9/10).
						val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 4)
						val impl = ComposableLambdaImpl(-2103460726, lambda, true)
						KClasses.composable(builder, EnterEmailDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 5)
						val impl1 = ComposableLambdaImpl(457437505, lambda1, true)
						KClasses.composable(builder, EnterCodeDestination::class, impl1)
					}
					4 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 0)
						val impl = ComposableLambdaImpl(-1275198407, lambda, true)
						KClasses.composable(builder, EnterEmailDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 6)
						val impl1 = ComposableLambdaImpl(-1060077534, lambda1, true)
						KClasses.composable(builder, EnterCodeDestination::class, impl1)
					}
					5 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 9)
						val impl = ComposableLambdaImpl(-1511236395, lambda, true)
						KClasses.composable(builder, EnterEmailDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 10)
						val impl1 = ComposableLambdaImpl(567197438, lambda1, true)
						KClasses.composable(builder, EnterCodeDestination::class, impl1)
					}
					else -> {
						// Default login: on TV devices QuickLoginDestination is registered first
						// and then the default graph; on other devices only the default graph is
						// registered. Both paths pass the same KeyPair.
						if ((NavGraphKt.`ctxUtils$delegate`.value as ContextUtils).isTv()) {
							val lambda = `NavGraphKt$$ExternalSyntheticLambda4`(pair, 2)
							val impl = ComposableLambdaImpl(1435481201, lambda, true)
							KClasses.composable(builder, QuickLoginDestination::class, impl)
							NavGraphKt.buildDefaultGraph(builder, pair)
						} else {
							NavGraphKt.buildDefaultGraph(builder, pair)
						}
					}
				}
				return Unit
			}
			3 -> {
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<MainNavigator>(MainNavigator::class.java).value
				val job = WriterJob(controller, value)
				// The main section reads the navigation policy and the active product config
				// through lazily delegated properties rather than injecting them here.
				val value1 = online.calsarex.client.android.main.navigation.NavGraphKt.`productNavigationPolicy$delegate`.value as ProductNavigationPolicy
				val productConfig = (online.calsarex.client.android.main.navigation.NavGraphKt.`activeProductConfigProvider$delegate`.value as ActiveAppConfigProvider)
					.productConfig
				// The config's product id counts only when a config exists, its login type is not
				// StaticAwgConfig and its identity is ProductIdentity.Known; in every other case
				// id stays null.
				val id: ProductId?
				if (productConfig != null && productConfig.loginType !is StaticAwgConfig) {
					val identity = productConfig.identity
					val known = if (identity is ProductIdentity.Known) identity else null
					id = known?.id
				} else {
					id = null
				}
				// The build flavor decides the dashboard first; only flavors with ordinals 0 to 3
				// go on to consult the config's product id.
				val productId = value1.buildFlavor.productId
				val dashboard: MainDashboard
				when (productId.ordinal) {
					0, 1, 2, 3 -> {
						// With no config id, i1 is still -1 here, so i2 is -1 and the dashboard
						// becomes UNKNOWN.
						val i2 = if (id != null) `ProductNavigationPolicy$WhenMappings`.`$EnumSwitchMapping$0`[id.ordinal] else i1
						var classic = MainDashboard.CLASSIC
						// Mapped values 1, 2, 3 and 6 keep CLASSIC. Values 4 and 5 switch to
						// NARUZHU or UBOOST only when the build flavor is that same product, so a
						// config id mapping to 4 on a UBOOST build still gets CLASSIC. Value 7
						// gives SOTKA, and any other value returns null.
						when (i2) {
							-1 -> classic = MainDashboard.UNKNOWN
							1, 2, 3, 6 -> {}
							4 -> if (productId == ProductId.NARUZHU) {
								classic = MainDashboard.NARUZHU
							}
							5 -> if (productId == ProductId.UBOOST) {
								classic = MainDashboard.UBOOST
							}
							7 -> classic = MainDashboard.SOTKA
							else -> {
								`g0$$ExternalSyntheticLambda0`.`m$1`()
								return null
							}
						}
						dashboard = classic
					}
					// The remaining known flavors each get a dashboard of their own, regardless of
					// the config id.
					4 -> dashboard = MainDashboard.VPNEKO
					5 -> dashboard = MainDashboard.PEREMEN
					6 -> dashboard = MainDashboard.NAZARLINK
					else -> {
						`g0$$ExternalSyntheticLambda0`.`m$1`()
						return null
					}
				}
				// What gets registered depends on the dashboard ordinal. Ordinals 3 and 4 add
				// premium screens, while 5 and the fallback add an exit dialog. The change-server
				// graph is added for every ordinal except 4.
				when (dashboard.ordinal) {
					3 -> {
						// Ordinal 3: the main screen plus the premium-applied notification and
						// premium ad screens, built on variants 4 and 5 of the controller-backed
						// lambda.
						val lambda = `NavGraphKt$$ExternalSyntheticLambda13`(job, 1)
						val impl = ComposableLambdaImpl(-1654061467, lambda, true)
						KClasses.composable(builder, MainDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 4)
						val impl1 = ComposableLambdaImpl(-1764695204, lambda1, true)
						KClasses.composable(builder, MainPremiumAppliedNotificationDestination::class, impl1)
						val lambda2 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 5)
						val impl2 = ComposableLambdaImpl(-254673379, lambda2, true)
						KClasses.composable(builder, MainPremiumAdDestination::class, impl2)
						VpnConfig.changeServerGraph(builder, controller)
					}
					4 -> {
						// Ordinal 4 adds daily-limit and subscription-expired screens on top of
						// the two premium screens, and it is the only case that leaves out the
						// change-server graph.
						val lambda = `NavGraphKt$$ExternalSyntheticLambda13`(job, 0)
						val impl = ComposableLambdaImpl(-224076732, lambda, true)
						KClasses.composable(builder, MainDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 0)
						val impl1 = ComposableLambdaImpl(641244717, lambda1, true)
						KClasses.composable(builder, MainPremiumAppliedNotificationDestination::class, impl1)
						val lambda2 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 1)
						val impl2 = ComposableLambdaImpl(207281036, lambda2, true)
						KClasses.composable(builder, MainPremiumAdDestination::class, impl2)
						val lambda3 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 2)
						val impl3 = ComposableLambdaImpl(-226682645, lambda3, true)
						KClasses.composable(builder, MainDailyLimitDestination::class, impl3)
						val lambda4 = `NavGraphKt$$ExternalSyntheticLambda14`(controller, 3)
						val impl4 = ComposableLambdaImpl(-660646326, lambda4, true)
						KClasses.composable(builder, MainSubscriptionExpiredDestination::class, impl4)
					}
					5 -> {
						// Ordinal 5 and the fallback differ in the main-screen lambda and in the
						// exit-dialog variant (2 here, 1 there); both use identical
						// DialogProperties arguments.
						val lambda = `NavGraphKt$$ExternalSyntheticLambda13`(job, 2)
						val impl = ComposableLambdaImpl(-190639320, lambda, true)
						KClasses.composable(builder, MainDestination::class, impl)
						val lambda1 = `VpnnNavGraphKt$$ExternalSyntheticLambda4`(controller, 2)
						val impl1 = ComposableLambdaImpl(-842434523, lambda1, true)
						val properties = DialogProperties(7, false, false)
						KClasses.dialog(builder, ExitDialogDestination::class, properties, impl1)
						VpnConfig.changeServerGraph(builder, controller)
					}
					else -> {
						// The fallback covers every other dashboard ordinal, and its main content
						// lambda receives the chosen dashboard as well as the job.
						val lambda = `NavGraphKt$$ExternalSyntheticLambda21`(job, dashboard)
						val impl = ComposableLambdaImpl(520018152, lambda, true)
						KClasses.composable(builder, MainDestination::class, impl)
						val lambda1 = `VpnnNavGraphKt$$ExternalSyntheticLambda4`(controller, 1)
						val impl1 = ComposableLambdaImpl(1428990565, lambda1, true)
						val properties = DialogProperties(7, false, false)
						KClasses.dialog(builder, ExitDialogDestination::class, properties, impl1)
						VpnConfig.changeServerGraph(builder, controller)
					}
				}
				return Unit
			}
			4 -> {
				// Pop-up options: pop back to the id read from the controller's current graph,
				// including that entry itself, with saveState false so the popped entries' state
				// is not kept. Selector 9 applies exactly the same options.
				val builder = lazy as NavOptionsBuilder
				builder.`setPopUpToId$navigation_common_release`((controller.impl.`getGraph$navigation_runtime_release`() as NavDestination).impl.size)
				builder.inclusive = true
				builder.saveState = false
				return Unit
			}
			5 -> {
				// Root section: each nested graph gets a fresh RootGraphSection on the same
				// controller, with selectors 0 for demo, 3 main, 2 login, 6 onboarding, 7 payment,
				// 1 key rebind, 8 profile and 10 support. Selectors 4 and 9 are not nested here,
				// because they configure options, not graphs.
				val builder = lazy as NavGraphBuilder
				val destination = DemoStartDestination
				val lambda = RootGraphSection(controller, 0)
				UStringsKt.navigation(builder, DemoGraph::class, destination, lambda)
				val activeProductConfigProvider = online.calsarex.client.android.main.navigation.NavGraphKt.`activeProductConfigProvider$delegate`
				val destination1 = MainDestination
				val lambda1 = RootGraphSection(controller, 3)
				UStringsKt.navigation(builder, MainGraph::class, destination1, lambda1)
				// Login and onboarding compute their start destinations when the root is built;
				// the other nested graphs start at fixed destinations.
				val startDestination: VpnnDestinations = NavGraphKt.getStartDestination()
				val lambda2 = RootGraphSection(controller, 2)
				UStringsKt.navigation(builder, LoginGraph::class, startDestination, lambda2)
				val startDestination1: VpnnDestinations = online.calsarex.client.android.onboarding.NavGraphKt.getStartDestination()
				val lambda3 = RootGraphSection(controller, 6)
				UStringsKt.navigation(builder, OnboardingGraph::class, startDestination1, lambda3)
				val destination2 = PaymentDestination
				val lambda4 = RootGraphSection(controller, 7)
				UStringsKt.navigation(builder, PaymentGraph::class, destination2, lambda4)
				val destination3 = KeyRebindDestination
				val lambda5 = RootGraphSection(controller, 1)
				UStringsKt.navigation(builder, KeyRebindGraph::class, destination3, lambda5)
				val destination4 = ProfileDestination
				val lambda6 = RootGraphSection(controller, 8)
				UStringsKt.navigation(builder, ProfileGraph::class, destination4, lambda6)
				val destination5 = SupportFaqDestination
				val lambda7 = RootGraphSection(controller, 10)
				UStringsKt.navigation(builder, SupportGraph::class, destination5, lambda7)
				// The request-deleted and app-review dialogs each get their own navigator and
				// ContextUtils from Koin. Only the navigator is read now; the ContextUtils Lazy is
				// passed into the lambda unresolved.
				val lazy1 = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java)
				val lazy2 = KoinJavaComponent.inject<vpn.core.ContextUtils>(vpn.core.ContextUtils::class.java)
				val value = lazy1.value
				// The third NavCommandHandler argument differs per dialog: 2 for request-deleted
				// and 0 for app review.
				val handler = NavCommandHandler(controller, value, 2)
				val properties = DialogProperties(4, false, false)
				val lambda8 = `StyledButtonKt$$ExternalSyntheticLambda3`(handler, 11, lazy2)
				val impl = ComposableLambdaImpl(1379670250, lambda8, true)
				KClasses.dialog(builder, RequestDeletedDestination::class, properties, impl)
				// Adds the change-server graph directly to the root builder, in addition to the
				// copies registered inside the main graph.
				VpnConfig.changeServerGraph(builder, controller)
				val lazy3 = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java)
				val lazy4 = KoinJavaComponent.inject<vpn.core.ContextUtils>(vpn.core.ContextUtils::class.java)
				val value1 = lazy3.value
				val handler1 = NavCommandHandler(controller, value1, 0)
				val properties1 = DialogProperties(true, true, false)
				val lambda9 = `StyledButtonKt$$ExternalSyntheticLambda3`(handler1, 9, lazy4)
				val impl1 = ComposableLambdaImpl(-777266754, lambda9, true)
				KClasses.dialog(builder, AppReviewDestination::class, properties1, impl1)
				// App update uses a prebuilt composable lambda, so it needs neither the controller
				// nor a navigator.
				KClasses.composable(builder, AppUpdateDestination::class, VpnnNavGraphKt.`lambda$1065789213`)
				// The TgChannel and TgBot dialogs share the same DialogProperties arguments and
				// differ only in their controller-backed variant index (0 and 3).
				val properties2 = DialogProperties(4, true, true)
				val lambda10 = `VpnnNavGraphKt$$ExternalSyntheticLambda4`(controller, 0)
				val impl2 = ComposableLambdaImpl(1395532864, lambda10, true)
				KClasses.dialog(builder, TgChannelDestination::class, properties2, impl2)
				val properties3 = DialogProperties(4, true, true)
				val lambda11 = `VpnnNavGraphKt$$ExternalSyntheticLambda4`(controller, 3)
				val impl3 = ComposableLambdaImpl(-1435240073, lambda11, true)
				KClasses.dialog(builder, TgBotDestination::class, properties3, impl3)
				// The disconnect-warning dialog uses variant 4 and the same DialogProperties
				// arguments as the app-review dialog.
				val properties4 = DialogProperties(true, true, false)
				val lambda12 = `VpnnNavGraphKt$$ExternalSyntheticLambda4`(controller, 4)
				val impl4 = ComposableLambdaImpl(-1843263688, lambda12, true)
				KClasses.dialog(builder, SupportDisconnectWarningDestination::class, properties4, impl4)
				return Unit
			}
			6 -> {
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<OnboardingNavigator>(OnboardingNavigator::class.java).value
				val pair = KeyPair(controller, value)
				// Registers the screens of a single onboarding flow chosen by ordinal. Ordinals 0
				// to 4 each register one product screen, ordinal 5 registers a first and a second
				// screen, and any other ordinal returns null before registering anything.
				when (online.calsarex.client.android.onboarding.NavGraphKt.getOnboardingFlow().ordinal) {
					0 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 4)
						val impl = ComposableLambdaImpl(-421968489, lambda, true)
						KClasses.composable(builder, OnboardingMagicDestination::class, impl)
					}
					1 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 5)
						val impl = ComposableLambdaImpl(1603053691, lambda, true)
						KClasses.composable(builder, OnboardingSotkaDestination::class, impl)
					}
					2 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 0)
						val impl = ComposableLambdaImpl(1537178406, lambda, true)
						KClasses.composable(builder, OnboardingVPNekoDestination::class, impl)
					}
					3 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 6)
						val impl = ComposableLambdaImpl(-281914949, lambda, true)
						KClasses.composable(builder, OnboardingPeremenDestination::class, impl)
					}
					4 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 3)
						val impl = ComposableLambdaImpl(-1481266985, lambda, true)
						KClasses.composable(builder, OnboardingNazarlinkDestination::class, impl)
					}
					5 -> {
						val lambda = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 1)
						val impl = ComposableLambdaImpl(1743743048, lambda, true)
						KClasses.composable(builder, OnboardingFirstDestination::class, impl)
						val lambda1 = `NavGraphKt$$ExternalSyntheticLambda2`(pair, 2)
						val impl1 = ComposableLambdaImpl(-1976502337, lambda1, true)
						KClasses.composable(builder, OnboardingSecondDestination::class, impl1)
					}
					else -> {
						`g0$$ExternalSyntheticLambda0`.`m$1`()
						return null
					}
				}
				return Unit
			}
			7 -> {
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<PaymentNavigator>(PaymentNavigator::class.java).value
				// Payment: one WriterJob is shared by the payment screen (variant 0) and its web
				// view (variant 1).
				val job = WriterJob(controller, value)
				val lambda = online.calsarex.client.android.payment.navigation.`NavGraphKt$$ExternalSyntheticLambda3`(job, 0)
				val impl = ComposableLambdaImpl(-1665813700, lambda, true)
				KClasses.composable(builder, PaymentDestination::class, impl)
				val lambda1 = online.calsarex.client.android.payment.navigation.`NavGraphKt$$ExternalSyntheticLambda3`(job, 1)
				val impl1 = ComposableLambdaImpl(647434469, lambda1, true)
				KClasses.composable(builder, WebViewDestination::class, impl1)
				return Unit
			}
			8 -> {
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<ProfileNavigator>(ProfileNavigator::class.java).value
				val pair = KeyPair(controller, value)
				// Profile registers one screen, using variant 4 of the same lambda class the demo
				// section uses with variant 0; here it receives a KeyPair instead of a handler.
				val lambda = `NavGraphKt$$ExternalSyntheticLambda1`(4, pair)
				val impl = ComposableLambdaImpl(2005906802, lambda, true)
				KClasses.composable(builder, ProfileDestination::class, impl)
				return Unit
			}
			9 -> {
				// Same pop-up options as selector 4: inclusive, with saveState false.
				val builder = lazy as NavOptionsBuilder
				builder.`setPopUpToId$navigation_common_release`((controller.impl.`getGraph$navigation_runtime_release`() as NavDestination).impl.size)
				builder.inclusive = true
				builder.saveState = false
				return Unit
			}
			else -> {
				// Support is the fallback selector. Four screens share one WriterJob through
				// variants 0 to 3, and the last two screens use prebuilt lambdas that do not need
				// it.
				val builder = lazy as NavGraphBuilder
				val value = KoinJavaComponent.inject<SupportNavigator>(SupportNavigator::class.java).value
				val job = WriterJob(controller, value)
				val lambda = online.calsarex.client.android.support.navigation.`NavGraphKt$$ExternalSyntheticLambda1`(job, 0)
				val impl = ComposableLambdaImpl(543331992, lambda, true)
				KClasses.composable(builder, SupportFaqDestination::class, impl)
				val lambda1 = online.calsarex.client.android.support.navigation.`NavGraphKt$$ExternalSyntheticLambda1`(job, 1)
				val impl1 = ComposableLambdaImpl(884867905, lambda1, true)
				KClasses.composable(builder, SupportUpsaleDestination::class, impl1)
				val lambda2 = online.calsarex.client.android.support.navigation.`NavGraphKt$$ExternalSyntheticLambda1`(job, 2)
				val impl2 = ComposableLambdaImpl(-2071335968, lambda2, true)
				KClasses.composable(builder, SupportDestination::class, impl2)
				val lambda3 = online.calsarex.client.android.support.navigation.`NavGraphKt$$ExternalSyntheticLambda1`(job, 3)
				val impl3 = ComposableLambdaImpl(-732572545, lambda3, true)
				KClasses.composable(builder, SupportTVDestination::class, impl3)
				KClasses.composable(builder, SupportWebDestination::class, `ComposableSingletons$NavGraphKt`.`lambda$606190878`)
				KClasses.composable(builder, ChatwootDestination::class, `ComposableSingletons$NavGraphKt`.`lambda$1944954301`)
				return Unit
			}
		}
	}
}
