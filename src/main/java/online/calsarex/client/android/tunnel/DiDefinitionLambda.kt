/*
 * Implements a two-argument function whose classId picks one of 29 numbered branches or a
 * fallback. Branches that cast the receiver to a Koin Scope resolve dependencies with scope.get
 * and construct one object. Branches that cast it to a Composer run a UI fragment and return Unit.
 * The support objects chain through the scope: SupportApi feeds SupportRepository, which with
 * FaqTopicsMapper feeds SupportUseCase, and the support and FAQ view models take that together
 * with SupportNavigator. Resolution happens only when a branch runs, so each type only has to be
 * registered by then, not in numeric order.
 */
package online.calsarex.client.android.tunnel

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl
import io.ktor.client.HttpClient
import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedVM
import online.calsarex.client.android.support.SupportUpsaleItemsProvider
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.data.SupportApi
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleVM
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.view.LogoVersionTopBar
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase
import org.amnezia.awg.backend.GoBackend
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import org.koin.mp.LoadingPlaceholder
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnTunnelManager

/**
 * One class serves as many factory and composable functions: classId is fixed at construction and
 * every invoke runs the same branch, so an instance with classId 21 always builds a TunnelManager.
 */
class DiDefinitionLambda(
    val classId: Int
) : (Any?, Any?) -> Any? {

    constructor(ignored: Int, classId: Int) : this(classId)

    /**
     * receiver is a Scope for factory branches and a Composer for UI branches, and only branches
     * going through invokeComposable read argument, as an Int; passing the wrong kind throws
     * ClassCastException, for example a Scope with classId 1, while branches 0, 6, 9, 10, 19 and
     * 23 touch neither argument and accept any input.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        // Any classId outside 0..28, negative values included, reaches else and draws the profile
        // top-bar icon; no value is rejected.
        return when (classId) {
            0 -> ConfigMapper()
            // invokeComposable calls the content with this Composer and argument as its changed
            // flags; the unchecked cast holds because a composable lambda takes those two extra
            // parameters at runtime, and invoke then returns Unit.
            1 -> invokeComposable(receiver as Composer, argument as Int) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp).height(30.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // size(18.dp) comes before padding(end = 4.dp), so the padding eats into the
                    // 18dp box and the glyph is drawn 14dp wide; reversing the order would make
                    // the slot 22dp.
                    Icon(
                        painter = painterResource(R.drawable.tg_icon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).padding(end = 4.dp),
                        tint = MaterialTheme.colorScheme.onTertiary
                    )
                    Text(
                        text = productString(R.string.profile_telegram_widget_label),
                        color = MaterialTheme.colorScheme.onTertiary,
                        style = MaterialTheme.typography.buttonText
                    )
                }
            }
            2 -> {
                val scope = receiver as Scope
                // get(null, null) asks for the default binding of the type with no qualifier and
                // no parameters, and Koin throws if none is registered.
                val muc = scope.get<MainUseCase>(null, null)
                val vpnTm = scope.get<VpnTunnelManager>(null, null)
                // The view model receives both the unqualified VpnTunnelManager, which
                // tunnelModule binds to TunnelManager over the AWG backend, and the coordinator
                // over the VLESS backend.
                val vlessCoordinator = scope.get<VlessConnectionCoordinator>(null, null)
                val cu = scope.get<ContextUtils>(null, null)
                RequestDeletedVM(muc, vpnTm, vlessCoordinator, cu)
            }
            3 -> {
                val scope = receiver as Scope
                val nav = scope.get<SupportNavigator>(null, null)
                val coordinator = scope.get<SupportUpsaleItemsProvider>(null, null)
                val cu = scope.get<ContextUtils>(null, null)
                SupportUpsaleVM(nav, coordinator, cu)
            }
            4 -> {
                val scope = receiver as Scope
                // SupportApi is built from the shared Endpoint and HttpClient; case 5 then
                // requests SupportApi back from the scope instead of building it, so this binding
                // must exist for any SupportRepository.
                SupportApi(scope.get<Endpoint>(null, null), scope.get<HttpClient>(null, null))
            }
            5 -> {
                val scope = receiver as Scope
                val api = scope.get<SupportApi>(null, null)
                val mapper = scope.get<Mapper>(null, null)
                val configProvider = scope.get<ActiveAppConfigProvider>(null, null)
                SupportRepository(api, mapper, configProvider)
            }
            6 -> FaqTopicsMapper()
            7 -> {
                val scope = receiver as Scope
                val dataStore = scope.get<DataStoreRepository>(null, null)
                val rc = scope.get<RemoteConfigRepository>(null, null)
                val repo = scope.get<SupportRepository>(null, null)
                val mapper = scope.get<FaqTopicsMapper>(null, null)
                // AuthFacadeImpl is requested by its implementation class, so the scope needs a
                // binding for that class itself, and an interface-only binding would not satisfy
                // it; case 21 asks for the same type.
                val auth = scope.get<AuthFacadeImpl>(null, null)
                val accountRepository = scope.get<AccountRepository>(null, null)
                val languageStore = scope.get<LanguageStore>(null, null)
                SupportUseCase(dataStore, rc, repo, mapper, auth, accountRepository, languageStore)
            }
            8 -> {
                val scope = receiver as Scope
                val guestResolver = scope.get<GuestRoleUseCase>(null, null)
                // ProductCapabilitiesImpl is likewise requested as the concrete class, here and in
                // case 12, as is ChangeServerUseCaseImpl in case 12.
                val capabilities = scope.get<ProductCapabilitiesImpl>(null, null)
                val vpnTm = scope.get<VpnTunnelManager>(null, null)
                SupportEntryPointUseCase(guestResolver, capabilities, vpnTm)
            }
            9 -> SupportNavigator()
            10 -> {
                SupportUpsaleItemsProvider()
            }
            11 -> {
                val scope = receiver as Scope
                val nav = scope.get<SupportNavigator>(null, null)
                val coordinator = scope.get<SupportUseCase>(null, null)
                // This is awg.share.remoteconfig.RemoteConfigRepository, while case 7 asks for the
                // online.calsarex core type of the same simple name, so the two branches depend on
                // separate bindings.
                val rc = scope.get<awg.share.remoteconfig.RemoteConfigRepository>(null, null)
                val dataStore = scope.get<DataStoreRepository>(null, null)
                val cu = scope.get<ContextUtils>(null, null)
                CommonSupportVM(nav, coordinator, rc, dataStore, cu)
            }
            12 -> {
                val scope = receiver as Scope
                val nav = scope.get<SupportNavigator>(null, null)
                val coordinator = scope.get<SupportUseCase>(null, null)
                val changeServerVM = scope.get<ChangeServerUseCaseImpl>(null, null)
                val guestResolver = scope.get<GuestRoleUseCase>(null, null)
                val capabilities = scope.get<ProductCapabilitiesImpl>(null, null)
                val vpnTm = scope.get<VpnTunnelManager>(null, null)
                // online.calsarex.client.android.util.ContextUtils is a different type from
                // vpn.core.ContextUtils used in cases 2, 3 and 11. Each resolves from its own
                // binding.
                val cu = scope.get<online.calsarex.client.android.util.ContextUtils>(null, null)
                // CommonFaqVM needs the whole support chain: SupportNavigator from case 9 and
                // SupportUseCase from case 7, which in turn needs cases 5 and 6 and, through 5,
                // case 4, plus the guest role, capabilities and tunnel manager that case 8 also
                // uses.
                CommonFaqVM(nav, coordinator, changeServerVM, guestResolver, capabilities, vpnTm, cu)
            }
            13 -> {
                // Branches 13 and 14 run identical code; unlike the invokeComposable branches they
                // take changed flags from updateChangedFlags(1) rather than from argument, and
                // return Unit explicitly so invoke yields Unit.
                LoadingPlaceholder(updateChangedFlags(1), receiver as Composer)
                Unit
            }
            14 -> {
                LoadingPlaceholder(updateChangedFlags(1), receiver as Composer)
                Unit
            }
            15 -> invokeComposable(receiver as Composer, argument as Int) {
                LogoVersionTopBar(null)
            }
            16 -> invokeComposable(receiver as Composer, argument as Int) {
                BottomSheetDefaults.DragHandle()
            }
            17 -> invokeComposable(receiver as Composer, argument as Int) {
                // The close icon is 20dp and tinted with onBackground at half alpha, so it follows
                // the theme colour but is drawn faded.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
                )
            }
            18 -> {
                val scope = receiver as Scope
                // Branches 18 to 23 build the same objects with the same qualifiers as
                // tunnelModule and xrayNotificationModule; GoBackend takes the Android Context
                // from the scope.
                GoBackend(scope.get<Context>(null, null))
            }
            19 -> VpnnTunnel()
            20 -> {
                val scope = receiver as Scope
                val go = scope.get<GoBackend>(null, null)
                val vpnn = scope.get<VpnnTunnel>(null, null)
                // The adapter receives whatever GoBackend and VpnnTunnel the scope already holds,
                // so under the single definitions in tunnelModule it shares them with every other
                // user of those bindings.
                AwgBackendAdapter(go, vpnn)
            }
            21 -> {
                val scope = receiver as Scope
                // StringQualifier("vpn-backend-awg") equals the qualifier named("vpn-backend-awg")
                // produces in tunnelModule, so this finds the adapter built by case 20 and not
                // another VpnBackend.
                val backend = scope.get<VpnBackend>(StringQualifier("vpn-backend-awg"), null)
                val cu = scope.get<online.calsarex.client.android.util.ContextUtils>(null, null)
                val rc = scope.get<RemoteConfigRepository>(null, null)
                val auth = scope.get<AuthFacadeImpl>(null, null)
                TunnelManager(backend, cu, rc, auth)
            }
            22 -> {
                val scope = receiver as Scope
                // The qualifier selects the VLESS backend binding instead of the AWG one that case
                // 21 takes.
                val backend = scope.get<VpnBackend>(StringQualifier("vpn-backend-vless"), null)
                val vkuc = scope.get<VlessKeyUseCase>(null, null)
                VlessConnectionCoordinator(backend, vkuc)
            }
            23 -> {
                AwgXrayNotificationFactory()
            }
            24 -> invokeComposable(receiver as Composer, argument as Int) {
                Text(
                    text = productString(R.string.connection_dialog_title),
                    textAlign = TextAlign.Center
                )
            }
            25 -> invokeComposable(receiver as Composer, argument as Int) {
                Text(
                    text = productString(R.string.connection_dialog_description),
                    textAlign = TextAlign.Justify
                )
            }
            26 -> invokeComposable(receiver as Composer, argument as Int) {
                // padding(6.dp) follows height(30.dp), so the padding comes out of the 30dp and
                // leaves 18dp of height for the content: 30 − 6 − 6.
                Row(
                    modifier = Modifier.height(30.dp).padding(6.dp, 6.dp, 6.dp, 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike case 1 this is an untinted Image with a content description, so the
                    // drawable keeps its own colours and has a label for accessibility services.
                    Image(
                        painter = painterResource(R.drawable.tg_icon),
                        contentDescription = "tg icon",
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    Text(
                        text = productString(R.string.profile_telegram_widget_label),
                        color = MaterialTheme.colorScheme.onTertiary,
                        style = MaterialTheme.typography.buttonText
                    )
                }
            }
            27 -> invokeComposable(receiver as Composer, argument as Int) {
                Icon(
                    painter = painterResource(LocalBrandImages.current.topBarProfile),
                    contentDescription = null
                )
            }
            28 -> invokeComposable(receiver as Composer, argument as Int) {
                Icon(
                    painter = painterResource(R.drawable.ic_top_bar_support),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onTertiary
                )
            }
            else -> invokeComposable(receiver as Composer, argument as Int) {
                // The fallback uses the fixed ic_top_bar_profile drawable tinted onTertiary,
                // unlike case 27, which takes the brand image untinted.
                Icon(
                    painter = painterResource(R.drawable.ic_top_bar_profile),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onTertiary
                )
            }
        }
    }
}

// Выполняет композабл-тело с уже переданными composer и флагами изменений
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}
