package awg.notification.core

import android.content.Context

/** Holds the context against which NotificationPublisher checks that it may post. */
class NotificationPermissionChecker(@JvmField val context: Context)
