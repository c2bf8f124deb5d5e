/*
 * Reports a field as valid while it is focused; otherwise passes its validity through.
 */
package formvalidation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class FormValidator {
    fun isValidWhenNotFocused(isValid: Flow<Boolean>, isFocused: Flow<Boolean>): Flow<Boolean> =
        combine(isValid, isFocused) { valid, focused -> valid || focused }
}
