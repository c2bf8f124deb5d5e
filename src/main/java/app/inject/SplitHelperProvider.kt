/*
 * Creates a new SplitFeatureFlags from the application and an AppConfiguration on each get(); the
 * module is checked for null but not passed on.
 */
package app.inject

import android.app.Application
import app.configuration.AppConfiguration
import app.featureflags.SplitFeatureFlags
import app.featureflags.StyleableAttrs
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class SplitHelperProvider(
    private val module: StyleableAttrs,
    private val applicationProvider: Provider<Application>,
    private val configurationProvider: Provider<AppConfiguration>
) : Factory<SplitFeatureFlags> {

    override fun get(): SplitFeatureFlags {
        val application = applicationProvider.get()
        val configuration = configurationProvider.get()
        // The null check runs after both providers are queried, so their values are already
        // created even when it throws.
        Objects.requireNonNull(module)
        return SplitFeatureFlags(application, configuration)
    }
}
