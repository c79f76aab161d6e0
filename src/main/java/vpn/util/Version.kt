package vpn.util

/**
 * Compares dotted versions part by part as numbers ("1.9.0" < "1.10.0"); a missing or non-numeric
 * part counts as 0.
 */
fun String.isCurrentVersionLower(other: String): Boolean {
    val current = split('.').map { it.toIntOrNull() ?: 0 }
    val target = other.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(current.size, target.size)) {
        val a = current.getOrElse(i) { 0 }
        val b = target.getOrElse(i) { 0 }
        if (a != b) return a < b
    }
    return false
}
