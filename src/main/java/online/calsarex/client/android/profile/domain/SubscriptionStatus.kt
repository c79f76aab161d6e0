package online.calsarex.client.android.profile.domain

// The order is the one the mappers' ordinal switches read.
enum class SubscriptionStatus { GUEST, TRIAL, PREMIUM, EXPIRED, GPAY }
