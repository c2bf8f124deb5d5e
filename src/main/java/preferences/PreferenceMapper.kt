package preferences

import androidx.annotation.StringRes
import sg.lanteto.alias.R

/**
 * The notification categories, numbered from 1: each one's slug (its key in the profile's
 * `preferences`) and its title. Category 3 is the email list.
 */
object PreferenceMapper {
    private val SLUGS = arrayOf("promotions", "account-updates", "newsletter", "rewards", "orders", "surveys")
    private val TITLES = intArrayOf(
        R.string.preference_promotions, R.string.preference_account_updates, R.string.email_list_name,
        R.string.preference_rewards, R.string.preference_orders, R.string.preference_surveys,
    )

    fun slugs(): List<String> = SLUGS.toList()

    fun slug(category: Int): String = SLUGS[category - 1]

    @StringRes
    fun titleRes(category: Int): Int = TITLES[category - 1]
}
