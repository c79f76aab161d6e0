/*
 * Declares the AuthAccountMapper class, whose body here holds no members.
 */
package online.calsarex.client.android.core.auth;

public final class AuthAccountMapper {
}
