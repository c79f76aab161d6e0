package vpn.util

import java.net.URLDecoder

/**
 * Splits a relative path such as "configs/awg?key_type=awg&x=1" into the path and its query
 * parameters (decoded); a path without "?" gives an empty map.
 */
fun splitPathAndQueryParams(pathWithQuery: String): Pair<String, Map<String, String>> {
    val params = pathWithQuery.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    return pathWithQuery.substringBefore('?') to params
}

@JvmName("splitPathAndQueryParamsOf")
fun String.splitPathAndQueryParams(): Pair<String, Map<String, String>> = splitPathAndQueryParams(this)
