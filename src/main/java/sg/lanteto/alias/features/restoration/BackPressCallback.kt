/*
 * An enabled back-press callback whose empty handler consumes back presses.
 */
package sg.lanteto.alias.features.restoration

import androidx.activity.OnBackPressedCallback

class BackPressCallback internal constructor() : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
