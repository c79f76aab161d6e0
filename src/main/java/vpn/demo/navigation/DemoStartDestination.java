package vpn.demo.navigation;

import yads.ag0$$ExternalSyntheticLambda0;

@kotlinx.serialization.Serializable
public final class DemoStartDestination implements vpn.base.navigation.VpnnDestinations {
    public static final vpn.demo.navigation.DemoStartDestination INSTANCE = new vpn.demo.navigation.DemoStartDestination();
    /**
     * Serializer is created lazily; under PUBLICATION several threads may build it concurrently,
     * yet every caller receives the same stored result.
     */
    public static final kotlin.Lazy $cachedSerializer$delegate = kotlin.ResultKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ag0$$ExternalSyntheticLambda0(16));

    private DemoStartDestination() {
    }

    /**
     * All instances are equal, so equality never depends on identity.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DemoStartDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1418189496;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "DemoStartDestination";
    }
}
