/*
 * Two placements of a features block relative to a group.
 */
package awg.feature.payment.presentation.model;

public enum FeaturesPosition {
    ABOVE_GROUP,
    UNDER_GROUP;
}
