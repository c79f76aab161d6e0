/*
 * Empty final class with no fields, methods or state.
 */
package online.calsarex.client.android.main;

public final class MainMapper {
}
