/*
 * Declares an empty mapper class with no fields or methods.
 */
package online.calsarex.client.android.main.data;

public final class LivenessMapper {
}
