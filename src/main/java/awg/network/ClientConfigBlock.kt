/*
 * One function object does two jobs, chosen by classId: for 28 it installs a kotlinx Json
 * converter into the client's ContentNegotiation config, and it builds that Json by invoking a
 * second instance whose classId lands in the builder branch.
 */
package awg.network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The HttpClient's ContentNegotiation setup (classId 28) and the Json settings it uses (any other
 * classId).
 */
class ClientConfigBlock(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // ContentNegotiation config
            28 -> {
                val config = p1 as ContentNegotiationConfig
                val json = Json(from = Json.Default) {
                    // Id 29 falls to the else branch, so the Json starts from Json.Default with
                    // the four flags below set.
                    ClientConfigBlock(29).invoke(this)
                }
                val contentType = ContentType.Any
                val converter = KotlinxSerializationConverter(json)
                config.register(contentType, converter)
                Unit
            }

            // Json lambda
            else -> {
                (p1 as JsonBuilder).apply {
                    prettyPrint = true
                    isLenient = true
                    // Unknown response keys are skipped instead of failing the decoding.
                    ignoreUnknownKeys = true
                    coerceInputValues = true
                }
                Unit
            }
        }
    }
}
