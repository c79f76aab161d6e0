/*
 * Packs many small callbacks into one class that implements a set of single-method interfaces.
 * Each instance holds a selector number and one captured object set in the constructor. When an
 * interface method is called, it casts the captured object to the type that callback needs and
 * forwards the call, plus any argument, to a helper. Methods with a switch use the selector to
 * choose among helpers, and methods without one ignore it. If the selector and the captured object
 * do not match the cast a method makes, the call throws ClassCastException.
 */
package online.calsarex.client.android.requestdeleted.presentation;

import android.graphics.drawable.Drawable;
import android.view.Display;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.channels.ProducerScope;

import yads.bo1;
import yads.bq2;
import yads.c06;
import yads.c62;
import yads.cj0;
import yads.ct1;
import yads.dc3;
import yads.eq2;
import yads.f03;
import yads.fc3;
import yads.gd5;
import yads.gs4;
import yads.h84;
import yads.hb4;
import yads.iw4;
import yads.iz3;
import yads.jb4;
import yads.jz3;
import yads.kd6;
import yads.kg6;
import yads.ks3;
import yads.kw;
import yads.ky2;
import yads.lq;
import yads.ne;
import yads.ni0;
import yads.nt;
import yads.p15;
import yads.pd6;
import yads.pe;
import yads.q15;
import yads.q85;
import yads.t04;
import yads.tt3;
import yads.ub0;
import yads.ub6;
import yads.ut4;
import yads.v13;
import yads.vb4;
import yads.vy3;
import yads.vz2;
import yads.wo5;
import yads.ye6;
import yads.yn0;

// Shared lambda holder: $r8$classId selects which target each call is routed to.
public final class RequestDeletedDialogKt$$ExternalSyntheticLambda1 implements Provider, tt3, nt, lq, v13, dc3, kg6, ct1, gd5, iz3, hb4, kw, kd6, ni0, q85, ut4, q15 {
    /**
     * Fixed at construction; read only by the methods that switch on it.
     */
    public final int $r8$classId;
    /**
     * The single captured value, typed as Object and cast again on every call.
     */
    public final Object f$0;

    /**
     * Neither value is checked here, so a wrong pairing shows up only on the first call.
     */
    public RequestDeletedDialogKt$$ExternalSyntheticLambda1(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public void a_3() {
        int i = this.$r8$classId;
        Object o = this.f$0;
        // Only 14 and 17 are named, so any other selector, including 0, goes to the ub6 helper.
        switch (i) {
            case 14:
                gs4.a((gs4) o);
                return;
            case 17:
                ks3.a((vb4) o);
                return;
            default:
                ub6.a((ub6) o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Ignores the selector: the captured object must be an f03, and the argument a c06.
        return ((f03) this.f$0).a((c06) o);
    }

    @Override
    public Object get() {
        int i = this.$r8$classId;
        Object o = this.f$0;
        // Selector 1 reads from a bo1; every other value treats the captured object as a TextView.
        switch (i) {
            case 1:
                return bo1.e((bo1) o);
            default:
                return wo5.a((TextView) o);
        }
    }

    @Override
    public void invoke(Object o) {
        int i = this.$r8$classId;
        Object target = this.f$0;
        // Most cases pass the argument as an iw4 and differ only in the captured type; case 9
        // instead takes a ne and a pe.
        switch (i) {
            case 2:
                bq2.a((yn0) target, (iw4) o);
                return;
            case 3:
                bq2.a((ub0) target, (iw4) o);
                return;
            case 4:
                ((bq2) target).a((iw4) o);
                return;
            case 5:
                bq2.a((h84) target, (iw4) o);
                return;
            case 6:
                bq2.a((ye6) target, (iw4) o);
                return;
            case 9:
                cj0.a((ne) target, (pe) o);
                return;
            default:
                // Any selector not listed above, for example 7 or 8, lands here and needs a t04
                // target.
                eq2.a((t04) target, (iw4) o);
                return;
        }
    }

    @Override
    public long a(long l) {
        // Forwards the long unchanged to the captured ky2 and returns its result.
        return ((ky2) this.f$0).a(l);
    }

    @Override
    public String a_4() {
        int i = this.$r8$classId;
        Object o = this.f$0;
        switch (i) {
            case 15:
                // Selector 15 reads from a jb4; every other value expects a ks3.
                return jb4.a((jb4) o);
            default:
                return ks3.b((ks3) o);
        }
    }

    @Override
    public List a() {
        // The captured object must be an ArrayList itself, not just any List.
        return c62.a((ArrayList) this.f$0);
    }

    @Override
    public int a(Object o) {
        // The captured vz2 and the vy3 argument both go to a static helper, which yields the int.
        return jz3.a((vz2) this.f$0, (vy3) o);
    }

    @Override
    public void a(long l, long l1, long l2) {
        ((p15) this.f$0).a(l, l1, l2);
    }

    public void a(Drawable drawable) {
        // Routes the drawable into the captured coroutine producer scope through a helper.
        fc3.a((ProducerScope) this.f$0, drawable);
    }

    public void a(Display display) {
        ((pd6) this.f$0).a(display);
    }
}
