/*
 * Dispatches one Function1 over many unrelated jobs. The classId given to the constructor picks a
 * branch of invoke, and that branch casts the single argument to the type it expects and returns
 * its own result. The branches cover navigation option setters, building a view model from
 * CreationExtras, fade transitions, navigation-graph lookups, small SQLite reads, queries and
 * writes on the workspec, SystemIdInfo and WorkProgress tables, and adding payment definitions to
 * a Koin Module. The class keeps no state besides classId, so one instance always does the same
 * job, and callers must pair each id with the argument type its branch casts to.
 */
package awg.network

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.sqlite.SQLiteStatement
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.BackoffPolicy
import androidx.work.OutOfQuotaPolicy
import androidx.work.impl.utils.NetworkRequestCompat

import awg.analytics.AnalyticsTracker
import awg.feature.payment.data.GPayRepository
import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.DIKtLambda2
import awg.share.DIKtOutline0

import com.google.firebase.analytics.FirebaseAnalytics
import com.galdelia.android.GaldeliaSDK

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.JsonContentTypeMatcher
import io.ktor.events.Events
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter

import kotlin.reflect.KClasses
import kotlin.sequences.getColumnIndexOrThrow

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import okhttp3.Dns
import okhttp3.OkHttpClient

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Shared lambda for Koin modules, navigation, WorkManager queries and Json setup, selected by [classId].
 */
class DIKtLambda0(val classId: Int) : Function1<Any?, Any?> {
    /**
     * The result type depends on the branch. It can be Unit for the option setters and the writes,
     * a view model, an animation spec, a nullable NavDestination, an Int, a Boolean, a Set<Int>, a
     * String or a list of WorkSpec rows. Branches 3 and 5 ignore p1. Every other branch casts it
     * first, so a wrong argument type throws ClassCastException before that branch has any side
     * effect.
     */
    override fun invoke(p1: Any?): Any? {
        // Only classId picks the case, and p1 carries the input. An id with no case of its own,
        // such as 0, 26, a negative number or anything above 27, goes to a new ClientConfigBlock
        // built with that same id, which gets p1 unchanged.
        return when (classId) {
            // Network module registration: see networkModule in DIKt.kt
            1 -> {
                // Turns on launchSingleTop for this navigation, so a destination already on top of
                // the back stack is reused instead of being stacked again. An assignment is not an
                // expression, so the branch's value is Unit.
                val nb = p1 as NavOptionsBuilder
                nb.launchSingleTop = true
            }
            2 -> {
                // Derives a SavedStateHandle from the extras the view-model factory passes in and
                // wraps it in a new BackStackEntryIdViewModel. Each call builds a separate
                // instance, and any caching is up to the caller.
                val handle = (p1 as CreationExtras).createSavedStateHandle()
                BackStackEntryIdViewModel(handle)
            }
            // Fade-in animation spec lasting 700 ms, built with tween's default easing. p1 is not
            // read, so every call gives an equivalent spec.
            3 -> fadeIn(animationSpec = tween(700))
            4 -> {
                // Both casts throw ClassCastException unless the transition's target state is a
                // NavBackStackEntry whose destination is a ComposeNavigator.Destination. Any other
                // target fails here and never reaches the null below.
                val destination = ((p1 as AnimatedContentTransitionScopeImpl<*>).targetState as NavBackStackEntry)
                    .destination as ComposeNavigator.Destination
                // No destination in the hierarchy defines its own transition
                for (hierarchyDestination in destination.hierarchy) {
                }
                // Every target entry that passes the casts leads to null as this branch's result.
                null
            }
            // Fade-out that pairs with branch 3. It also lasts 700 ms and also ignores p1.
            5 -> fadeOut(animationSpec = tween(700))
            // Returns the id of the given back-stack entry as it is, with no copy or change.
            6 -> (p1 as NavBackStackEntry).id
            7 -> {
                val handle = (p1 as CreationExtras).createSavedStateHandle()
                NavBackStackEntryImpl.SavedStateViewModel(handle)
            }
            // Returns the size value held in the destination's impl. Branches 9 and 10 compare
            // that same value against the parent's startDestId.
            8 -> (p1 as NavDestination).impl.size
            9 -> {
                val dest = p1 as NavDestination
                val parent = dest.parent
                // Gives back the parent only when the parent's startDestId equals this
                // destination's impl.size. A root destination, whose parent is null, gives null,
                // and so does a mismatch. Example: parent startDestId 5 and impl.size 5 give the
                // parent, while 5 and 7 give null.
                if (parent != null && parent.impl.startDestId == dest.impl.size) parent else null
            }
            10 -> {
                val dest = p1 as NavDestination
                val parent = dest.parent
                // Runs the same test as branch 9, line for line, so ids 9 and 10 give equal
                // results for the same destination. A change to one does not change the other.
                if (parent != null && parent.impl.startDestId == dest.impl.size) parent else null
            }
            11 -> {
                val nb = p1 as NavOptionsBuilder
                // Turns on restoreState for this navigation, so saved state of the target
                // destination is brought back when it is navigated to. The branch's value is Unit.
                nb.restoreState = true
            }

            // Advances the statement by one row and returns true while a row is available, then
            // false once it is done. The statement is not closed here, so closing it stays with
            // the caller.
            12 -> (p1 as SQLiteStatement).step()
            13 -> {
                val statement = p1 as SQLiteStatement
                // Gathers column 0 of every remaining row into a set. Duplicates collapse, so rows
                // 3, 3, 8 give {3, 8}, and a statement with no rows left gives an empty set. Like
                // branch 12, this branch leaves the statement open.
                buildSet {
                    while (statement.step()) {
                        // Narrows the 64-bit column value with toInt. A value outside Int range
                        // keeps only its low 32 bits, so 4294967298 becomes 2.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Returns the calculator itself once the cast has checked its type. Nothing is
            // computed.
            14 -> (p1 as WindowMetricsCalculator)

            // WorkManager mapSerializable (Value mapper)
            15 -> {
                // Only Map.Entry is checked by the cast above. The String cast here throws
                // ClassCastException for any entry whose key is not a String.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                // Expands object arrays with Arrays.toString so their elements show instead of an
                // identity string. For example, key "ids" with arrayOf(1, 2) becomes "ids : [1,
                // 2]". Primitive arrays such as IntArray are not Array<*>, so they and all other
                // values use their own toString, and a null value prints as "null".
                if (value is Array<*>) {
                    value = java.util.Arrays.toString(value)
                }
                "$key : $value".toString()
            }

            // WorkManager constraintControllerName (ConstraintController mapper)
            16 -> {
                (p1 as androidx.work.impl.constraints.controllers.ConstraintController<*>).javaClass.simpleName
            }

            // WorkManager work spec ids that have a system id
            17 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // DISTINCT keeps each work_spec_id only once even when several SystemIdInfo rows
                // share it. With no ORDER BY, the list order is whatever SQLite returns.
                val _stmt = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        // Reads column 0 as text. The SELECT names only that one column.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    // The list is returned from inside try, and finally closes the statement
                    // before the value leaves the branch. If no row exists, the result is an empty
                    // list.
                    _result
                } finally {
                    // Closing in finally releases the prepared statement whether the loop ends
                    // normally or a read throws.
                    _stmt.close()
                }
            }

            // WorkManager delete all progress
            18 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Removes every row of WorkProgress, because there is no WHERE clause.
                val _stmt = connection.prepare("DELETE FROM WorkProgress")
                try {
                    // One step runs the DELETE. A write statement produces no rows, so the Boolean
                    // that step returns is not needed.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // The branch gives Unit rather than the number of deleted rows.
                Unit
            }

            // WorkManager enqueued work already requested for scheduling
            19 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Selects rows with state 0 whose schedule_requested_at is anything other than -1.
                // Branch 25 writes -1 into that column, so rows reset there are left out until the
                // value changes again. With no ORDER BY, row order is not fixed.
                val _stmt = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                try {
                    // Each column index is looked up once, before the first step, and reused for
                    // every row. getColumnIndexOrThrow throws if the result lacks a name, so a
                    // table missing any of these columns fails here before a single row is read.
                    val _idx_id = _stmt.getColumnIndexOrThrow("id")
                    val _idx_state = _stmt.getColumnIndexOrThrow("state")
                    val _idx_worker_class_name = _stmt.getColumnIndexOrThrow("worker_class_name")
                    val _idx_input_merger_class_name = _stmt.getColumnIndexOrThrow("input_merger_class_name")
                    val _idx_input = _stmt.getColumnIndexOrThrow("input")
                    val _idx_output = _stmt.getColumnIndexOrThrow("output")
                    val _idx_initial_delay = _stmt.getColumnIndexOrThrow("initial_delay")
                    val _idx_interval_duration = _stmt.getColumnIndexOrThrow("interval_duration")
                    val _idx_flex_duration = _stmt.getColumnIndexOrThrow("flex_duration")
                    val _idx_run_attempt_count = _stmt.getColumnIndexOrThrow("run_attempt_count")
                    val _idx_backoff_policy = _stmt.getColumnIndexOrThrow("backoff_policy")
                    val _idx_backoff_delay_duration = _stmt.getColumnIndexOrThrow("backoff_delay_duration")
                    val _idx_last_enqueue_time = _stmt.getColumnIndexOrThrow("last_enqueue_time")
                    val _idx_minimum_retention_duration = _stmt.getColumnIndexOrThrow("minimum_retention_duration")
                    val _idx_schedule_requested_at = _stmt.getColumnIndexOrThrow("schedule_requested_at")
                    val _idx_run_in_foreground = _stmt.getColumnIndexOrThrow("run_in_foreground")
                    val _idx_out_of_quota_policy = _stmt.getColumnIndexOrThrow("out_of_quota_policy")
                    val _idx_period_count = _stmt.getColumnIndexOrThrow("period_count")
                    val _idx_generation = _stmt.getColumnIndexOrThrow("generation")
                    val _idx_next_schedule_time_override = _stmt.getColumnIndexOrThrow("next_schedule_time_override")
                    val _idx_next_schedule_time_override_generation = _stmt.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _idx_stop_reason = _stmt.getColumnIndexOrThrow("stop_reason")
                    val _idx_trace_tag = _stmt.getColumnIndexOrThrow("trace_tag")
                    val _idx_backoff_on_system_interruptions = _stmt.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _idx_required_network_type = _stmt.getColumnIndexOrThrow("required_network_type")
                    val _idx_required_network_request = _stmt.getColumnIndexOrThrow("required_network_request")
                    val _idx_requires_charging = _stmt.getColumnIndexOrThrow("requires_charging")
                    val _idx_requires_device_idle = _stmt.getColumnIndexOrThrow("requires_device_idle")
                    val _idx_requires_battery_not_low = _stmt.getColumnIndexOrThrow("requires_battery_not_low")
                    val _idx_requires_storage_not_low = _stmt.getColumnIndexOrThrow("requires_storage_not_low")
                    val _idx_trigger_content_update_delay = _stmt.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _idx_trigger_max_content_delay = _stmt.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _idx_content_uri_triggers = _stmt.getColumnIndexOrThrow("content_uri_triggers")
                    
                    // Rows are added in the order they are stepped. A query that matches nothing
                    // gives an empty list, never null.
                    val _result = mutableListOf<androidx.work.impl.model.WorkSpec>()
                    while (_stmt.step()) {
                        val _item: androidx.work.impl.model.WorkSpec
                        val _tmpId: String
                        // id and worker_class_name are read as non-null text and passed to
                        // WorkSpec unchanged.
                        _tmpId = _stmt.getText(_idx_id)
                        val _tmpState: androidx.work.WorkInfo.State
                        // state is stored as an integer. It is narrowed with toInt and turned into
                        // a WorkInfo.State by KClasses.intToState, which holds the mapping from
                        // numbers to states.
                        _tmpState = KClasses.intToState(_stmt.getLong(_idx_state).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_idx_worker_class_name)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = _stmt.getText(_idx_input_merger_class_name)
                        val _tmpInput: androidx.work.Data
                        // input and output are blobs, each deserialized by Data.fromByteArray into
                        // its own Data object. No row shares Data instances with another.
                        _tmpInput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_input))
                        val _tmpOutput: androidx.work.Data
                        _tmpOutput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_output))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_idx_initial_delay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_idx_interval_duration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_idx_flex_duration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_idx_run_attempt_count).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = KClasses.intToBackoffPolicy(_stmt.getLong(_idx_backoff_policy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_idx_backoff_delay_duration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_idx_last_enqueue_time)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_idx_minimum_retention_duration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_idx_schedule_requested_at)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_idx_run_in_foreground).toInt()
                        val _tmpRunInForeground: Boolean
                        // run_in_foreground is an integer flag: 0 gives false, and any other
                        // value, such as 1 or -1, gives true.
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = KClasses.intToOutOfQuotaPolicy(_stmt.getLong(_idx_out_of_quota_policy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_idx_period_count).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_idx_generation).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_idx_next_schedule_time_override)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_idx_next_schedule_time_override_generation).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_idx_stop_reason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_idx_trace_tag)) _tmpTraceTag = null else _tmpTraceTag = _stmt.getText(_idx_trace_tag)
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_idx_backoff_on_system_interruptions)) _tmp_1 = null else _tmp_1 = _stmt.getLong(_idx_backoff_on_system_interruptions).toInt()
                        // backoff_on_system_interruptions keeps three states: SQL NULL stays null,
                        // 0 gives false and any other value gives true. The isNull check has to
                        // come first, because getLong on a NULL column reads as 0 and would turn
                        // NULL into false.
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: androidx.work.NetworkType
                        _tmpRequiredNetworkType = KClasses.intToNetworkType(_stmt.getLong(_idx_required_network_type).toInt())
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat?
                        val _tmpBlob = _stmt.getBlob(_idx_required_network_request)
                        // The required_network_request blob goes to KClasses.toNetworkRequest. The
                        // declared type is nullable, so a null result is carried into Constraints
                        // as it is.
                        _tmpRequiredNetworkRequestCompat = KClasses.toNetworkRequest(_tmpBlob)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_idx_requires_charging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_idx_requires_device_idle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_idx_requires_battery_not_low).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_idx_requires_storage_not_low).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_idx_trigger_content_update_delay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_idx_trigger_max_content_delay)
                        val _tmpContentUriTriggers: Set<androidx.work.Constraints.ContentUriTrigger>
                        val _tmpBlob_1 = _stmt.getBlob(_idx_content_uri_triggers)
                        _tmpContentUriTriggers = KClasses.byteArrayToSetOfTriggers(_tmpBlob_1)
                        val _tmpConstraints: androidx.work.Constraints
                        // Constraints is built first and then passed to WorkSpec as a single
                        // argument. It holds the network request, the network type, four
                        // device-condition flags, both trigger delays and the trigger set. Several
                        // of these parameters share the types Boolean or Long, so putting two of
                        // them in the wrong order would still compile and silently swap their
                        // values.
                        _tmpConstraints = androidx.work.Constraints(_tmpRequiredNetworkRequestCompat,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                        // Every column read above ends up in this positional constructor call.
                        // Adding a column means reading it above and placing it at the matching
                        // parameter position here, in all four branches that build WorkSpec rows.
                        _item = androidx.work.impl.model.WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // The finished list is returned from try, and finally then closes the
                    // statement.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // WorkManager running work
            20 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Uses the same column mapping as branch 19, but for every row with state 1, with
                // no schedule filter and no ORDER BY.
                val _stmt = connection.prepare("SELECT * FROM workspec WHERE state=1")
                try {
                    // Indices come from column names rather than from the order of SELECT *, so
                    // the mapping still works if the table's columns are reordered.
                    val _idx_id = _stmt.getColumnIndexOrThrow("id")
                    val _idx_state = _stmt.getColumnIndexOrThrow("state")
                    val _idx_worker_class_name = _stmt.getColumnIndexOrThrow("worker_class_name")
                    val _idx_input_merger_class_name = _stmt.getColumnIndexOrThrow("input_merger_class_name")
                    val _idx_input = _stmt.getColumnIndexOrThrow("input")
                    val _idx_output = _stmt.getColumnIndexOrThrow("output")
                    val _idx_initial_delay = _stmt.getColumnIndexOrThrow("initial_delay")
                    val _idx_interval_duration = _stmt.getColumnIndexOrThrow("interval_duration")
                    val _idx_flex_duration = _stmt.getColumnIndexOrThrow("flex_duration")
                    val _idx_run_attempt_count = _stmt.getColumnIndexOrThrow("run_attempt_count")
                    val _idx_backoff_policy = _stmt.getColumnIndexOrThrow("backoff_policy")
                    val _idx_backoff_delay_duration = _stmt.getColumnIndexOrThrow("backoff_delay_duration")
                    val _idx_last_enqueue_time = _stmt.getColumnIndexOrThrow("last_enqueue_time")
                    val _idx_minimum_retention_duration = _stmt.getColumnIndexOrThrow("minimum_retention_duration")
                    val _idx_schedule_requested_at = _stmt.getColumnIndexOrThrow("schedule_requested_at")
                    val _idx_run_in_foreground = _stmt.getColumnIndexOrThrow("run_in_foreground")
                    val _idx_out_of_quota_policy = _stmt.getColumnIndexOrThrow("out_of_quota_policy")
                    val _idx_period_count = _stmt.getColumnIndexOrThrow("period_count")
                    val _idx_generation = _stmt.getColumnIndexOrThrow("generation")
                    val _idx_next_schedule_time_override = _stmt.getColumnIndexOrThrow("next_schedule_time_override")
                    val _idx_next_schedule_time_override_generation = _stmt.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _idx_stop_reason = _stmt.getColumnIndexOrThrow("stop_reason")
                    val _idx_trace_tag = _stmt.getColumnIndexOrThrow("trace_tag")
                    val _idx_backoff_on_system_interruptions = _stmt.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _idx_required_network_type = _stmt.getColumnIndexOrThrow("required_network_type")
                    val _idx_required_network_request = _stmt.getColumnIndexOrThrow("required_network_request")
                    val _idx_requires_charging = _stmt.getColumnIndexOrThrow("requires_charging")
                    val _idx_requires_device_idle = _stmt.getColumnIndexOrThrow("requires_device_idle")
                    val _idx_requires_battery_not_low = _stmt.getColumnIndexOrThrow("requires_battery_not_low")
                    val _idx_requires_storage_not_low = _stmt.getColumnIndexOrThrow("requires_storage_not_low")
                    val _idx_trigger_content_update_delay = _stmt.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _idx_trigger_max_content_delay = _stmt.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _idx_content_uri_triggers = _stmt.getColumnIndexOrThrow("content_uri_triggers")
                    
                    val _result = mutableListOf<androidx.work.impl.model.WorkSpec>()
                    while (_stmt.step()) {
                        val _item: androidx.work.impl.model.WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.getText(_idx_id)
                        val _tmpState: androidx.work.WorkInfo.State
                        _tmpState = KClasses.intToState(_stmt.getLong(_idx_state).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_idx_worker_class_name)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = _stmt.getText(_idx_input_merger_class_name)
                        val _tmpInput: androidx.work.Data
                        _tmpInput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_input))
                        val _tmpOutput: androidx.work.Data
                        _tmpOutput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_output))
                        val _tmpInitialDelay: Long
                        // Durations and timestamps stay Long with no narrowing. These are
                        // initial_delay, interval_duration, flex_duration, backoff_delay_duration,
                        // last_enqueue_time, minimum_retention_duration, schedule_requested_at,
                        // next_schedule_time_override and both trigger delays.
                        _tmpInitialDelay = _stmt.getLong(_idx_initial_delay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_idx_interval_duration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_idx_flex_duration)
                        val _tmpRunAttemptCount: Int
                        // The counters run_attempt_count, period_count, generation,
                        // next_schedule_time_override_generation and stop_reason are read as
                        // 64-bit values and narrowed with toInt, keeping only the low 32 bits.
                        _tmpRunAttemptCount = _stmt.getLong(_idx_run_attempt_count).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        // intToBackoffPolicy, like intToState, intToOutOfQuotaPolicy and
                        // intToNetworkType, gets the stored value after toInt. Which number maps
                        // to which enum value is decided inside KClasses, not here.
                        _tmpBackoffPolicy = KClasses.intToBackoffPolicy(_stmt.getLong(_idx_backoff_policy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_idx_backoff_delay_duration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_idx_last_enqueue_time)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_idx_minimum_retention_duration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_idx_schedule_requested_at)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_idx_run_in_foreground).toInt()
                        val _tmpRunInForeground: Boolean
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = KClasses.intToOutOfQuotaPolicy(_stmt.getLong(_idx_out_of_quota_policy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_idx_period_count).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_idx_generation).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_idx_next_schedule_time_override)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_idx_next_schedule_time_override_generation).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_idx_stop_reason).toInt()
                        // trace_tag is nullable. The isNull test on the next line keeps SQL NULL
                        // as Kotlin null instead of reading it as text.
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_idx_trace_tag)) _tmpTraceTag = null else _tmpTraceTag = _stmt.getText(_idx_trace_tag)
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_idx_backoff_on_system_interruptions)) _tmp_1 = null else _tmp_1 = _stmt.getLong(_idx_backoff_on_system_interruptions).toInt()
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: androidx.work.NetworkType
                        _tmpRequiredNetworkType = KClasses.intToNetworkType(_stmt.getLong(_idx_required_network_type).toInt())
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat?
                        val _tmpBlob = _stmt.getBlob(_idx_required_network_request)
                        _tmpRequiredNetworkRequestCompat = KClasses.toNetworkRequest(_tmpBlob)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_idx_requires_charging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_idx_requires_device_idle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_idx_requires_battery_not_low).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_idx_requires_storage_not_low).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_idx_trigger_content_update_delay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_idx_trigger_max_content_delay)
                        val _tmpContentUriTriggers: Set<androidx.work.Constraints.ContentUriTrigger>
                        val _tmpBlob_1 = _stmt.getBlob(_idx_content_uri_triggers)
                        // content_uri_triggers is a blob that KClasses.byteArrayToSetOfTriggers
                        // decodes into a set. Branches 21 and 22 select rows by the LENGTH of this
                        // same column.
                        _tmpContentUriTriggers = KClasses.byteArrayToSetOfTriggers(_tmpBlob_1)
                        val _tmpConstraints: androidx.work.Constraints
                        _tmpConstraints = androidx.work.Constraints(_tmpRequiredNetworkRequestCompat,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                        _item = androidx.work.impl.model.WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        // Each stepped row yields exactly one WorkSpec. Nothing is filtered in
                        // Kotlin, because all selection happens in the WHERE clause.
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // finally closes the statement whether mapping succeeds or a conversion throws
                    // partway through the rows.
                    _stmt.close()
                }
            }

            // WorkManager enqueued work with content URI triggers, not yet requested for scheduling
            21 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Picks rows with state 0, schedule_requested_at equal to -1 and a non-empty
                // content_uri_triggers blob, with the oldest last_enqueue_time first. LENGTH of a
                // NULL blob is NULL, which fails the <>0 test, so NULL blobs are left out along
                // with zero-length ones.
                val _stmt = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
                try {
                    // The column list and the row mapping match branches 19, 20 and 24, so a
                    // change to how WorkSpec is read has to be made in all four places.
                    val _idx_id = _stmt.getColumnIndexOrThrow("id")
                    val _idx_state = _stmt.getColumnIndexOrThrow("state")
                    val _idx_worker_class_name = _stmt.getColumnIndexOrThrow("worker_class_name")
                    val _idx_input_merger_class_name = _stmt.getColumnIndexOrThrow("input_merger_class_name")
                    val _idx_input = _stmt.getColumnIndexOrThrow("input")
                    val _idx_output = _stmt.getColumnIndexOrThrow("output")
                    val _idx_initial_delay = _stmt.getColumnIndexOrThrow("initial_delay")
                    val _idx_interval_duration = _stmt.getColumnIndexOrThrow("interval_duration")
                    val _idx_flex_duration = _stmt.getColumnIndexOrThrow("flex_duration")
                    val _idx_run_attempt_count = _stmt.getColumnIndexOrThrow("run_attempt_count")
                    val _idx_backoff_policy = _stmt.getColumnIndexOrThrow("backoff_policy")
                    val _idx_backoff_delay_duration = _stmt.getColumnIndexOrThrow("backoff_delay_duration")
                    val _idx_last_enqueue_time = _stmt.getColumnIndexOrThrow("last_enqueue_time")
                    val _idx_minimum_retention_duration = _stmt.getColumnIndexOrThrow("minimum_retention_duration")
                    val _idx_schedule_requested_at = _stmt.getColumnIndexOrThrow("schedule_requested_at")
                    val _idx_run_in_foreground = _stmt.getColumnIndexOrThrow("run_in_foreground")
                    val _idx_out_of_quota_policy = _stmt.getColumnIndexOrThrow("out_of_quota_policy")
                    val _idx_period_count = _stmt.getColumnIndexOrThrow("period_count")
                    val _idx_generation = _stmt.getColumnIndexOrThrow("generation")
                    val _idx_next_schedule_time_override = _stmt.getColumnIndexOrThrow("next_schedule_time_override")
                    val _idx_next_schedule_time_override_generation = _stmt.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _idx_stop_reason = _stmt.getColumnIndexOrThrow("stop_reason")
                    val _idx_trace_tag = _stmt.getColumnIndexOrThrow("trace_tag")
                    val _idx_backoff_on_system_interruptions = _stmt.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _idx_required_network_type = _stmt.getColumnIndexOrThrow("required_network_type")
                    val _idx_required_network_request = _stmt.getColumnIndexOrThrow("required_network_request")
                    val _idx_requires_charging = _stmt.getColumnIndexOrThrow("requires_charging")
                    val _idx_requires_device_idle = _stmt.getColumnIndexOrThrow("requires_device_idle")
                    val _idx_requires_battery_not_low = _stmt.getColumnIndexOrThrow("requires_battery_not_low")
                    val _idx_requires_storage_not_low = _stmt.getColumnIndexOrThrow("requires_storage_not_low")
                    val _idx_trigger_content_update_delay = _stmt.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _idx_trigger_max_content_delay = _stmt.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _idx_content_uri_triggers = _stmt.getColumnIndexOrThrow("content_uri_triggers")
                    
                    val _result = mutableListOf<androidx.work.impl.model.WorkSpec>()
                    // Rows arrive in ascending last_enqueue_time and the list keeps that order, so
                    // the first item has the earliest time. Ties come back in whatever order
                    // SQLite gives.
                    while (_stmt.step()) {
                        val _item: androidx.work.impl.model.WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.getText(_idx_id)
                        val _tmpState: androidx.work.WorkInfo.State
                        _tmpState = KClasses.intToState(_stmt.getLong(_idx_state).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_idx_worker_class_name)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = _stmt.getText(_idx_input_merger_class_name)
                        val _tmpInput: androidx.work.Data
                        _tmpInput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_input))
                        val _tmpOutput: androidx.work.Data
                        _tmpOutput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_output))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_idx_initial_delay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_idx_interval_duration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_idx_flex_duration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_idx_run_attempt_count).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = KClasses.intToBackoffPolicy(_stmt.getLong(_idx_backoff_policy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_idx_backoff_delay_duration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_idx_last_enqueue_time)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_idx_minimum_retention_duration)
                        val _tmpScheduleRequestedAt: Long
                        // The WHERE clause means every item here reads -1 for
                        // schedule_requested_at.
                        _tmpScheduleRequestedAt = _stmt.getLong(_idx_schedule_requested_at)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_idx_run_in_foreground).toInt()
                        val _tmpRunInForeground: Boolean
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = KClasses.intToOutOfQuotaPolicy(_stmt.getLong(_idx_out_of_quota_policy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_idx_period_count).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_idx_generation).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_idx_next_schedule_time_override)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_idx_next_schedule_time_override_generation).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_idx_stop_reason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_idx_trace_tag)) _tmpTraceTag = null else _tmpTraceTag = _stmt.getText(_idx_trace_tag)
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_idx_backoff_on_system_interruptions)) _tmp_1 = null else _tmp_1 = _stmt.getLong(_idx_backoff_on_system_interruptions).toInt()
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: androidx.work.NetworkType
                        _tmpRequiredNetworkType = KClasses.intToNetworkType(_stmt.getLong(_idx_required_network_type).toInt())
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat?
                        val _tmpBlob = _stmt.getBlob(_idx_required_network_request)
                        _tmpRequiredNetworkRequestCompat = KClasses.toNetworkRequest(_tmpBlob)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_idx_requires_charging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_idx_requires_device_idle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_idx_requires_battery_not_low).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_idx_requires_storage_not_low).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_idx_trigger_content_update_delay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_idx_trigger_max_content_delay)
                        val _tmpContentUriTriggers: Set<androidx.work.Constraints.ContentUriTrigger>
                        val _tmpBlob_1 = _stmt.getBlob(_idx_content_uri_triggers)
                        // Every row reaching this point has a non-empty blob because of the WHERE
                        // clause. Whether the decoded set has members depends on KClasses.
                        _tmpContentUriTriggers = KClasses.byteArrayToSetOfTriggers(_tmpBlob_1)
                        val _tmpConstraints: androidx.work.Constraints
                        _tmpConstraints = androidx.work.Constraints(_tmpRequiredNetworkRequestCompat,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                        _item = androidx.work.impl.model.WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // When no row qualifies, the branch gives an empty list.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // WorkManager countNonFinishedContentUriTriggerWorkers
            22 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Counts rows that have a non-empty trigger blob and a state other than 2, 3 or 5.
                // The same state exclusion appears in branches 23 and 25.
                val _stmt = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                try {
                    val _result: Int
                    // COUNT(*) returns one row even on an empty table, so the first step yields
                    // that row. If no row comes back at all, the result still defaults to 0.
                    if (_stmt.step()) {
                        val _tmp: Int
                        // The 64-bit count is narrowed to Int. For example, 12 matching rows give
                        // 12.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // WorkManager hasUnfinishedWork
            23 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // The query yields a single row that holds 1 when at least one row has a state
                // outside 2, 3 and 5, and 0 otherwise.
                val _stmt = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                try {
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        // Any nonzero value becomes true. For example, three matching rows make
                        // the comparison 3 > 0 produce 1, which gives true.
                        _result = _tmp != 0
                    } else {
                        // If no row comes back, the answer is also false.
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // WorkManager enqueued work, at most 200 entries
            24 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // LIMIT is a bound parameter. Because rows are ordered by ascending
                // last_enqueue_time, the call returns the oldest state-0 rows up to that limit,
                // and rows beyond it are not read.
                val _stmt = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                try {
                    var _argIndex = 1
                    // SQLite numbers parameters from 1, so index 1 binds the single ? to 200, a
                    // limit that is the same on every call. The value is bound before the first
                    // step, because the bound value must be in place when the statement starts
                    // running.
                    _stmt.bindLong(_argIndex, 200L)
                    val _idx_id = _stmt.getColumnIndexOrThrow("id")
                    val _idx_state = _stmt.getColumnIndexOrThrow("state")
                    val _idx_worker_class_name = _stmt.getColumnIndexOrThrow("worker_class_name")
                    val _idx_input_merger_class_name = _stmt.getColumnIndexOrThrow("input_merger_class_name")
                    val _idx_input = _stmt.getColumnIndexOrThrow("input")
                    val _idx_output = _stmt.getColumnIndexOrThrow("output")
                    val _idx_initial_delay = _stmt.getColumnIndexOrThrow("initial_delay")
                    val _idx_interval_duration = _stmt.getColumnIndexOrThrow("interval_duration")
                    val _idx_flex_duration = _stmt.getColumnIndexOrThrow("flex_duration")
                    val _idx_run_attempt_count = _stmt.getColumnIndexOrThrow("run_attempt_count")
                    val _idx_backoff_policy = _stmt.getColumnIndexOrThrow("backoff_policy")
                    val _idx_backoff_delay_duration = _stmt.getColumnIndexOrThrow("backoff_delay_duration")
                    val _idx_last_enqueue_time = _stmt.getColumnIndexOrThrow("last_enqueue_time")
                    val _idx_minimum_retention_duration = _stmt.getColumnIndexOrThrow("minimum_retention_duration")
                    val _idx_schedule_requested_at = _stmt.getColumnIndexOrThrow("schedule_requested_at")
                    val _idx_run_in_foreground = _stmt.getColumnIndexOrThrow("run_in_foreground")
                    val _idx_out_of_quota_policy = _stmt.getColumnIndexOrThrow("out_of_quota_policy")
                    val _idx_period_count = _stmt.getColumnIndexOrThrow("period_count")
                    val _idx_generation = _stmt.getColumnIndexOrThrow("generation")
                    val _idx_next_schedule_time_override = _stmt.getColumnIndexOrThrow("next_schedule_time_override")
                    val _idx_next_schedule_time_override_generation = _stmt.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _idx_stop_reason = _stmt.getColumnIndexOrThrow("stop_reason")
                    val _idx_trace_tag = _stmt.getColumnIndexOrThrow("trace_tag")
                    val _idx_backoff_on_system_interruptions = _stmt.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _idx_required_network_type = _stmt.getColumnIndexOrThrow("required_network_type")
                    val _idx_required_network_request = _stmt.getColumnIndexOrThrow("required_network_request")
                    val _idx_requires_charging = _stmt.getColumnIndexOrThrow("requires_charging")
                    val _idx_requires_device_idle = _stmt.getColumnIndexOrThrow("requires_device_idle")
                    val _idx_requires_battery_not_low = _stmt.getColumnIndexOrThrow("requires_battery_not_low")
                    val _idx_requires_storage_not_low = _stmt.getColumnIndexOrThrow("requires_storage_not_low")
                    val _idx_trigger_content_update_delay = _stmt.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _idx_trigger_max_content_delay = _stmt.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _idx_content_uri_triggers = _stmt.getColumnIndexOrThrow("content_uri_triggers")
                    
                    val _result = mutableListOf<androidx.work.impl.model.WorkSpec>()
                    // When 200 or more rows qualify, the loop steps 201 times, and the last step
                    // returns false and ends it.
                    while (_stmt.step()) {
                        val _item: androidx.work.impl.model.WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.getText(_idx_id)
                        val _tmpState: androidx.work.WorkInfo.State
                        _tmpState = KClasses.intToState(_stmt.getLong(_idx_state).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_idx_worker_class_name)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = _stmt.getText(_idx_input_merger_class_name)
                        val _tmpInput: androidx.work.Data
                        _tmpInput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_input))
                        val _tmpOutput: androidx.work.Data
                        _tmpOutput = androidx.work.Data.fromByteArray(_stmt.getBlob(_idx_output))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_idx_initial_delay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_idx_interval_duration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_idx_flex_duration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_idx_run_attempt_count).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = KClasses.intToBackoffPolicy(_stmt.getLong(_idx_backoff_policy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_idx_backoff_delay_duration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_idx_last_enqueue_time)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_idx_minimum_retention_duration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_idx_schedule_requested_at)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_idx_run_in_foreground).toInt()
                        val _tmpRunInForeground: Boolean
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = KClasses.intToOutOfQuotaPolicy(_stmt.getLong(_idx_out_of_quota_policy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_idx_period_count).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_idx_generation).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_idx_next_schedule_time_override)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_idx_next_schedule_time_override_generation).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_idx_stop_reason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_idx_trace_tag)) _tmpTraceTag = null else _tmpTraceTag = _stmt.getText(_idx_trace_tag)
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_idx_backoff_on_system_interruptions)) _tmp_1 = null else _tmp_1 = _stmt.getLong(_idx_backoff_on_system_interruptions).toInt()
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: androidx.work.NetworkType
                        _tmpRequiredNetworkType = KClasses.intToNetworkType(_stmt.getLong(_idx_required_network_type).toInt())
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat?
                        val _tmpBlob = _stmt.getBlob(_idx_required_network_request)
                        _tmpRequiredNetworkRequestCompat = KClasses.toNetworkRequest(_tmpBlob)
                        // requires_charging, requires_device_idle, requires_battery_not_low and
                        // requires_storage_not_low each map 0 to false and any other value to
                        // true, the same rule used for run_in_foreground.
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_idx_requires_charging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_idx_requires_device_idle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_idx_requires_battery_not_low).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_idx_requires_storage_not_low).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_idx_trigger_content_update_delay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_idx_trigger_max_content_delay)
                        val _tmpContentUriTriggers: Set<androidx.work.Constraints.ContentUriTrigger>
                        val _tmpBlob_1 = _stmt.getBlob(_idx_content_uri_triggers)
                        _tmpContentUriTriggers = KClasses.byteArrayToSetOfTriggers(_tmpBlob_1)
                        val _tmpConstraints: androidx.work.Constraints
                        _tmpConstraints = androidx.work.Constraints(_tmpRequiredNetworkRequestCompat,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                        _item = androidx.work.impl.model.WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // The list holds at most 200 items, the bound LIMIT, and it is empty when no
                    // row has state 0.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // WorkManager resetScheduledState
            25 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Writes -1 into schedule_requested_at for every row whose state is not 2, 3 or 5.
                // Afterwards those state-0 rows drop out of branch 19's query and, if they carry
                // trigger blobs, show up in branch 21's.
                val _stmt = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                try {
                    // A single step runs the UPDATE.
                    _stmt.step()
                    // The value getTotalChangedRows reads from the same connection becomes this
                    // branch's result. It is read inside try, before finally closes the statement.
                    androidx.tracing.Trace.getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }

            // Analytics registration: see appModule
            // Payment module registration
            27 -> {
                // Adds five Factory definitions to the given module. Each uses the root scope
                // qualifier and no qualifier of its own, so every lookup runs the definition's
                // lambda again and builds a new instance.
                val module = p1 as Module
                // Mapper and RemoteConfigUseCase get their bodies from awg.analytics.DIKtLambda2
                // with ids 28 and 29. The other three use awg.share.DIKtLambda2 with ids 1 to 3.
                // Both classes share a simple name, so the package decides which body runs.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<awg.feature.payment.domain.Mapper>(ScopeRegistry.rootScopeQualifier, awg.feature.payment.domain.Mapper::class, null, awg.analytics.DIKtLambda2(28), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<RemoteConfigUseCase>(ScopeRegistry.rootScopeQualifier, RemoteConfigUseCase::class, null, awg.analytics.DIKtLambda2(29), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<PayFeatureDelegate>(ScopeRegistry.rootScopeQualifier, PayFeatureDelegate::class, null, DIKtLambda2(1), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<PayUseCase>(ScopeRegistry.rootScopeQualifier, PayUseCase::class, null, DIKtLambda2(2), Kind.Factory)))
                // GPayRepository is registered through DIKtOutline0.m, with the definition as the
                // first argument and the module as the second, rather than through
                // indexPrimaryType directly.
                DIKtOutline0.m(BeanDefinition<GPayRepository>(ScopeRegistry.rootScopeQualifier, GPayRepository::class, null, DIKtLambda2(3), Kind.Factory), module)
                // The branch gives Unit, and its only effect is the module's new definitions.
                Unit
            }

            // ContentNegotiation config and the Json lambda
            else -> ClientConfigBlock(classId).invoke(p1)
        }
    }
}
