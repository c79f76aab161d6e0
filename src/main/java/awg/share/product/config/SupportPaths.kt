package awg.share.product.config

/**
 * Пути к remote app-config и help-config по суффиксу product/flavor
 */
data class SupportPaths(
    val configSuffix: String,
) {
    /**
     * Built once at construction; suffix foo gives a path ending
     * foo/mobile/app-config-android.json, inserted unescaped.
     */
    val appConfigGithubUrl: String =
        mirrored("https://raw.githubusercontent.com/example-org/public/refs/heads/main/$configSuffix/mobile/app-config-android.json")
    val helpConfigGithubUrl: String =
        mirrored("https://raw.githubusercontent.com/example-org/public/refs/heads/main/$configSuffix/mobile/help-config.json")

    /**
     * Here the suffix becomes the bucket name, not a path segment.
     */
    val appConfigGoogleUrl: String =
        mirrored("https://storage.googleapis.com/$configSuffix/mobile/app-config-android.json")
    val helpConfigGoogleUrl: String =
        mirrored("https://storage.googleapis.com/$configSuffix/mobile/help-config.json")

    val appConfigYandexUrl: String =
        mirrored("https://storage.yandexcloud.net/storage-bucket/$configSuffix/mobile/app-config-android.json")
    val helpConfigYandexUrl: String =
        mirrored("https://storage.yandexcloud.net/storage-bucket/$configSuffix/mobile/help-config.json")

    companion object {
        /**
         * A setting: when this system property holds an origin (e.g. http://127.0.0.1:18765), every
         * mirror URL above is served from that origin with its path kept; unset, they stay as written.
         */
        const val MIRROR_ORIGIN_PROPERTY = "support_paths.mirror_origin"

        private fun mirrored(url: String): String =
            System.getProperty(MIRROR_ORIGIN_PROPERTY)?.let { url.replaceFirst(Regex("^https://[^/]+"), it) } ?: url
    }
}
