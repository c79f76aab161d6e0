/*
 * Builds the app's root navigation graph and its nested graphs, each part picked by the integer
 * section that a RootGraphSection instance holds. Section 5 registers the root: one nested
 * navigation block per feature, each filled by a new instance with that feature's section, plus
 * the root-level dialogs and screens. Each feature section resolves its navigator from Koin, pairs
 * it with the NavHostController in a command handler, and registers composables that hand
 * navigator commands to that handler. Product-specific branches choose screens from the build
 * flavor's product id and the active product config. Sections 4 and 9 instead fill pop-up options
 * that clear the whole back stack.
 */
package vpn.demo.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation

import awg.share.product.config.LoginType.StaticAwgConfig
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity

import online.calsarex.client.android.appreview.navigation.AppReviewDestination
import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.appreview.navigation.appReviewDialogContent
import online.calsarex.client.android.changeserver.navigation.changeServerGraph
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.keyrebind.navigation.KeyRebindDestination
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavCommandHandler
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.KeyRebindContent
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.activeProductId
import online.calsarex.client.android.login.buildDefaultGraph
import online.calsarex.client.android.login.buildNazarlinkGraph
import online.calsarex.client.android.login.buildPeremenGraph
import online.calsarex.client.android.login.buildQuickLoginGraph
import online.calsarex.client.android.login.buildSotkaGraph
import online.calsarex.client.android.login.buildUltaGraph
import online.calsarex.client.android.login.buildVPNekoGraph
import online.calsarex.client.android.login.getStartDestination
import online.calsarex.client.android.onboarding.getOnboardingFlow
import online.calsarex.client.android.onboarding.getStartDestination as onboardingStartDestination
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.navigation.MainDailyLimitDestination
import online.calsarex.client.android.main.navigation.MainDashboardContent
import online.calsarex.client.android.main.navigation.MainDestination
import online.calsarex.client.android.main.navigation.MainNavCommandHandler
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.navigation.MainSubscriptionExpiredDestination
import online.calsarex.client.android.main.navigation.NazarlinkMainScreenContent
import online.calsarex.client.android.main.navigation.PeremenDailyLimitContent
import online.calsarex.client.android.main.navigation.PeremenMainScreenContent
import online.calsarex.client.android.main.navigation.PeremenPremiumAdContent
import online.calsarex.client.android.main.navigation.PeremenPremiumAppliedNotificationContent
import online.calsarex.client.android.main.navigation.PeremenSubscriptionExpiredContent
import online.calsarex.client.android.main.navigation.VPNekoMainScreenContent
import online.calsarex.client.android.main.navigation.VPNekoPremiumAdContent
import online.calsarex.client.android.main.navigation.VPNekoPremiumAppliedNotificationContent
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindFlow
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainDashboard
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.OnboardingGraph
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import online.calsarex.client.android.navigation.ProductDashboardBranches
import online.calsarex.client.android.navigation.ProfileGraph
import online.calsarex.client.android.navigation.SupportGraph
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.navigation.AppUpdateScreen
import online.calsarex.client.android.navigation.VpnnDialogContent
import online.calsarex.client.android.onboarding.DefaultOnboardingContent
import online.calsarex.client.android.onboarding.OnboardingContent
import online.calsarex.client.android.onboarding.OnboardingFirstDestination
import online.calsarex.client.android.onboarding.OnboardingMagicDestination
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.OnboardingNazarlinkDestination
import online.calsarex.client.android.onboarding.OnboardingPeremenDestination
import online.calsarex.client.android.onboarding.OnboardingSecondDestination
import online.calsarex.client.android.onboarding.OnboardingSotkaDestination
import online.calsarex.client.android.onboarding.OnboardingVPNekoDestination
import online.calsarex.client.android.payment.navigation.NavGraphLambda3
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.payment.navigation.PaymentNavCommandHandler
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.navigation.WebViewDestination
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.profile.navigation.ProfileNavCommandHandler
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination
import online.calsarex.client.android.requestdeleted.navigation.requestDeletedDialogContent
import online.calsarex.client.android.support.navigation.ChatwootDestination
import online.calsarex.client.android.support.navigation.chatwootContent
import online.calsarex.client.android.support.navigation.commonFaqContent
import online.calsarex.client.android.support.navigation.commonSupportContent
import online.calsarex.client.android.support.navigation.commonTVSupportContent
import online.calsarex.client.android.support.navigation.SupportDestination
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination
import online.calsarex.client.android.support.navigation.SupportNavCommandHandler
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.navigation.SupportTVDestination
import online.calsarex.client.android.support.navigation.SupportUpsaleDestination
import online.calsarex.client.android.support.navigation.SupportWebDestination
import online.calsarex.client.android.support.navigation.supportUpsaleContent
import online.calsarex.client.android.support.navigation.supportWebContent
import online.calsarex.client.android.util.ContextUtils

import org.koin.java.KoinJavaComponent

import vpn.base.navigation.VpnnDestinations
import vpn.base.navigation.VpnnNavigator


/**
 * Registers one part of the root navigation graph (or configures pop-up options),
 * selected by [section].
 */
class RootGraphSection(
	@JvmField val navController: NavHostController,
	@JvmField val section: Int,
) : Function1<Any?, Any?> {

	/**
	 * The type of the argument depends on section: 4 and 9 expect a NavOptionsBuilder, and every
	 * other value expects a NavGraphBuilder, so a mismatched pair fails with a ClassCastException
	 * at the cast. The method returns Unit once it has registered something, and throws
	 * NoWhenBranchMatchedException when an enum ordinal has no branch.
	 */
	override fun invoke(receiver: Any?): Any? {
		// -1 is the "no mapping" value. If case 3 gets no config id, i2 becomes -1 and the
		// dashboard is UNKNOWN.
		var i1 = -1
		// Every branch captures this one controller, so the handlers, dialogs and nested sections
		// all act on the same NavHostController.
		val controller = navController
		// Any number without its own branch, including the 10 that section 5 passes, reaches the
		// support branch at the end, so an unlisted section registers the support screens instead
		// of failing.
		when (section) {
			0 -> {
				val builder = receiver as NavGraphBuilder
				// inject returns a Lazy and .value resolves it at once, so a missing VpnnNavigator
				// definition fails while the graph is built, not when the screen opens.
				val value = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java).value
				val handler = DemoNavigationCommandHandler(controller, value)
				// demoGraphContent collects the view model's navigationFlow and passes each new
				// value to this handler.
				val lambda = demoGraphContent(handler)
				// Registers DemoStartDestination, which section 5 names as DemoGraph's start; the
				// content resolves DemoViewModel from the current ViewModelStoreOwner.
				builder.composable<DemoStartDestination>(content = lambda)
				return Unit
			}
			1 -> {
				val builder = receiver as NavGraphBuilder
				// The navigator and the handler built from it are shared by whichever
				// KeyRebindContent variant is chosen below.
				val navigator = KoinJavaComponent.get<KeyRebindNavigator>(KeyRebindNavigator::class.java)
				val commandHandler = KeyRebindNavCommandHandler(controller, navigator)
				val flow: KeyRebindFlow
				// Ordinals 0 to 3 share the DEFAULT flow. Any ordinal outside 0 to 6 throws
				// NoWhenBranchMatchedException, so nothing is registered.
				when (KoinJavaComponent.get<ProductNavigationPolicy>(ProductNavigationPolicy::class.java).buildFlavor.productId.ordinal) {
					// Example: a build flavor whose productId ordinal is 2 takes
					// KeyRebindFlow.DEFAULT, while ordinal 5 takes PEREMEN.
					0, 1, 2, 3 -> flow = KeyRebindFlow.DEFAULT
					4 -> flow = KeyRebindFlow.VPNEKO
					5 -> flow = KeyRebindFlow.PEREMEN
					6 -> flow = KeyRebindFlow.NAZARLINK
					else -> {
						throw NoWhenBranchMatchedException()
					}
				}
				// The flow's ordinal picks the number handed to KeyRebindContent. Each branch
				// registers the same KeyRebindDestination, so exactly one variant is bound to that
				// route, and one must be, because section 5 uses KeyRebindDestination as the
				// key-rebind start.
				when (flow.ordinal) {
					0 -> {
						val lambda = KeyRebindContent(commandHandler, 2)
						builder.composable<KeyRebindDestination> { lambda(this, it) }
					}
					1 -> {
						val lambda = KeyRebindContent(commandHandler, 3)
						builder.composable<KeyRebindDestination> { lambda(this, it) }
					}
					2 -> {
						val lambda = KeyRebindContent(commandHandler, 0)
						builder.composable<KeyRebindDestination> { lambda(this, it) }
					}
					3 -> {
						val lambda = KeyRebindContent(commandHandler, 1)
						builder.composable<KeyRebindDestination> { lambda(this, it) }
					}
					else -> {
						throw NoWhenBranchMatchedException()
					}
				}
				return Unit
			}
			2 -> {
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<LoginNavigator>(LoginNavigator::class.java).value
				// The pair carries the controller and the login navigator into each build*Graph
				// extension, which registers that product's login screens.
				val pair = Pair(controller, value)
				// Each product with screens of its own gets its graph: Ulta the magic-code screen,
				// Sotka its code screen, the other three their email and code screens. Any other
				// product, or none, builds the default login graph.
				when (activeProductId()) {
					ProductId.ULTA -> builder.buildUltaGraph(pair)
					ProductId.SOTKA -> builder.buildSotkaGraph(pair)
					ProductId.VPNEKO -> builder.buildVPNekoGraph(pair)
					ProductId.PEREMEN -> builder.buildPeremenGraph(pair)
					ProductId.NAZARLINK -> builder.buildNazarlinkGraph(pair)
					else -> {
						// On a TV device the quick-login screens are added before the default
						// graph, so both sets exist; elsewhere only the default graph is
						// registered. getStartDestination, used by section 5, has to name a route
						// from whichever set is built.
						if (KoinJavaComponent.get<ContextUtils>(ContextUtils::class.java).isTv()) {
							builder.buildQuickLoginGraph(pair)
							builder.buildDefaultGraph(pair)
						} else {
							builder.buildDefaultGraph(pair)
						}
					}
				}
				return Unit
			}
			3 -> {
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<MainNavigator>(MainNavigator::class.java).value
				// Only the main screen content gets this handler; the other main screens below
				// receive just the controller.
				val commandHandler = MainNavCommandHandler(controller, value)
				// Two inputs decide the dashboard: the build flavor's productId from
				// ProductNavigationPolicy, and the product id inside the active product config.
				val value1 = KoinJavaComponent.get<ProductNavigationPolicy>(ProductNavigationPolicy::class.java)
				val productConfig = KoinJavaComponent.get<ActiveAppConfigProvider>(ActiveAppConfigProvider::class.java)
					.getProductConfig()
				// id stays null when there is no product config, when its loginType is
				// StaticAwgConfig, or when its identity is not ProductIdentity.Known; for flavor
				// ordinals 0 to 3 each of these ends in the UNKNOWN dashboard.
				val id: ProductId?
				if (productConfig != null && productConfig.loginType !is StaticAwgConfig) {
					val identity = productConfig.identity
					val known = if (identity is ProductIdentity.Known) identity else null
					id = known?.id
				} else {
					id = null
				}
				val productId = value1.buildFlavor.productId
				val dashboard: MainDashboard
				when (productId.ordinal) {
					0, 1, 2, 3 -> {
						// The config id's ordinal indexes
						// ProductDashboardBranches.BY_PRODUCT_ORDINAL to get a branch code; with
						// no id, i1 supplies -1, as nothing else assigns it.
						val i2 = if (id != null) ProductDashboardBranches.BY_PRODUCT_ORDINAL[id.ordinal] else i1
						var classic = MainDashboard.CLASSIC
						// Branch codes 1, 2, 3 and 6 keep CLASSIC. Code 4 gives NARUZHU only on a
						// NARUZHU build and code 5 gives UBOOST only on an UBOOST build; otherwise
						// both stay CLASSIC. Code 7 gives SOTKA on any of these flavors. Example:
						// an UBOOST build with code 4 ends CLASSIC. Code 0 or any other value
						// throws.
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
								throw NoWhenBranchMatchedException()
							}
						}
						dashboard = classic
					}
					// Flavor ordinals 4 to 6 map straight to their own dashboard and ignore the
					// config id.
					4 -> dashboard = MainDashboard.VPNEKO
					5 -> dashboard = MainDashboard.PEREMEN
					6 -> dashboard = MainDashboard.NAZARLINK
					else -> {
						throw NoWhenBranchMatchedException()
					}
				}
				// Every branch registers MainDestination, which section 5 uses as MainGraph's
				// start. Ordinal 3 adds the premium notification and ad screens plus change-server
				// routes; ordinal 4 adds premium, daily-limit and expiry screens with no
				// change-server routes; ordinal 5 adds an exit dialog; all others share
				// MainDashboardContent.
				when (dashboard.ordinal) {
					3 -> {
						builder.composable<MainDestination> { VPNekoMainScreenContent(commandHandler) }
						builder.composable<MainPremiumAppliedNotificationDestination> { VPNekoPremiumAppliedNotificationContent(controller) }
						builder.composable<MainPremiumAdDestination> { VPNekoPremiumAdContent(controller) }
						changeServerGraph(builder, controller)
					}
					4 -> {
						builder.composable<MainDestination> { PeremenMainScreenContent(commandHandler) }
						builder.composable<MainPremiumAppliedNotificationDestination> { PeremenPremiumAppliedNotificationContent(controller) }
						builder.composable<MainPremiumAdDestination> { PeremenPremiumAdContent(controller) }
						builder.composable<MainDailyLimitDestination> { PeremenDailyLimitContent(controller) }
						builder.composable<MainSubscriptionExpiredDestination> { PeremenSubscriptionExpiredContent(controller) }
					}
					5 -> {
						builder.composable<MainDestination> { NazarlinkMainScreenContent(commandHandler) }
						// VpnnDialogContent's number picks the dialog body: 2 here, 1 for the
						// shared dashboards, and 0, 3 and 4 for the root dialogs of section 5.
						val lambda1 = VpnnDialogContent(controller, 2)
						// Turning off the platform default width and decorFitsSystemWindows lets
						// the exit dialog span the full window width and lay out behind the system
						// bars.
						val properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
						builder.dialog<ExitDialogDestination>(dialogProperties = properties) { lambda1(it) }
						changeServerGraph(builder, controller)
					}
					else -> {
						// This branch serves every dashboard whose ordinal is not 3, 4 or 5;
						// MainDashboardContent tells them apart by the dashboard argument.
						builder.composable<MainDestination> { MainDashboardContent(commandHandler, dashboard) }
						val lambda1 = VpnnDialogContent(controller, 1)
						val properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
						builder.dialog<ExitDialogDestination>(dialogProperties = properties) { lambda1(it) }
						changeServerGraph(builder, controller)
					}
				}
				return Unit
			}
			4 -> {
				val builder = receiver as NavOptionsBuilder
				// popUpTo the root graph's id with inclusive set removes every entry, root
				// included, before the navigation these options belong to, so Back cannot return
				// to earlier screens; saveState false drops their state instead of keeping it for
				// a restore. controller.graph must already be set when this runs.
				builder.popUpTo(controller.graph.id) {
				inclusive = true
				saveState = false
				}
				return Unit
			}
			// This is the root graph. Each nested graph is filled lazily by a new instance with a
			// matching section: 0 demo, 3 main, 2 login, 6 onboarding, 7 payment, 1 key rebind, 8
			// profile and 10 support. Size 10 has no branch of its own and lands in else. Each
			// start destination passed here must be registered by that nested branch, or the graph
			// has no start node.
			5 -> {
				val builder = receiver as NavGraphBuilder
				val destination = DemoStartDestination
				// lambda(this) hands the nested NavGraphBuilder in as the receiver argument, so
				// the feature sections' casts succeed; the Any? they return is ignored here.
				val lambda = RootGraphSection(controller, 0)
				builder.navigation<DemoGraph>(destination) { lambda(this) }
				val destination1 = MainDestination
				val lambda1 = RootGraphSection(controller, 3)
				builder.navigation<MainGraph>(destination1) { lambda1(this) }
				// The login and onboarding starts are computed at build time by their
				// getStartDestination functions, while the other nested graphs use fixed start
				// objects.
				val startDestination: VpnnDestinations = getStartDestination()
				val lambda2 = RootGraphSection(controller, 2)
				builder.navigation<LoginGraph>(startDestination) { lambda2(this) }
				val startDestination1: VpnnDestinations = onboardingStartDestination()
				val lambda3 = RootGraphSection(controller, 6)
				builder.navigation<OnboardingGraph>(startDestination1) { lambda3(this) }
				val destination2 = PaymentDestination
				val lambda4 = RootGraphSection(controller, 7)
				builder.navigation<PaymentGraph>(destination2) { lambda4(this) }
				val destination3 = KeyRebindDestination
				val lambda5 = RootGraphSection(controller, 1)
				builder.navigation<KeyRebindGraph>(destination3) { lambda5(this) }
				val destination4 = ProfileDestination
				val lambda6 = RootGraphSection(controller, 8)
				builder.navigation<ProfileGraph>(destination4) { lambda6(this) }
				val destination5 = SupportFaqDestination
				val lambda7 = RootGraphSection(controller, 10)
				builder.navigation<SupportGraph>(destination5) { lambda7(this) }
				// The navigator's value is read now to build the handler, but the vpn.core
				// ContextUtils goes to the dialog content still wrapped in its Lazy, so it
				// resolves only when the content reads it. It is a different type from the
				// ContextUtils that section 2 uses for the TV check.
				val lazy1 = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java)
				val lazy2 = KoinJavaComponent.inject<vpn.core.ContextUtils>(vpn.core.ContextUtils::class.java)
				val value = lazy1.value
				// NavCommandHandler's last argument sets its variant per dialog: 2 for the
				// request-deleted dialog, 0 for app review.
				val handler = NavCommandHandler(controller, value, 2)
				// Both dismiss flags are false, so neither Back nor a tap outside closes the
				// request-deleted dialog.
				val properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
				val lambda8 = requestDeletedDialogContent(handler, lazy2)
				builder.dialog<RequestDeletedDestination>(dialogProperties = properties) { lambda8(it) }
				// Registers the change-server routes at root level, apart from the main-graph
				// branches that register them inside MainGraph.
				changeServerGraph(builder, controller)
				val lazy3 = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java)
				val lazy4 = KoinJavaComponent.inject<vpn.core.ContextUtils>(vpn.core.ContextUtils::class.java)
				val value1 = lazy3.value
				val handler1 = NavCommandHandler(controller, value1, 0)
				val properties1 = DialogProperties(true, true, false)
				val lambda9 = appReviewDialogContent(handler1, lazy4)
				builder.dialog<AppReviewDestination>(dialogProperties = properties1) { lambda9(it) }
				// App update is a full composable destination, not a dialog, and receives its
				// back-stack entry directly.
				builder.composable<AppUpdateDestination> { AppUpdateScreen(it) }
				// The TgChannel and TgBot dialogs close on Back or an outside tap; the disconnect
				// warning below is built with the positional constructor instead.
				val properties2 = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
				val lambda10 = VpnnDialogContent(controller, 0)
				builder.dialog<TgChannelDestination>(dialogProperties = properties2) { lambda10(it) }
				val properties3 = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
				val lambda11 = VpnnDialogContent(controller, 3)
				builder.dialog<TgBotDestination>(dialogProperties = properties3) { lambda11(it) }
				val properties4 = DialogProperties(true, true, false)
				val lambda12 = VpnnDialogContent(controller, 4)
				builder.dialog<SupportDisconnectWarningDestination>(dialogProperties = properties4) { lambda12(it) }
				return Unit
			}
			6 -> {
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<OnboardingNavigator>(OnboardingNavigator::class.java).value
				val pair = Pair(controller, value)
				// The onboarding flow's ordinal picks the routes: ordinals 0 to 4 each register
				// one screen, and 5 registers the first and second default screens.
				// onboardingStartDestination in section 5 must name a route registered here for
				// the same flow.
				when (getOnboardingFlow().ordinal) {
					0 -> {
						val lambda = OnboardingContent(pair, 4)
						builder.composable<OnboardingMagicDestination> { lambda(this, it) }
					}
					1 -> {
						val lambda = OnboardingContent(pair, 5)
						builder.composable<OnboardingSotkaDestination> { lambda(this, it) }
					}
					2 -> {
						val lambda = OnboardingContent(pair, 0)
						builder.composable<OnboardingVPNekoDestination> { lambda(this, it) }
					}
					3 -> {
						val lambda = OnboardingContent(pair, 6)
						builder.composable<OnboardingPeremenDestination> { lambda(this, it) }
					}
					4 -> {
						val lambda = OnboardingContent(pair, 3)
						builder.composable<OnboardingNazarlinkDestination> { lambda(this, it) }
					}
					5 -> {
						// DefaultOnboardingContent's number selects the screen body: 1 for the
						// first default screen, 2 for the second.
						val lambda = DefaultOnboardingContent(pair, 1)
						builder.composable<OnboardingFirstDestination> { lambda(this, it) }
						val lambda1 = DefaultOnboardingContent(pair, 2)
						builder.composable<OnboardingSecondDestination> { lambda1(this, it) }
					}
					else -> {
						throw NoWhenBranchMatchedException()
					}
				}
				return Unit
			}
			7 -> {
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<PaymentNavigator>(PaymentNavigator::class.java).value
				// Both payment screens share one handler, so they use the same controller and
				// navigator pair.
				val commandHandler = PaymentNavCommandHandler(controller, value)
				// NavGraphLambda3's number selects the content: 0 for the payment screen, 1 for
				// the web view.
				val lambda = NavGraphLambda3(commandHandler, 0)
				builder.composable<PaymentDestination> { lambda(this, it) }
				val lambda1 = NavGraphLambda3(commandHandler, 1)
				builder.composable<WebViewDestination> { lambda1(this, it) }
				return Unit
			}
			8 -> {
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<ProfileNavigator>(ProfileNavigator::class.java).value
				val commandHandler = ProfileNavCommandHandler(controller, value)
				// profileGraphContent resolves CommonProfileVM for the entry and passes its
				// routeNavigator commands to this handler whenever the command value changes.
				builder.composable<ProfileDestination>(content = profileGraphContent(commandHandler))
				return Unit
			}
			9 -> {
				val builder = receiver as NavOptionsBuilder
				// Same options as section 4: clear the whole back stack, root graph included,
				// without saving state.
				builder.popUpTo(controller.graph.id) {
				inclusive = true
				saveState = false
				}
				return Unit
			}
			else -> {
				// Support graph; SupportFaqDestination below is the start that section 5 gives
				// SupportGraph.
				val builder = receiver as NavGraphBuilder
				val value = KoinJavaComponent.inject<SupportNavigator>(SupportNavigator::class.java).value
				val commandHandler = SupportNavCommandHandler(controller, value)
				builder.composable<SupportFaqDestination>(content = commonFaqContent(commandHandler))
				builder.composable<SupportUpsaleDestination>(content = supportUpsaleContent(commandHandler))
				// Both the phone and TV support screens are registered on every device, unlike the
				// login graph, which checks isTv.
				builder.composable<SupportDestination>(content = commonSupportContent(commandHandler))
				builder.composable<SupportTVDestination>(content = commonTVSupportContent(commandHandler))
				// The web and Chatwoot screens use shared lambdas that hold no navigator, unlike
				// the four screens above, which all use one handler.
				builder.composable<SupportWebDestination>(content = supportWebContent)
				builder.composable<ChatwootDestination>(content = chatwootContent)
				// Unit is returned as in every other branch, because invoke's Any? result carries
				// no value.
				return Unit
			}
		}
	}
}
