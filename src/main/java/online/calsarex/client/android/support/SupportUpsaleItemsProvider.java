/*
 * Empty final class with no members; SupportUpsaleVM builds its item list inline instead.
 */
package online.calsarex.client.android.support;

public final class SupportUpsaleItemsProvider {
}
