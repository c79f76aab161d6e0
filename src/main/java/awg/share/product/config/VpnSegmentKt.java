/*
 * Two shared, preset ProductVpnSegments values, one allowing only AWG and the other allowing AWG
 * and VLESS.
 */
package awg.share.product.config;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

public abstract class VpnSegmentKt {
    public static final ProductVpnSegments awgOnlyVpnSegments = new ProductVpnSegments(SetsKt.setOf(VpnSegment.AWG));
    public static final ProductVpnSegments awgAndVlessVpnSegments = new ProductVpnSegments(ArraysKt.toSet(new VpnSegment[]{VpnSegment.AWG, VpnSegment.VLESS}));
}
