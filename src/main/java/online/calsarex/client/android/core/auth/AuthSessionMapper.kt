/*
 * A class with no constructor parameters, fields or methods.
 */
package online.calsarex.client.android.core.auth

class AuthSessionMapper
