/*
 * Builds a ViewModel by scanning the initializers for one whose class equals the requested class
 * exactly; subclasses do not match.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory (private vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // every matching initializer runs; the last one decides the result
        initializers.forEach {
            if (modelClass == it.clazz) {
                // If the lambda's result is not a T, the safe cast yields null and overwrites any
                // earlier match.
                viewModel = it.initializer.invoke(extras) as? T?
            }
        }
        // Having no match, or only null results, throws.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
