/*
 * A UI mode enum whose only constant is STANDARD.
 */
package awg.share.product.config

enum class UiMode {
    STANDARD,
}
