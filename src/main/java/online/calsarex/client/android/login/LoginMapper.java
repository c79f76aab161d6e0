/*
 * Declares an empty final class with no fields or methods.
 */
package online.calsarex.client.android.login;

public final class LoginMapper {
}
