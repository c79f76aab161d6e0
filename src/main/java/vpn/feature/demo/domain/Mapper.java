/*
 * Declares a final class that has no fields or methods.
 */
package vpn.feature.demo.domain;

public final class Mapper {
}
