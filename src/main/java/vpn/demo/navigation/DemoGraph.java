package vpn.demo.navigation;

import yads.ag0$$ExternalSyntheticLambda0;

@kotlinx.serialization.Serializable
public final class DemoGraph implements vpn.base.navigation.VpnnDestinations {
    public static final vpn.demo.navigation.DemoGraph INSTANCE = new vpn.demo.navigation.DemoGraph();
    /**
     * Serializer is built on first use; PUBLICATION mode lets racing threads each build one, but
     * only the first result is kept.
     */
    public static final kotlin.Lazy $cachedSerializer$delegate = kotlin.ResultKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ag0$$ExternalSyntheticLambda0(15));

    private DemoGraph() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DemoGraph)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash keeps all equal instances hashing alike.
     */
    @Override
    public final int hashCode() {
        return -1788909470;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "DemoGraph";
    }
}
