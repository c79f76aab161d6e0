package awg.feature.payment.presentation.model;

import awg.share.DeveloperToggles;

public enum FeaturesPosition {
    ABOVE_GROUP,
    UNDER_GROUP;

    /**
     * Companion is a DeveloperToggles instance created with argument 9.
     */
    public static final DeveloperToggles Companion = new DeveloperToggles(9);

}
