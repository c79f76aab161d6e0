/*
 * Lets one class act as several single-method callbacks and picks the behaviour for each call from
 * the integer classId. apply serializes an input to bytes. create builds an object from a request.
 * The two then methods return fixed values. Each method branches on classId, and any id without
 * its own branch goes to an else branch. The constructor that takes a MainFragment ignores it and
 * sets classId to 0, so its apply uses the messaging-encoding path and its create uses the final
 * sessions call.
 */
package online.calsarex.fragment

import com.airbnb.lottie.LottieFeatureFlags
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.zzw
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.events.EventHandler
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import io.ktor.http.QueryKt
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Request

class ExternalSyntheticLambda0(
    val classId: Int
) : Transformer,
    ComponentFactory,
    Continuation,
    EventHandler,
    SuccessContinuation
{
    constructor(fragment: MainFragment) : this(0)

    // With classId 1 the input must be a CrashlyticsReport, and it is encoded to JSON text and
    // then to UTF-8 bytes. With any other id the input is cast to MessagingClientEventExtension,
    // so any other type throws ClassCastException.
    override fun apply(input: Any?): Any? {
        when (classId) {
            1 -> {
                val report = input as CrashlyticsReport
                return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(report)
                    .toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val event = input as MessagingClientEventExtension
                // Pairs the encoder with a fresh in-memory stream and encodes into it. An
                // IOException is caught and ignored, and the bytes written up to that point are
                // returned.
                return (ProtoEncoderDoNotUse.ENCODER to ByteArrayOutputStream())
                    .also { co -> try { co.first.encode(event, co.second) } catch (e: IOException) {} }
                    .second
                    .toByteArray()
            }
        }
    }

    // Ids 2–5 and 13–17 pass the request to a registrar helper, and id 10 builds the publisher
    // directly. Every other id, including 0, falls through to the last FirebaseSessionsRegistrar
    // helper.
    override fun create(request: Request): Any? {
        when (classId) {
            2 -> return TransportRegistrar.`$r8$lambda$QkqDNTnBQvxCK9qVVo8puvSQXG0`(request)
            3 -> return TransportRegistrar.`$r8$lambda$Q9p8Nf35Faci7Q8zAMPraOdCTJ0`(request)
            4 -> return TransportRegistrar.`$r8$lambda$5P_SoDbsAOSc7vMtr9P22GdjNQw`(request)
            5 -> return FirebaseInstallationsRegistrar.`$r8$lambda$vJ_ijnislX2JLJx5rFvt8ObqNeg`(
                request
            )
            // The publisher gets the set of unqualified AutoValue_LibraryVersion entries resolved
            // from the request, plus the shared LottieFeatureFlags instance.
            10 -> return DefaultUserAgentPublisher(
                request.setOf(Qualified.unqualified(
                    AutoValue_LibraryVersion::class.java
                )),
                // Lazily created shared instance, double-checked under the class lock
                LottieFeatureFlags.INSTANCE ?: synchronized(LottieFeatureFlags::class.java) {
                    // The second null check runs inside the lock, so a thread that waited there
                    // keeps the instance another thread already stored instead of creating a new
                    // one.
                    LottieFeatureFlags.INSTANCE ?:
                    (LottieFeatureFlags(1)
                            .also { LottieFeatureFlags.INSTANCE = it }
                            )
                },
            )
            13 -> return FirebaseSessionsRegistrar.`$r8$lambda$r7_PKYXSbWzr9mCtWMP1_jMCi4s`(request)
            14 -> return FirebaseSessionsRegistrar.`$r8$lambda$puTyCWEwd8_tmSY_4e1Geit9ZHM`(request)
            15 -> return FirebaseSessionsRegistrar.`$r8$lambda$jzv4cfz6h_JjAhENq1G7XhDL7Ls`(request)
            16 -> return FirebaseSessionsRegistrar.`$r8$lambda$iUUcRgOAbZh8UNjAHtaXPEK0bl8`(request)
            17 -> return FirebaseSessionsRegistrar.`$r8$lambda$KXTSuE__2fXoIMLtth7weupLz7Q`(request)
            else -> return FirebaseSessionsRegistrar.`$r8$lambda$UUfigxro5KGYyCgRtavwn65sOpc`(request)
        }
    }

    // The task is never read. The method returns 403 for classId 6 and -1 for every other id.
    override fun then(task: zzw): Any {
        when (classId) {
            6 -> return 403
            else -> return -1
        }
    }

    // Both branches make the same forResult(null) call, so neither the result nor classId changes
    // what is returned.
    override fun then(result: Any?): zzw {
        when (classId) {
            11 -> {
                return QueryKt.forResult<String?>(null)
            }
            else -> {
                return QueryKt.forResult<String?>(null)
            }
        }
    }
}
