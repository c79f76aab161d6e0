package online.calsarex.client.android.changeserver.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.uikit.view.HeaderKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Single-instance navigation target. Any instance of this type equals any other, and the hash is a
 * fixed constant consistent with that.
 */
@Serializable
public final class ChangeServerDestination implements VpnnDestinations {
    public static final ChangeServerDestination INSTANCE = new ChangeServerDestination();
    /**
     * PUBLICATION mode allows concurrent first calls to each build a serializer, but every caller
     * then gets the first value stored.
     */
    public static final Object $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new HeaderKt$$ExternalSyntheticLambda0(1));

    private ChangeServerDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeServerDestination)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "ChangeServerDestination";
    }

    public final int hashCode() {
        return 658191568;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
