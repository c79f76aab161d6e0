/*
 * Packs several unrelated library callbacks into one class, with classId choosing behaviour where
 * a method has variants. zza reads one measurement flag per id through the library's flag holders
 * and returns it boxed as a Boolean, String, Long or Integer, and toString has a special form for
 * id 6 only. accept makes one binder call on the app-set service and hands the
 * TaskCompletionSource to it through the callback binder. getTime reports elapsed realtime, then
 * returns a completed result, zaa delegates to FastParser, and the menu callbacks do nothing.
 */
package awg.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.tracing.Trace;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.common.server.response.zai;
import com.google.android.gms.internal.appset.zzd;
import com.google.android.gms.internal.appset.zzg;
import com.google.android.gms.internal.appset.zzo;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagu;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahg;
import com.google.android.gms.internal.measurement.zzahh;
import com.google.android.gms.internal.measurement.zzahj;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzaie;
import com.google.android.gms.measurement.internal.zzbo;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzw;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;

public final class DeveloperToggles
    implements MenuBuilder.Callback,
        PlatformResolveInterceptor,
        CreationExtras.Key,
        Clock,
        zav,
        zai,
        SuccessContinuation,
        RemoteCall,
        zzbo {
  /**
   * Set at construction and never changed; only zza and toString read it.
   */
  public final int classId;
  /**
   * Each constant fixes the id that zza switches on; 14 has no case of its own, so it reads the
   * same flag as maxTriggerRegistrationsPerDay (29) through the default branch.
   */
  public static final DeveloperToggles defaultInstance = new DeveloperToggles(14);
  public static final DeveloperToggles booleanFlag = new DeveloperToggles(16);
  public static final DeveloperToggles stringFlag = new DeveloperToggles(17);
  public static final DeveloperToggles maxStoredEventsPerApp = new DeveloperToggles(18);
  public static final DeveloperToggles monitoringSamplePeriodMillis = new DeveloperToggles(19);
  public static final DeveloperToggles sgtmBatchesRetrievalLimit = new DeveloperToggles(20);
  public static final DeveloperToggles uploadBackoffPeriod = new DeveloperToggles(21);
  public static final DeveloperToggles alarmManagerMinimumInterval = new DeveloperToggles(22);
  public static final DeveloperToggles uploadRetryCount = new DeveloperToggles(23);
  public static final DeveloperToggles serviceClientReconnectMillis = new DeveloperToggles(24);
  public static final DeveloperToggles testIntFlag = new DeveloperToggles(25);
  public static final DeveloperToggles attributionCacheTtl = new DeveloperToggles(26);
  public static final DeveloperToggles attributionUriAuthority = new DeveloperToggles(27);
  public static final DeveloperToggles attributionQueryParametersToRemove =
      new DeveloperToggles(28);
  public static final DeveloperToggles maxTriggerRegistrationsPerDay = new DeveloperToggles(29);

  public DeveloperToggles(int classId) {
    this.classId = classId;
  }

  /**
   * client must be the app-set client and completionSource its TaskCompletionSource; a failed cast
   * throws, and that exception is rethrown unchanged like any other.
   */
  @Override
  public void accept(Object client, Object completionSource) {
    try {
      BaseGmsClient gmsClient = (zzd) client;
      TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
      zzg service = (zzg) gmsClient.getService();
      Parcelable request = new zza(null, null);
      zzo callback = new zzo(taskCompletionSource);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
      // The 1 before the request marks a non-null Parcelable, as AIDL proxies write it, so the
      // service reads the request right after it.
      data.writeInt(1);
      request.writeToParcel(data, 0);
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();
      try {
        // Transaction code 1 with flags 0 is a blocking call; the reply is only checked for an
        // exception the service wrote into it, and nothing else is read from it.
        service.zza.transact(1, data, reply, 0);
        reply.readException();
      } finally {
        // Both parcels go back to the pool whether or not the transaction throws, so neither may
        // be used after this point.
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable thrown) {
      // sneakyThrow throws the original Throwable itself, so a checked RemoteException from
      // transact leaves accept undeclared; the throw keyword here only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Elapsed realtime counts from boot, including deep sleep, and does not change with the wall
   * clock, so it suits measuring intervals but not dates.
   */
  @Override
  public long getTime() {
    return SystemClock.elapsedRealtime();
  }

  /**
   * Returning false reports the item as not handled, leaving it to the menu's default handling.
   */
  @Override
  public boolean onMenuItemSelected(MenuItem menuItem) {
    return false;
  }

  @Override
  public void onMenuModeChange(MenuBuilder menuBuilder) {}

  /**
   * Apart from the cast, which throws if obj is not a Map, the input has no effect: the returned
   * result is always completed with null.
   */
  @Override
  public zzw then(Object obj) {
    Map map = (Map) obj;
    int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    return Trace.forResult(null);
  }

  public String toString() {
    switch (this.classId) {
      case 6:
        // Formats the hash code in base 16 and appends the simple name of String in angle
        // brackets, so a hash of 255 gives CreationExtras.Key@ff<String>.
        String num = Integer.toString(hashCode(), kotlin.text.CharsKt.checkRadix(16));
        return "CreationExtras.Key@"
            + num
            + "<"
            + Reflection.getOrCreateKotlinClass(String.class).getSimpleName()
            + ">";
      // Every other id falls back to Object.toString.
      default:
        return super.toString();
    }
  }

  @Override
  public Object zaa(FastParser fastParser, BufferedReader bufferedReader)
      throws FastParser.ParseException, IOException {
    return fastParser.zag(bufferedReader);
  }

  /**
   * Each branch returns the current value of one measurement flag; most long-valued flags are
   * boxed as Long, while ids 18, 20, 23, 25 and the default branch narrow the value to int first.
   */
  @Override
  public Object zza() {
    switch (this.classId) {
      case 16:
        {
          zzahj flagValues = (zzahj) zzahh.zza.zzb.instance;
          // Unboxing here throws if the flag holder yields null.
          boolean enabled = (Boolean) zzahj.zza.get();
          return Boolean.valueOf(enabled);
        }
      case 17:
        {
          List allFlags = zzfy.zzbk;
          zzahg flagValues = (zzahg) zzahe.zza.zzb.instance;
          return (String) zzahg.zzb.get();
        }
      case 18:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          long longValue =
              ((Long)
                      zzagu.zza
                          .zzb(
                              "measurement.store.max_stored_events_per_app",
                              20,
                              100000L)
                          .get())
                  .longValue();
          // The int cast keeps only the low 32 bits, so a flag value above Integer.MAX_VALUE would
          // wrap, for example 2147483648 becomes -2147483648.
          return (int) longValue;
        }
      case 19:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (Long)
              zzagu.zza
                  .zzb("measurement.monitoring.sample_period_millis", 29, 86400000L)
                  .get();
        }
      case 20:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          long longValue2 =
              ((Long)
                      zzagu.zza
                          .zzb(
                              "measurement.sgtm.upload.batches_retrieval_limit",
                              46,
                              5L)
                          .get())
                  .longValue();
          return (int) longValue2;
        }
      case 21:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (Long)
              zzagu.zza
                  .zzb("measurement.upload.backoff_period", 63, 43200000L)
                  .get();
        }
      case 22:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (Long)
              zzagu.zza
                  .zzb("measurement.alarm_manager.minimum_interval", 27, 60000L)
                  .get();
        }
      case 23:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          long longValue3 =
              ((Long)
                      zzagu.zza.zzb("measurement.upload.retry_count", 76, 6L).get())
                  .longValue();
          return (int) longValue3;
        }
      case 24:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (Long)
              zzagu.zza
                  .zzb("measurement.service_client.reconnect_millis", 38, 1000L)
                  .get();
        }
      case 25:
        {
          List allFlags = zzfy.zzbk;
          // Unlike the other branches, this one reads through zzaic and zzaie instead of zzags and
          // zzagu.
          zzaic.zza.get();
          long longValue4 =
              ((Long)
                      zzaie.zza
                          .zzb("measurement.test.int_flag", 3, -2L)
                          .get())
                  .longValue();
          return (int) longValue4;
        }
      case 26:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (Long)
              zzagu.zza
                  .zzb("measurement.sdk.attribution.cache.ttl", 61, 604800000L)
                  .get();
        }
      case 27:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          // The string flags go through zzd, whose arguments come in a different order from zzb:
          // the number first, then the key and a string.
          return (String)
              zzagu.zza
                  .zzd(56, "measurement.rb.attribution.uri_authority", "google-analytics.com")
                  .get();
        }
      case 28:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          return (String)
              zzagu.zza
                  .zzd(59, "measurement.rb.attribution.query_parameters_to_remove", "")
                  .get();
        }
      // Serves id 29 and every id without its own case, including 14.
      default:
        {
          List allFlags = zzfy.zzbk;
          zzags.zza.get();
          long longValue5 =
              ((Long)
                      zzagu.zza
                          .zzb(
                              "measurement.rb.max_trigger_registrations_per_day",
                              24,
                              1000L)
                          .get())
                  .longValue();
          return (int) longValue5;
        }
    }
  }

  /**
   * The second argument is not stored, so the result is the same as the one-argument constructor.
   */
  public DeveloperToggles(int classId, Object unused) {
    this.classId = classId;
  }

  // Rethrows checked exceptions from the binder call without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
