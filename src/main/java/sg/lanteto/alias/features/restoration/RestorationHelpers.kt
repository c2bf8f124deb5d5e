package sg.lanteto.alias.features.restoration

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** A card number as typed, without the spaces that group its digits. */
internal fun CharSequence?.toCardNumber(): String = this?.filterNot { it.isWhitespace() }?.toString().orEmpty()

/** Back to the previous step of the flow. */
internal fun Fragment.onGoBackClicked(fragment: Fragment) {
    fragment.findNavController().navigateUp()
}
