/*
 * Tab choices read from the PARAM_DEFAULT_TAB extra; @Keep preserves their names.
 */
package sg.lanteto.alias.features.manageprofile

import androidx.annotation.Keep

@Keep
enum class DefaultTabNavigation {
    PROFILE, BELSAREN, NOTIFICATIONS, SETTINGS
}
