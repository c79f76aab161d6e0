/*
 * Holds an HttpClient as a public property and defines no requests of its own.
 */
package online.calsarex.client.android.core.remoteconfig

import io.ktor.client.HttpClient

class AppConfigApi(val httpClient: HttpClient)
