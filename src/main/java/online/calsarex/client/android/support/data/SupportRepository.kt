/*
 * Loads the FAQ topic config from mirrored help-config URLs and posts support reports through
 * SupportApi, returning both as Result values. getFaqConfig takes support paths from the active
 * app config, or builds them from the product id, and tries a language-specific file before the
 * default one. Each attempt walks three mirrors in turn. Both flows hand non-success responses to
 * the mapper, let its own exceptions through unchanged, and log any other failure before turning
 * it into MappingException.
 */
package online.calsarex.client.android.support.data

import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody
import awg.share.product.config.SupportPaths
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import vpn.core.FirebaseLogger

class SupportRepository(
    private val supportApi: SupportApi,
    private val apiMapper: Mapper,
    private val activeAppConfigProvider: ActiveAppConfigProvider,
) {

    suspend fun getFaqConfig(lang: String?): Result<FaqTopicsResponseModel> {
        // A missing appConfig or product gives SupportPaths built from the lowercased PRODUCT_ID.
        val supportPaths = activeAppConfigProvider.appConfig?.product?.supportPaths
            ?: SupportPaths(PRODUCT_ID.lowercase())
        val localizedResult = loadFaqConfig(supportPaths, lang)
        // Any localized failure, including an empty topics list, triggers a second pass over all
        // mirrors without a suffix, so at most six requests are made.
        return if (localizedResult.isSuccess) {
            localizedResult
        } else {
            loadFaqConfig(supportPaths, null)
        }
    }

    private suspend fun loadFaqConfig(
        supportPaths: SupportPaths,
        lang: String?,
    ): Result<FaqTopicsResponseModel> {
        // All three URLs get the same suffix, so a language is tried on every mirror or on none.
        val githubHelpConfigUrl = withLanguageSuffix(supportPaths.helpConfigGithubUrl, lang)
        val googleHelpConfigUrl = withLanguageSuffix(supportPaths.helpConfigGoogleUrl, lang)
        val yandexHelpConfigUrl = withLanguageSuffix(supportPaths.helpConfigYandexUrl, lang)
        // Each mirror is tried in turn until one returns a config.
        return runCatching { supportApi.getGithubConfig(githubHelpConfigUrl).fetchFaq() }
            .recoverCatching { supportApi.getGoogleConfig(googleHelpConfigUrl).fetchFaq() }
            .recoverCatching { supportApi.getYandexConfig(yandexHelpConfigUrl).fetchFaq() }
            .mapCatching { faq ->
                check(faq.topics.isNotEmpty()) { "Empty FAQ config" }
                faq
            }
    }

    suspend fun postSupportRequest(message: String): Result<AppReportResponseModel> {
        // A failed request returns its error at once, without logging.
        val response = runCatching {
            supportApi.appReport(AppReportRequestModel(message))
        }.getOrElse { error -> return Result.failure(error) }

        return runCatching {
            try {
                // Decoding goes on only if mapErrorCodeResponse returns normally.
                if (!response.status.isSuccess()) {
                    apiMapper.mapErrorCodeResponse(response)
                }
                val siteResponse: ResponseBody = response.body()
                // The payload arrives wrapped in ResponseBody, so its data field is turned into a
                // string and decoded a second time.
                apiMapper.decoder.decodeFromString(AppReportResponseModel.serializer(), "${siteResponse.data}")
            } catch (e: ApiException) {
                throw e
            } catch (e: MappingException) {
                throw e
            } catch (e: NetworkCodeException) {
                throw e
            } catch (e: Exception) {
                FirebaseLogger.log(
                    e,
                    mapOf("url" to response.request.url.toString()),
                    response.bodyAsText(Charsets.UTF_8),
                )
                throw MappingException()
            }
        }
    }

    private suspend fun HttpResponse.fetchFaq(): FaqTopicsResponseModel {
        try {
            if (!status.isSuccess()) {
                apiMapper.mapErrorCodeResponse(this)
            }
            return body()
        } catch (e: ApiException) {
            throw e
        } catch (e: MappingException) {
            throw e
        } catch (e: NetworkCodeException) {
            throw e
        } catch (e: Exception) {
            FirebaseLogger.log(e, mapOf("url" to request.url.toString()), bodyAsText())
            throw MappingException("network request fail ${e.message}")
        }
    }

    companion object {
        private const val PRODUCT_ID = "uboost"

        /**
         * With lang "de", ".../help-config.json" becomes ".../help-config-de.json". A URL without
         * that name comes back unchanged, so the localized attempt repeats the default one.
         */
        private fun withLanguageSuffix(url: String, lang: String?) = if (lang == null) {
            url
        } else {
            url.replace("help-config.json", "help-config-$lang.json")
        }
    }
}
