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
        "https://raw.githubusercontent.com/example-org/public/refs/heads/main/$configSuffix/mobile/app-config-android.json"
    val helpConfigGithubUrl: String =
        "https://raw.githubusercontent.com/example-org/public/refs/heads/main/$configSuffix/mobile/help-config.json"

    /**
     * Here the suffix becomes the bucket name, not a path segment.
     */
    val appConfigGoogleUrl: String =
        "https://storage.googleapis.com/$configSuffix/mobile/app-config-android.json"
    val helpConfigGoogleUrl: String =
        "https://storage.googleapis.com/$configSuffix/mobile/help-config.json"

    val appConfigYandexUrl: String =
        "https://storage.yandexcloud.net/storage-bucket/$configSuffix/mobile/app-config-android.json"
    val helpConfigYandexUrl: String =
        "https://storage.yandexcloud.net/storage-bucket/$configSuffix/mobile/help-config.json"
}
