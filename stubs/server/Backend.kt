// Stand-in for the app's backend (which can't be had here): accounts, one-time codes, keys bound to devices, quick logins, invites and reports.
package stubs.server

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** A refused call: the HTTP status and the `error.reason` the app's Mapper turns into an ApiException. */
class ApiError(val status: Int, val reason: String, message: String, val data: JsonObject? = null) : Exception(message)

/** Error reasons this server answers with. */
object Reason {
    const val APP_UPDATE_REQUIRED = "app_update_required"
    const val KEY_LIMIT_EXCEEDED = "key_limit_exceeded"
    const val REQUEST_DELETED = "request_deleted"
    const val INVALID_INVITE_CODE = "invalid_invite_code"
    const val INVALID_EMAIL = "invalid_email"
    const val INVALID_OTP_CODE = "invalid_otp_code"
    const val OTP_EXPIRED = "otp_expired"
    const val REQUEST_NOT_FOUND = "request_not_found"
    const val REQUEST_BLOCKED = "request_blocked"
    const val SUBSCRIPTION_EXPIRED = "subscription_expired"
    const val UNKNOWN_COUNTRY = "unknown_country"
    const val QUICK_LOGIN_NOT_FOUND = "quick_login_not_found"
    const val QUICK_LOGIN_EXPIRED = "quick_login_expired"
    const val BAD_REQUEST = "bad_request"
    const val NOT_FOUND = "not_found"
}

class Account internal constructor(val publicRequestId: String, val email: String, val invitedBy: String?) {
    var paidUntil: Instant? = null
    var everPaid = false
    var signedIn = false
    var blocked = false
    var deleted = false
    val autoRenewal = false
    val inviteCode = randomCode(8)

    val simplifiedStatus: String
        get() = when {
            deleted -> "deleted"
            blocked -> "blocked"
            paidUntil == null -> "new"
            everPaid -> "paid"
            else -> "trial"
        }
}

/** A VPN key of one account (or of one guest device) and key type: the devices bound to it and where it points. */
internal class Key(val requestId: String?) {
    val peers = LinkedHashMap<String, Peer>()
    var vlessUserId: String = UUID.randomUUID().toString()
    var country: String? = null
    val serverIndex = HashMap<String, Int>()
}

class QuickLogin internal constructor(val code: String, val expiresAt: Instant, val deviceId: String?) {
    var confirmedRequestId: String? = null
    var brandNew = false
}

class Report internal constructor(
    val number: Int, val requestId: String, val version: String, val platform: String,
    val firebaseId: String, val additionalInfo: String, val deviceId: String?, val receivedAt: Instant,
)

private class OneTimeCode(val code: String, val expiresAt: Instant) {
    var wrongAttempts = 0
}

private const val CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

internal fun randomCode(length: Int) = String(CharArray(length) { CODE_ALPHABET[random.nextInt(CODE_ALPHABET.length)] })

internal fun Instant.iso(): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(atOffset(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS))

/**
 * The backend's state and rules; every public member is what a test or a person uses to act as the
 * web side (payment, confirming a quick-login code, deleting a request) or to read what was "sent".
 */
class Backend internal constructor(internal val countries: List<Country>) {
    /** Devices one key may be bound to; one more gets key_limit_exceeded until the key is rebound. */
    @Volatile var deviceLimit = 1
    @Volatile var trialDays = 3L
    @Volatile var otpTtl: Duration = Duration.ofMinutes(10)
    @Volatile var quickLoginTtl: Duration = Duration.ofMinutes(5)
    /** Apps older than this get app_update_required with [updateLink]; null requires none. */
    @Volatile var requiredAppVersion: String? = null
    @Volatile var updateLink = ""

    private val accounts = LinkedHashMap<String, Account>()
    private val requestIdByEmail = HashMap<String, String>()
    private val pendingCodes = HashMap<String, OneTimeCode>()
    private val sentCodes = HashMap<String, String>()
    private val keys = HashMap<Pair<String, String>, Key>()
    private val guestKeys = HashMap<Pair<String, String>, Key>()
    private val quickLogins = HashMap<String, QuickLogin>()
    private val reports = ArrayList<Report>()
    private var nextAddress = 2

    /** The last one-time code sent to [email] (as the mail would show it), or null. */
    @Synchronized fun lastOneTimeCode(email: String): String? = sentCodes[email.trim().lowercase()]

    @Synchronized fun account(publicRequestId: String): Account? = accounts[publicRequestId]

    @Synchronized fun accountByEmail(email: String): Account? = requestIdByEmail[email.trim().lowercase()]?.let(accounts::get)

    @Synchronized fun reports(): List<Report> = reports.toList()

    /** The web side of quick login: the user signed in as [email] confirms [code]; false when it is unknown or expired. */
    @Synchronized fun confirmQuickLogin(code: String, email: String): Boolean {
        val quickLogin = quickLogins[code.trim().uppercase()]?.takeIf { Instant.now() < it.expiresAt } ?: return false
        val account = currentAccount(normalizeEmail(email), null)
        quickLogin.brandNew = signIn(account)
        quickLogin.confirmedRequestId = account.publicRequestId
        log("quick-login code ${quickLogin.code} confirmed for ${account.email}")
        return true
    }

    /** The web payment: [days] more of paid time for the request. */
    @Synchronized fun pay(publicRequestId: String, days: Long = 30) {
        val account = accounts[publicRequestId] ?: throw ApiError(404, Reason.REQUEST_NOT_FOUND, "No such request")
        val now = Instant.now()
        account.paidUntil = maxOf(account.paidUntil ?: now, now).plus(Duration.ofDays(days))
        account.everPaid = true
        log("request $publicRequestId paid until ${account.paidUntil?.iso()}")
    }

    @Synchronized fun deleteRequest(publicRequestId: String) {
        accounts[publicRequestId]?.deleted = true
    }

    @Synchronized fun setBlocked(publicRequestId: String, blocked: Boolean) {
        accounts[publicRequestId]?.blocked = blocked
    }

    @Synchronized internal fun requestEmailVerification(rawEmail: String?, inviteCode: String?): String {
        val email = normalizeEmail(rawEmail)
        val inviter = inviteCode?.trim()?.takeIf { it.isNotEmpty() }?.let { code ->
            accounts.values.firstOrNull { it.inviteCode == code.uppercase() && it.email != email }
                ?: throw ApiError(400, Reason.INVALID_INVITE_CODE, "The invite code is not valid")
        }
        val account = currentAccount(email, inviter?.publicRequestId)
        val code = String(CharArray(6) { '0' + random.nextInt(10) })
        pendingCodes[email] = OneTimeCode(code, Instant.now().plus(otpTtl))
        sentCodes[email] = code
        log("one-time code for $email: $code")
        return account.publicRequestId
    }

    /** Checks the code; returns the account and whether this is its first sign-in. */
    @Synchronized internal fun checkEmailOtp(rawEmail: String?, code: String?): Pair<Account, Boolean> {
        val email = normalizeEmail(rawEmail)
        val pending = pendingCodes[email] ?: throw ApiError(400, Reason.INVALID_OTP_CODE, "The code is not valid")
        if (Instant.now() >= pending.expiresAt) {
            pendingCodes.remove(email)
            throw ApiError(400, Reason.OTP_EXPIRED, "The code has expired")
        }
        if (pending.code != code?.trim()) {
            // A code survives a few wrong tries only.
            if (++pending.wrongAttempts >= 5) pendingCodes.remove(email)
            throw ApiError(400, Reason.INVALID_OTP_CODE, "The code is not valid")
        }
        pendingCodes.remove(email)
        val account = currentAccount(email, null)
        return account to signIn(account)
    }

    @Synchronized internal fun getRequest(publicRequestId: String?): Account =
        publicRequestId?.let(accounts::get) ?: throw ApiError(404, Reason.REQUEST_NOT_FOUND, "No such request")

    @Synchronized internal fun createQuickLogin(deviceId: String?): QuickLogin {
        var code: String
        do code = randomCode(6) while (code in quickLogins)
        return QuickLogin(code, Instant.now().plus(quickLoginTtl), deviceId).also {
            quickLogins[code] = it
            log("quick-login code $code for device $deviceId, until ${it.expiresAt.iso()}")
        }
    }

    /** The account a confirmed code signs in (the code is used up then), or null while unconfirmed. */
    @Synchronized internal fun checkQuickLogin(code: String?): Pair<Account, Boolean>? {
        val key = code?.trim()?.uppercase()
        val quickLogin = key?.let(quickLogins::get) ?: throw ApiError(404, Reason.QUICK_LOGIN_NOT_FOUND, "No such code")
        val requestId = quickLogin.confirmedRequestId
        if (requestId == null && Instant.now() >= quickLogin.expiresAt) {
            quickLogins.remove(key)
            throw ApiError(410, Reason.QUICK_LOGIN_EXPIRED, "The code has expired")
        }
        requestId ?: return null
        quickLogins.remove(key)
        return accounts.getValue(requestId) to quickLogin.brandNew
    }

    /**
     * The key and server for a signed-in device's config. [force] rebinds the request's keys to this
     * device (the other devices lose them); without it one device past [deviceLimit] is refused.
     */
    @Synchronized internal fun premiumConfig(requestId: String?, keyType: String, countryCode: String?, deviceId: String, force: Boolean): Triple<Key, Peer, VpnServer> {
        val account = usableAccount(requestId)
        if (force) keys.filter { it.key.first == account.publicRequestId }.values.forEach { rebind(it, deviceId) }
        val key = keys.getOrPut(account.publicRequestId to keyType) { Key(account.publicRequestId) }
        return Triple(key, bind(key, deviceId), serverFor(key, countryCode))
    }

    /** A guest device's key: bound to that device alone. */
    @Synchronized internal fun anonymousConfig(keyType: String, countryCode: String?, deviceId: String): Triple<Key, Peer, VpnServer> {
        val key = guestKeys.getOrPut(deviceId to keyType) { Key(null) }
        return Triple(key, bind(key, deviceId), serverFor(key, countryCode))
    }

    /** True while the probed peer is still bound to a key (a rebind drops the others). */
    @Synchronized internal fun isPeerLive(peerId: String): Boolean =
        (keys.values + guestKeys.values).any { key -> key.peers.values.any { it.id == peerId } }

    @Synchronized internal fun isChangeServerAvailable(requestId: String?, keyType: String, countryCode: String?): Boolean {
        val account = usableAccount(requestId)
        return country(countryCode ?: keys[account.publicRequestId to keyType]?.country ?: countries.first().code).servers.size > 1
    }

    /** Moves the key to the country's next server; false when the country has no other. */
    @Synchronized internal fun changeServer(requestId: String?, keyType: String, countryCode: String?): Boolean {
        val account = usableAccount(requestId)
        val key = keys.getOrPut(account.publicRequestId to keyType) { Key(account.publicRequestId) }
        val country = country(countryCode ?: key.country ?: countries.first().code)
        if (country.servers.size < 2) return false
        key.serverIndex[country.code] = ((key.serverIndex[country.code] ?: 0) + 1) % country.servers.size
        log("key $keyType of $requestId moved to ${country.servers[key.serverIndex.getValue(country.code)].host}")
        return true
    }

    @Synchronized internal fun inviteCode(requestId: String?): String {
        val account = getRequest(requestId)
        if (account.deleted) throw ApiError(410, Reason.REQUEST_DELETED, "The request was deleted")
        return account.inviteCode
    }

    @Synchronized internal fun isInviteCode(code: String) = accounts.values.any { it.inviteCode == code }

    @Synchronized internal fun addReport(requestId: String, version: String, platform: String, firebaseId: String, additionalInfo: String, deviceId: String?): Int {
        val report = Report(reports.size + 1, requestId, version, platform, firebaseId, additionalInfo, deviceId, Instant.now())
        reports += report
        log("app report #${report.number} from request '$requestId' ($platform $version)")
        return report.number
    }

    internal fun loginResponse(account: Account, brandNew: Boolean, origin: String) = buildJsonObject {
        put("paid_until", account.paidUntil?.iso())
        put("payment_link", "$origin/pay/${account.publicRequestId}")
        put("public_request_id", account.publicRequestId)
        put("simplified_status", account.simplifiedStatus)
        putJsonObject("user") { put("email", account.email) }
        put("is_brand_new", brandNew)
        put("auto_renewal", account.autoRenewal)
    }

    private fun normalizeEmail(email: String?): String {
        val normalized = email?.trim()?.lowercase().orEmpty()
        if (!EMAIL.matches(normalized)) throw ApiError(400, Reason.INVALID_EMAIL, "The e-mail address is not valid")
        return normalized
    }

    /** The email's live account, or a new one (a deleted request is replaced by a new one). */
    private fun currentAccount(email: String, invitedBy: String?): Account =
        requestIdByEmail[email]?.let(accounts::get)?.takeIf { !it.deleted }
            ?: Account(UUID.randomUUID().toString(), email, invitedBy).also {
                accounts[it.publicRequestId] = it
                requestIdByEmail[email] = it.publicRequestId
            }

    /** Marks the first sign-in, which starts the trial; returns whether this was it. */
    private fun signIn(account: Account): Boolean {
        if (account.signedIn) return false
        account.signedIn = true
        account.paidUntil = Instant.now().plus(Duration.ofDays(trialDays))
        return true
    }

    private fun usableAccount(requestId: String?): Account {
        val account = getRequest(requestId)
        when {
            account.deleted -> throw ApiError(410, Reason.REQUEST_DELETED, "The request was deleted")
            account.blocked -> throw ApiError(403, Reason.REQUEST_BLOCKED, "The request is blocked")
            account.paidUntil?.isAfter(Instant.now()) != true ->
                throw ApiError(402, Reason.SUBSCRIPTION_EXPIRED, "The subscription has expired")
        }
        return account
    }

    private fun rebind(key: Key, deviceId: String) {
        if (key.peers.keys.retainAll(setOf(deviceId))) key.vlessUserId = UUID.randomUUID().toString()
    }

    private fun bind(key: Key, deviceId: String): Peer {
        key.peers[deviceId]?.let { return it }
        if (key.peers.size >= deviceLimit) {
            throw ApiError(403, Reason.KEY_LIMIT_EXCEEDED, "This key is already used on $deviceLimit device(s)")
        }
        val n = nextAddress++
        val peer = Peer(UUID.randomUUID().toString(), X25519Keys.generate(), randomBytes(32), "10.66.${n / 250}.${n % 250 + 2}")
        key.peers[deviceId] = peer
        log("device $deviceId bound to a key of ${key.requestId ?: "a guest"} as ${peer.address}")
        return peer
    }

    private fun country(code: String): Country =
        countries.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: throw ApiError(400, Reason.UNKNOWN_COUNTRY, "No servers in $code")

    private fun serverFor(key: Key, countryCode: String?): VpnServer {
        val country = country(countryCode ?: key.country ?: countries.first().code)
        key.country = country.code
        return country.servers[key.serverIndex[country.code] ?: 0]
    }

    /** The devices the request's keys are bound to (what a rebind leaves). */
    @Synchronized fun devices(publicRequestId: String): Set<String> =
        keys.filterKeys { it.first == publicRequestId }.values.flatMapTo(LinkedHashSet()) { it.peers.keys }

    private companion object {
        val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }

    /** The request's keys by key type, each with the country its config was last made for. */
    @Synchronized fun keyCountries(publicRequestId: String): Map<String, String?> =
        keys.filterKeys { it.first == publicRequestId }.entries.associate { (id, key) -> id.second to key.country }

    /** The host of the server each of the request's keys now stands on (what a change of server moves). */
    @Synchronized fun keyServers(publicRequestId: String): Map<String, String> =
        keys.filterKeys { it.first == publicRequestId }.entries.associate { (id, key) ->
            id.second to serverFor(key, key.country).host
        }
}

internal fun log(message: String) = println("[backend] $message")
