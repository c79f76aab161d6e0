package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class EnterEmailDestination implements VpnnDestinations {

    public static final EnterEmailDestination$Companion Companion = new EnterEmailDestination$Companion();
    public static final Lazy[] $childSerializers;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(24);
        // The array has one slot, matching the single loginFlowType property.
        $childSerializers = new Lazy[]{ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory)};
    }

    public final LoginFlowType loginFlowType;

    /**
     * Serialization constructor: bit 0 of i marks whether loginFlowType was present. When it is
     * clear, the value is Main, so i=0 gives Main whatever is passed.
     */
    public EnterEmailDestination(int i, LoginFlowType loginFlowType) {
        if ((i & 1) == 0) {
            this.loginFlowType = LoginFlowType.Main;
        } else {
            this.loginFlowType = loginFlowType;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterEmailDestination)) {
            return false;
        }
        EnterEmailDestination enterEmailDestination = (EnterEmailDestination) other;
        return this.loginFlowType == enterEmailDestination.loginFlowType;
    }

    public final int hashCode() {
        return this.loginFlowType.hashCode();
    }

    public final String toString() {
        return "EnterEmailDestination(loginFlowType=" + this.loginFlowType + ")";
    }

    public EnterEmailDestination() {
        this(0);
    }

    public EnterEmailDestination(LoginFlowType loginFlowType) {
        this.loginFlowType = loginFlowType;
    }

    /**
     * The int argument is ignored, and this always yields Main.
     */
    public EnterEmailDestination(int i) {
        this(LoginFlowType.Main);
    }
}
