/*
 * Empty final class with no members, so it holds no state or behavior.
 */
package online.calsarex.client.android.main.domain;

public final class MainMapper {
}
