/*
 * Builds each client API endpoint URL once, at construction, by appending a fixed path to one base
 * URL. The base comes from the active product config when it is present and not blank. Otherwise
 * it comes from the remote config key "api_base_url". All fields are final, so a new base URL
 * needs a new instance.
 */
package online.calsarex.client.android.network;

import awg.share.product.config.AppConfig;

import kotlin.text.StringsKt;

import online.calsarex.client.android.core.BaseUrlRepositoryImpl;

public final class Endpoints {

    public final String appReport;
    public final String baseUrl;
    public final String checkEmailOtpUrl;
    public final String checkQuickLogin;
    public final String clientGetAccountData;
    public final String createQuickLogin;
    public final String getCountriesList;
    public final String mobileRequestUrl;
    public final String requestEmailVerificationUrl;
    public final String rebindKey;

    public Endpoints(BaseUrlRepositoryImpl baseUrlRepository) {
        // appConfig may be null; configUrl is then null and the remote-config fallback below is
        // taken.
        AppConfig appConfig = baseUrlRepository.activeAppConfigProvider.appConfig;
        String configUrl = appConfig != null ? appConfig.product.getBaseApiUrl() : null;
        // Fall back to the remote config when the product config has no API URL
        String url = (configUrl == null || StringsKt.isBlank(configUrl))
                ? baseUrlRepository.configRepository.getRemoteConfig().getString("api_base_url")
                : configUrl;
        // No separator is added, so a base ending in "/" yields a double slash before "client-api"
        // in every field.
        baseUrl = url;
        requestEmailVerificationUrl = url + "/client-api/v1/request-email-verification";
        mobileRequestUrl = url + "/client-api/v1/get-request";
        checkEmailOtpUrl = url + "/client-api/v1/check-email-otp";
        // The query string is already part of this URL, so callers must add further parameters
        // with "&", not "?".
        rebindKey = url + "/client-api/v1/download-awg-key?force_update_device=true";
        clientGetAccountData = url + "/client-api/v1/get-request";
        getCountriesList = url + "/client-api/v1/countries";
        createQuickLogin = url + "/client-api/v1/create-quick-login";
        checkQuickLogin = url + "/client-api/v1/check-quick-login";
        appReport = url + "/client-api/v1/app-report";
    }
}
