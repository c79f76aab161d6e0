package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route for the exit dialog. MainNavigator maps it to MainNavCommand$OpenExitDialog.
 */
@Serializable
public final class ExitDialogDestination implements VpnnDestinations {
    public static final ExitDialogDestination INSTANCE = new ExitDialogDestination();
    /**
     * Created on first use. PUBLICATION mode lets racing threads each run the supplier, but every
     * caller gets the first stored serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(2));

    private ExitDialogDestination() {
    }

    /**
     * Equality is by type, so any instance of this class matches INSTANCE.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ExitDialogDestination) ? false : true;
        }
    }

    public int hashCode() {
        return 489149751;
    }

    public final KSerializer<ExitDialogDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "ExitDialogDestination";
    }
}
