/*
 * Serializable navigation destination that carries no data and exists as one shared INSTANCE.
 * equals accepts any ExitDialogDestination, hashCode is a fixed constant and toString is the class
 * name, so the object behaves as a plain value. serializer() returns a kotlinx serializer that is
 * created lazily on first use and then cached.
 */
package online.calsarex.client.android.main;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.uikit.view.HeaderKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class ExitDialogDestination implements VpnnDestinations {
    public static final ExitDialogDestination INSTANCE = new ExitDialogDestination();
    /**
     * In PUBLICATION mode, concurrent first calls may each run the initializer, but only the first
     * value stored is kept and returned.
     */
    public static final Object $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new HeaderKt$$ExternalSyntheticLambda0(7));

    private ExitDialogDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExitDialogDestination)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "ExitDialogDestination";
    }

    public final int hashCode() {
        // A fixed hash agrees with equals, since every instance is equal to every other.
        return 1404789279;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
