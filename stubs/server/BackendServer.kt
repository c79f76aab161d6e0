// Stand-in for the app's REST backend and its config mirrors (which can't be had here): a JDK HTTP server on loopback over [Backend].
package stubs.server

import awg.share.product.config.SupportPaths
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The backend at `http://127.0.0.1:[port]` (remote-config `api_base_url`): the client API under
 * `/client-api/v1/`, the config mirrors' files, and the web side's pages (payment, quick-login
 * confirmation, invite links). [start] also points SupportPaths' mirrors here; [stop] undoes it.
 */
class BackendServer(val port: Int = PORT, private val filesDir: File = File("stubs/server/files")) {
    val backend = Backend(loadCountries(File(filesDir, "countries.tsv")))
    private val geoIp = GeoIp(File(filesDir, "geoip.tsv"))

    /** Connectivity-check groups whose URLs this server drops unanswered, as a whitelisted network would. */
    val unreachableCheckGroups: MutableSet<String> = ConcurrentHashMap.newKeySet()

    val baseUrl get() = "http://127.0.0.1:$port"

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    @Synchronized
    fun start(): BackendServer {
        if (server != null) return this
        val pool = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = pool
            createContext("/") { exchange -> exchange.use(::handle) }
            start()
        }
        executor = pool
        System.setProperty(SupportPaths.MIRROR_ORIGIN_PROPERTY, baseUrl)
        log("listening on $baseUrl")
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        System.clearProperty(SupportPaths.MIRROR_ORIGIN_PROPERTY)
        log("stopped")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.replace(Regex("/{2,}"), "/")
        val query = parseForm(exchange.requestURI.rawQuery)
        val origin = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port")
        log("${exchange.requestMethod} ${exchange.requestURI}")
        try {
            val mirrorFile = MIRROR_PATH.matchEntire(path)
            when {
                path.startsWith(API) -> api(exchange, path.removePrefix(API), query, origin)
                mirrorFile != null -> mirror(exchange, mirrorFile.groupValues[1], mirrorFile.groupValues[2])
                path.startsWith("/pay/") -> payPage(exchange, path.removePrefix("/pay/"))
                path == "/quick-login" -> quickLoginPage(exchange)
                path.startsWith("/invite/") -> invitePage(exchange, path.removePrefix("/invite/"))
                path.startsWith("/connectivity/") -> connectivity(exchange, path.removePrefix("/connectivity/"))
                else -> send(exchange, 404, "text/plain", "not found")
            }
        } catch (e: ApiError) {
            send(exchange, e.status, "text/html", page(e.message.orEmpty()))
        } catch (e: Exception) {
            log("failed: $e")
            send(exchange, 500, "text/plain", "internal error")
        }
    }

    private fun api(exchange: HttpExchange, endpoint: String, query: Map<String, String>, origin: String) {
        val isVless = endpoint.contains("vless-key")
        try {
            checkAppVersion(exchange.requestHeaders.getFirst("User-Agent"))
            val deviceId = exchange.requestHeaders.getFirst("X-Device-Id")?.takeIf { it.isNotBlank() }
            val body = if (exchange.requestMethod == "POST") readJson(exchange) else JsonObject(emptyMap())
            when ("${exchange.requestMethod} $endpoint") {
                "POST request-email-verification" -> ok(exchange, buildJsonObject {
                    put("public_request_id", backend.requestEmailVerification(body.text("email"), body.text("invite_code")))
                })
                "POST check-email-otp" -> {
                    val (account, brandNew) = backend.checkEmailOtp(body.text("email"), body.text("otp_code"))
                    ok(exchange, buildJsonObject { put("request", backend.loginResponse(account, brandNew, origin)) })
                }
                "GET get-request" -> ok(exchange, buildJsonObject {
                    put("request", backend.loginResponse(backend.getRequest(query["public_request_id"]), false, origin))
                })
                "POST create-quick-login" -> {
                    val quickLogin = backend.createQuickLogin(deviceId)
                    ok(exchange, buildJsonObject {
                        putJsonObject("quickLoginData") {
                            put("code", quickLogin.code)
                            put("expiresAt", quickLogin.expiresAt.iso())
                        }
                    })
                }
                "POST check-quick-login" -> {
                    val signedIn = backend.checkQuickLogin(body.text("code", "quick_code", "quickCode"))
                    ok(exchange, buildJsonObject {
                        put("request", signedIn?.let { (account, brandNew) -> backend.loginResponse(account, brandNew, origin) } ?: JsonNull)
                    })
                }
                "GET countries" -> ok(exchange, buildJsonObject {
                    putJsonArray("countries") {
                        backend.countries.forEach { country ->
                            addJsonObject {
                                // Both spellings: the bundled fallback list says country_label /
                                // iso_country_code, CountryDTO (no @SerialName yet) reads label / code.
                                put("country_label", country.label)
                                put("iso_country_code", country.code)
                                put("label", country.label)
                                put("code", country.code)
                            }
                        }
                    }
                })
                "GET get-country" -> {
                    val country = geoIp.countryOf(exchange.remoteAddress.address)
                        ?: throw ApiError(404, Reason.NOT_FOUND, "No country known for ${exchange.remoteAddress.address.hostAddress}")
                    ok(exchange, buildJsonObject { put("country", country) })
                }
                "GET download-awg-key" -> {
                    val (_, peer, server) = backend.premiumConfig(
                        query["public_request_id"], keyType(query["key_type"]), query["iso_country_code"],
                        requireDevice(deviceId), query["force_update_device"] == "true",
                    )
                    sendAwgConfig(exchange, peer, server, origin)
                }
                "GET download-anonymous-awg-key" -> {
                    val (_, peer, server) = backend.anonymousConfig(keyType(query["key_type"]), query["iso_country_code"], requireDevice(deviceId))
                    sendAwgConfig(exchange, peer, server, origin)
                }
                "GET download-vless-key" -> {
                    val (key, _, server) = backend.premiumConfig(
                        query["public_request_id"], keyType(query["key_type"]), query["iso_country_code"], requireDevice(deviceId), false,
                    )
                    send(exchange, 200, "application/json", renderXrayConfig(key.vlessUserId, server).toString())
                }
                "GET download-anonymous-vless-key" -> {
                    val (key, _, server) = backend.anonymousConfig(keyType(query["key_type"]), query["iso_country_code"], requireDevice(deviceId))
                    send(exchange, 200, "application/json", renderXrayConfig(key.vlessUserId, server).toString())
                }
                "POST change-server" -> {
                    // The app's body says requestId / keyType / countryCode (ChangeServerRequest has no
                    // @SerialName); the older request and the check call say the snake_case names.
                    val success = backend.changeServer(
                        body.text("requestId", "public_request_id"), keyType(body.text("keyType", "key_type")),
                        body.text("countryCode", "iso_country_code"),
                    )
                    ok(exchange, buildJsonObject { put("success", success) })
                }
                "GET check-change-server" -> ok(exchange, buildJsonObject {
                    put("is_change_server_available", backend.isChangeServerAvailable(
                        query["public_request_id"], keyType(query["key_type"]), query["iso_country_code"],
                    ))
                })
                "POST invites/get-invite-link" -> {
                    val code = backend.inviteCode(body.text("publicRequestId", "public_request_id"))
                    ok(exchange, buildJsonObject {
                        put("inviteLink", "$origin/invite/$code")
                        put("inviteCode", code)
                    })
                }
                "POST app-report" -> {
                    val number = backend.addReport(
                        body.text("requestId").orEmpty(), body.text("version").orEmpty(), body.text("platform").orEmpty(),
                        body.text("firebaseId").orEmpty(), body.text("additionalInfo").orEmpty(), deviceId,
                    )
                    ok(exchange, buildJsonObject { put("reportNumber", number) })
                }
                else -> if (exchange.requestMethod == "GET" && endpoint.startsWith("tunnel-probe/")) {
                    val live = backend.isPeerLive(endpoint.removePrefix("tunnel-probe/"))
                    send(exchange, if (live) 200 else 410, "text/plain", if (live) "ok" else "gone")
                } else {
                    throw ApiError(404, Reason.NOT_FOUND, "No such endpoint: ${exchange.requestMethod} $endpoint")
                }
            }
        } catch (e: ApiError) {
            log("refused: ${e.status} ${e.reason}")
            val error = if (isVless) {
                buildJsonObject {
                    put("code", e.reason)
                    put("localizedMessage", e.message)
                }
            } else {
                buildJsonObject {
                    put("data", e.data ?: JsonNull)
                    putJsonObject("error") {
                        put("reason", e.reason)
                        put("localizedMessage", e.message)
                    }
                }
            }
            send(exchange, e.status, "application/json", error.toString())
        }
    }

    private fun checkAppVersion(userAgent: String?) {
        val required = backend.requiredAppVersion ?: return
        val version = userAgent?.let { USER_AGENT_VERSION.find(it)?.groupValues?.get(1) } ?: return
        if (compareVersions(version, required) < 0) {
            throw ApiError(426, Reason.APP_UPDATE_REQUIRED, "Please update the app to $required",
                buildJsonObject { put("update_link", backend.updateLink) })
        }
    }

    private fun keyType(value: String?) = value?.takeIf { it.isNotBlank() } ?: DEFAULT_KEY_TYPE

    private fun requireDevice(deviceId: String?) = deviceId ?: throw ApiError(400, Reason.BAD_REQUEST, "X-Device-Id is missing")

    private fun sendAwgConfig(exchange: HttpExchange, peer: Peer, server: VpnServer, origin: String) {
        val supported = exchange.requestHeaders.getFirst("X-Supported-Awg-Version")?.toDoubleOrNull() ?: 1.0
        exchange.responseHeaders.add("X-Tunnel-Probe-Url", "$origin$API" + "tunnel-probe/${peer.id}")
        send(exchange, 200, "text/plain", renderAwgConfig(peer, server, supported))
    }

    /** The mirrors' files: `mirror/<suffix>/mobile/<name>`, else the `default` set every product shares. */
    private fun mirror(exchange: HttpExchange, suffix: String, name: String) {
        val file = listOf(suffix, "default").map { File(filesDir, "mirror/$it/mobile/$name") }.firstOrNull { it.isFile }
        if (file == null) send(exchange, 404, "text/plain", "not found") else send(exchange, 200, "application/json", file.readText())
    }

    /** The payment link's page; its form stands for paying on the web (30 days). */
    private fun payPage(exchange: HttpExchange, requestId: String) {
        if (exchange.requestMethod == "POST") backend.pay(requestId)
        val account = backend.account(requestId) ?: throw ApiError(404, Reason.REQUEST_NOT_FOUND, "No such request")
        send(exchange, 200, "text/html", page(
            "Account ${account.email}: ${account.simplifiedStatus}, paid until ${account.paidUntil?.iso() ?: "-"}" +
                "<form method=\"post\"><button>Pay for 30 days</button></form>",
        ))
    }

    /** The `quick_login_url` page where a signed-in user confirms the code a TV shows. */
    private fun quickLoginPage(exchange: HttpExchange) {
        val result = if (exchange.requestMethod == "POST") {
            val form = parseForm(exchange.requestBody.readBytes().decodeToString())
            if (backend.confirmQuickLogin(form["code"].orEmpty(), form["email"].orEmpty())) "<p>Confirmed.</p>" else "<p>Unknown or expired code.</p>"
        } else ""
        send(exchange, 200, "text/html", page(
            "$result<form method=\"post\">E-mail <input name=\"email\"> Code <input name=\"code\"> <button>Confirm</button></form>",
        ))
    }

    private fun invitePage(exchange: HttpExchange, code: String) {
        if (!backend.isInviteCode(code)) throw ApiError(404, Reason.NOT_FOUND, "No such invite")
        send(exchange, 200, "text/html", page("Invite code $code: enter it when you sign in."))
    }

    private fun connectivity(exchange: HttpExchange, group: String) {
        // Closing without an answer drops the connection, as a blocked host looks to the client.
        if (group.substringBefore('/') in unreachableCheckGroups) return
        send(exchange, 200, "text/plain", "ok")
        answeredChecks.incrementAndGet()
    }

    private fun ok(exchange: HttpExchange, data: JsonElement) = send(exchange, 200, "application/json", buildJsonObject {
        put("data", data)
        put("error", JsonNull)
    }.toString())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun readJson(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        if (text.isBlank()) return JsonObject(emptyMap())
        return runCatching { Json.parseToJsonElement(text) as JsonObject }
            .getOrElse { throw ApiError(400, Reason.BAD_REQUEST, "The body is not a JSON object") }
    }

    /** The first of [names] that holds a non-null value. */
    private fun JsonObject.text(vararg names: String): String? =
        names.firstNotNullOfOrNull { name -> (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content }

    private fun page(body: String) = "<!DOCTYPE html><html><body>$body</body></html>"

    companion object {
        /** The port of `api_base_url` in src/main/res/xml/remote_config_defaults.xml. */
        const val PORT = 18765
        private const val API = "/client-api/v1/"

        /** The key type of the first segment of remote-config `vpn_connections_android`, for calls that name none (key rebind). */
        private const val DEFAULT_KEY_TYPE = "standard"
        private val MIRROR_PATH = Regex("^/(?:.*/)?([^/]+)/mobile/([A-Za-z0-9._-]+\\.json)$")
        private val USER_AGENT_VERSION = Regex("-android/([0-9.]+)")

        private fun parseForm(text: String?): Map<String, String> =
            text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
                URLDecoder.decode(pair.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(pair.substringAfter('=', ""), Charsets.UTF_8)
            }

        private fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            return (0 until maxOf(x.size, y.size)).map { (x.getOrElse(it) { 0 }).compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
        }

        /** Runs the server by hand until the process ends (Ctrl-C). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: PORT).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }

    /**
     * A magic code for the account's request, in the form the app's MagicConfigDecoder reads:
     * `vpn://` and the Base64 of a VpnConfig JSON that names [product] (its description) and this server.
     */
    fun magicCode(publicRequestId: String, product: String): String {
        backend.getRequest(publicRequestId)
        val config = buildJsonObject {
            put("apiEndpoint", baseUrl)
            put("apiKey", publicRequestId)
            put("configVersion", 1)
            put("description", product)
            put("protocol", "awg")
        }
        return "vpn://" + config.toString().toByteArray().base64()
    }

    /** How many connectivity-check URLs this server answered. */
    val answeredChecks = AtomicInteger()
}
