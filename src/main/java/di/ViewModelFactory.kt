package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds every view model of the app: each constructor parameter is the graph's instance of its
 * type (the application, the repositories, the session, the feature flags).
 */
class ViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.single()
        val arguments = constructor.parameterTypes.map(component::provide).toTypedArray()
        return modelClass.cast(constructor.newInstance(*arguments))!!
    }
}
