/*
 * Packs many unrelated two-argument functions into one class, choosing the body by the classId
 * given at construction. Most ids are Koin definition bodies: they take a Scope and a
 * ParametersHolder, resolve their inputs by type from the scope and return a new object. The demo
 * types Api, Repository, DemoUseCase, DemoFeatureDelegate and DemoViewModel stack on one another
 * this way, and so do NetworkVerifierApi, NetworkVerifierRepository and NetworkVerifierUseCase.
 * Ids 1 to 7 and 26 are composable lambdas that take a composer and a change mask and return Unit.
 * Each branch casts its arguments, so pairing an id with the wrong kind of caller throws
 * ClassCastException.
 */
package vpn.core;

import android.content.Context;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.style.TextAlign;

import awg.network.Endpoint;
import awg.share.ClientConfigLambda;
import awg.share.data_store.DataStoreRepository;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.HttpTimeoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType$Companion;

import online.calsarex.client.android.core.RemoteConfigRepository;
import online.calsarex.client.android.core.auth.AuthFacadeImpl;
import online.calsarex.client.android.core.remoteconfig.AwgNetworkVerifierConfigSource;
import online.calsarex.client.android.uikit.view.HeaderKt;
import online.calsarex.client.android.vlesskey.data.VlessKeyApi;
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import st.uboo.android.client.R;

import vpn.base.navigation.VpnnNavigator;
import vpn.core.navigation.NavigationFeatureDelegate;
import vpn.demo.presentation.DemoViewModel;
import vpn.feature.demo.DemoFeatureDelegate;
import vpn.feature.demo.data.Api;
import vpn.feature.demo.data.Repository;
import vpn.feature.demo.domain.DemoUseCase;
import vpn.feature.demo.domain.Mapper;
import vpn.network.verifier.NetworkVerifierApi;
import vpn.network.verifier.NetworkVerifierHttpRequestMapper;
import vpn.network.verifier.NetworkVerifierRepository;
import vpn.network.verifier.NetworkVerifierUseCase;
import vpn.network.verifier.config.NetworkVerifierConfigRepository;
import vpn.uikit.view.LoadingDotsKt;

import xray.tunnel.HevConfigUtil;
import xray.tunnel.HevTunnelManager;
import xray.tunnel.XrayController;

// Koin factories and small composable lambdas, selected by classId.
public final class KoinDefinition implements Function2 {
    /**
     * Selects the branch of invoke; values 0 to 28 have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int classId;

    /**
     * Stores the id unchanged with no range check, so an out-of-range id only shows up as the
     * default branch when invoke runs.
     */
    public KoinDefinition(int i) {
        this.classId = i;
    }

    /**
     * For factory ids, obj and obj2 are a Scope and a ParametersHolder and the result is the built
     * object; for composable ids they are a GapComposer and an Integer change mask and the result
     * is Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                // These getClass calls only throw NullPointerException on a null scope or
                // parameters holder; no factory branch reads the parameters otherwise.
                scope.getClass();
                parametersHolder.getClass();
                // A null qualifier and null parameters ask the scope for the unqualified Context
                // binding; the resolved Context is the only input to ContextUtils.
                Context context = (Context) scope.resolve(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new ContextUtils(context);
            }
            case 1: {
                GapComposer composer = (GapComposer) obj;
                int changed = (Integer) obj2;
                // Passes bit 0 of changed and whether its low two bits differ from 2: changed = 2
                // gives (0, false), changed = 3 gives (1, false) and changed = 0 gives (0, true).
                // When this returns false, skipToGroupEnd skips the group's content instead of
                // emitting the icon.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Draws the same support icon as case 3, but with a fixed color built from a
                    // long constant in place of the theme's tertiary color, and with a different
                    // flag constant.
                    IconKt.Icon_ww6aTOc(CharsKt.painterResource(R.drawable.ic_vpneko_top_bar_support, composer, 0), null, null, ColorKt.Color(4294967295L), composer, 3128, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                GapComposer composer2 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The back arrow is loaded as a vector resource, carries "back icon" as its
                    // content description and is given Color.Unspecified as its color.
                    IconKt.Icon_ww6aTOc_2(MediaType$Companion.vectorResource(R.drawable.ic_back, composer2), "back icon", null, Color.Unspecified, composer2, 3120, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GapComposer composer3 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer3.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The color is read from LocalColorScheme each time this runs, so the icon
                    // follows the tertiary color of whichever theme is in effect.
                    IconKt.Icon_ww6aTOc(CharsKt.painterResource(R.drawable.ic_vpneko_top_bar_support, composer3, 0), null, null, ((ColorScheme) composer3.consume(ColorSchemeKt.LocalColorScheme)).tertiary, composer3, 56, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                GapComposer composer4 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer4.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The title here and the description in case 5 differ only in string resource
                    // and in the TextAlign value; every other argument is the same zero, null or
                    // constant.
                    TextKt.Text_Nvy7gAk(GetViewModelKt.productString(R.string.connection_dialog_title, composer4, 0), null, 0L, 0L, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer4, 0, 0, 261118);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                GapComposer composer5 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer5.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk(GetViewModelKt.productString(R.string.connection_dialog_description, composer5, 0), null, 0L, 0L, null, 0L, new TextAlign(4), 0L, 0, false, 0, 0, null, composer5, 0, 0, 261118);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                GapComposer composer6 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // The incoming change mask is only unboxed and null-checked; the loader always
                // receives updateChangedFlags(1) whatever the caller passed, as in cases 7 and 26.
                HeaderKt.PeremenSpinnerLoader(Updater.updateChangedFlags(1), composer6);
                return Unit.INSTANCE;
            }
            case 7: {
                GapComposer composer7 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                HeaderKt.VPNekoLoadingDots(Updater.updateChangedFlags(1), composer7);
                return Unit.INSTANCE;
            }
            case 8: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                // The base URL is read from the "api_base_url" remote config key when this
                // definition runs, and only that string is handed to VlessKeyApi along with the
                // resolved HttpClient and Json.
                String string = ((RemoteConfigRepository) scope.resolve(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null)).remoteConfig.getString("api_base_url");
                HttpClient httpClient = (HttpClient) scope.resolve(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
                Json json = (Json) scope.resolve(Reflection.getOrCreateKotlinClass(Json.class), null, null);
                return new VlessKeyApi(string, httpClient, json);
            }
            case 9: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                VlessKeyApi vlessKeyApi2 = (VlessKeyApi) scope.resolve(Reflection.getOrCreateKotlinClass(VlessKeyApi.class), null, null);
                AuthFacadeImpl authFacadeImpl = (AuthFacadeImpl) scope.resolve(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null);
                RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) scope.resolve(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null);
                DataStoreRepository dataStoreRepository = (DataStoreRepository) scope.resolve(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null);
                // All four inputs are resolved by type with no qualifier, so each is whatever the
                // unqualified binding for that type supplies.
                return new VlessKeyUseCase(vlessKeyApi2, authFacadeImpl, remoteConfigRepository, dataStoreRepository);
            }
            case 10: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                // VpnnNavigator needs nothing from the scope; case 11 resolves VpnnNavigator from
                // the scope again, so whether the delegate shares a navigator with other users
                // depends on how that binding is declared.
                return new VpnnNavigator();
            }
            case 11: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                VpnnNavigator vpnnNavigator2 = (VpnnNavigator) scope.resolve(Reflection.getOrCreateKotlinClass(VpnnNavigator.class), null, null);
                return new NavigationFeatureDelegate(vpnnNavigator2);
            }
            case 12: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                ContextUtils contextUtils_1 = (ContextUtils) scope.resolve(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null);
                return new WindowHelper(0);
            }
            case 13: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                // Returns the static FirebaseLogger.INSTANCE instead of constructing, so every
                // resolution yields that same object however the binding is declared.
                return FirebaseLogger.INSTANCE;
            }
            case 14: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                DemoFeatureDelegate demoFeatureDelegate = (DemoFeatureDelegate) scope.resolve(Reflection.getOrCreateKotlinClass(DemoFeatureDelegate.class), null, null);
                // Top of the demo stack: DemoViewModel takes a DemoFeatureDelegate, a type case 15
                // builds from DemoUseCase, which case 16 in turn builds from Repository and
                // Mapper.
                return new DemoViewModel(demoFeatureDelegate);
            }
            case 15: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                DemoUseCase demoUseCase = (DemoUseCase) scope.resolve(Reflection.getOrCreateKotlinClass(DemoUseCase.class), null, null);
                return new DemoFeatureDelegate(demoUseCase);
            }
            case 16: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                Repository repository2 = (Repository) scope.resolve(Reflection.getOrCreateKotlinClass(Repository.class), null, null);
                Mapper mapper = (Mapper) scope.resolve(Reflection.getOrCreateKotlinClass(Mapper.class), null, null);
                // This Mapper is vpn.feature.demo.domain.Mapper, the type case 17 builds, not the
                // awg.network.Mapper that Repository takes in case 18.
                return new DemoUseCase(repository2, mapper);
            }
            case 17: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                return new Mapper();
            }
            case 18: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                Api api = (Api) scope.resolve(Reflection.getOrCreateKotlinClass(Api.class), null, null);
                // Fully qualified because awg.network.Mapper is a different type from the imported
                // demo Mapper; resolving the other one would hand Repository the wrong binding or
                // fail the cast.
                awg.network.Mapper mapper2 = (awg.network.Mapper) scope.resolve(Reflection.getOrCreateKotlinClass(awg.network.Mapper.class), null, null);
                return new Repository(api, mapper2);
            }
            case 19: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                Endpoint endpoint = (Endpoint) scope.resolve(Reflection.getOrCreateKotlinClass(Endpoint.class), null, null);
                HttpClient httpClient_1 = (HttpClient) scope.resolve(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
                // Api is built from the resolved Endpoint and the unqualified HttpClient, not the
                // "networkVerifierHttpClient" one that case 24 asks for.
                return new Api(endpoint, httpClient_1);
            }
            case 20: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                AwgNetworkVerifierConfigSource awgNetworkVerifierConfigSource = (AwgNetworkVerifierConfigSource) scope.resolve(Reflection.getOrCreateKotlinClass(AwgNetworkVerifierConfigSource.class), null, null);
                // Cases 20 and 23 both take AwgNetworkVerifierConfigSource, so the config
                // repository and the request mapper read their settings from the same source type.
                return new NetworkVerifierConfigRepository(awgNetworkVerifierConfigSource);
            }
            case 21: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                NetworkVerifierRepository networkVerifierRepository = (NetworkVerifierRepository) scope.resolve(Reflection.getOrCreateKotlinClass(NetworkVerifierRepository.class), null, null);
                // The use case gets NetworkVerifierRepository, the type case 25 builds from the
                // verifier API, config repository and request mapper.
                return new NetworkVerifierUseCase(networkVerifierRepository);
            }
            case 22: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                // Builds an HttpClient by hand: the client config first gets the HttpTimeout
                // plugin with its own config lambda, then an OkHttpConfig is prepared separately
                // and turned into the engine.
                HttpClientConfig clientConfig = new HttpClientConfig();
                clientConfig.install(HttpTimeoutKt.HttpTimeout, new ClientConfigLambda(7));
                Function1 engineConfig = clientConfig.engineConfig;
                engineConfig.getClass();
                Object clientPrototype = OkHttpEngine.okHttpClientPrototype$delegate;
                OkHttpConfig okHttpConfig = new OkHttpConfig();
                okHttpConfig.config = new ClientConfigLambda(9);
                // The OkHttp config lambda and the client cache size of 10 are set before the
                // engine block runs.
                okHttpConfig.clientCacheSize = 10;
                // The client config's engine block runs after those defaults, so any value it
                // assigns overrides them, and the engine is created only afterwards so it sees the
                // final settings.
                engineConfig.invoke(okHttpConfig);
                OkHttpEngine engine = new OkHttpEngine(okHttpConfig);
                return new HttpClient(engine, clientConfig);
            }
            case 23: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                AwgNetworkVerifierConfigSource awgNetworkVerifierConfigSource_1 = (AwgNetworkVerifierConfigSource) scope.resolve(Reflection.getOrCreateKotlinClass(AwgNetworkVerifierConfigSource.class), null, null);
                return new NetworkVerifierHttpRequestMapper(awgNetworkVerifierConfigSource_1);
            }
            case 24: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                StringQualifier qualifier = new StringQualifier("networkVerifierHttpClient");
                // The "networkVerifierHttpClient" qualifier must match the name under which that
                // HttpClient is declared, or resolution finds no matching binding.
                HttpClient httpClient_2 = (HttpClient) scope.resolve(Reflection.getOrCreateKotlinClass(HttpClient.class), qualifier, null);
                return new NetworkVerifierApi(httpClient_2);
            }
            case 25: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                NetworkVerifierApi networkVerifierApi2 = (NetworkVerifierApi) scope.resolve(Reflection.getOrCreateKotlinClass(NetworkVerifierApi.class), null, null);
                NetworkVerifierConfigRepository networkVerifierConfigRepository2 = (NetworkVerifierConfigRepository) scope.resolve(Reflection.getOrCreateKotlinClass(NetworkVerifierConfigRepository.class), null, null);
                NetworkVerifierHttpRequestMapper networkVerifierHttpRequestMapper_1 = (NetworkVerifierHttpRequestMapper) scope.resolve(Reflection.getOrCreateKotlinClass(NetworkVerifierHttpRequestMapper.class), null, null);
                // The repository combines three inputs resolved by type, the ones built in cases
                // 24, 20 and 23: the API, the config repository and the request mapper.
                return new NetworkVerifierRepository(networkVerifierApi2, networkVerifierConfigRepository2, networkVerifierHttpRequestMapper_1);
            }
            case 26: {
                GapComposer composer8 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                LoadingDotsKt.LoadingDots(Updater.updateChangedFlags(1), composer8);
                return Unit.INSTANCE;
            }
            case 27: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                // HevConfigUtil, like HevTunnelManager in case 28, takes nothing from the scope.
                return new HevConfigUtil();
            }
            case 28: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                return new HevTunnelManager();
            }
            // Covers every classId outside 0 to 28, so an unexpected id also produces an
            // XrayController rather than an error.
            default: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                scope.getClass();
                parametersHolder.getClass();
                return new XrayController();
            }
        }
    }

    /**
     * The first argument is ignored and only the second becomes classId, so new KoinDefinition(5,
     * 12) behaves like new KoinDefinition(12).
     */
    public KoinDefinition(int unused, int classId) {
        this.classId = classId;
    }
}
