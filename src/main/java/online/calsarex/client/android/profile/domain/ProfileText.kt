package online.calsarex.client.android.profile.domain

import st.uboo.android.client.R

/**
 * Text of the profile screen: a literal value, a string resource with args, or a plural.
 */
sealed interface ProfileText {
    data class Literal(val value: String) : ProfileText

    data class Resource @JvmOverloads constructor(val resId: Int, val args: List<Any> = emptyList()) : ProfileText

    data class Plural(val resId: Int, val quantity: Int, val args: List<Any>) : ProfileText {
        /**
         * The quantity both picks the plural form and is its only argument, e.g. 3 gives args [3].
         */
        constructor(quantity: Int) : this(R.plurals.leftDaysLabel, quantity, listOf(quantity))
    }
}
