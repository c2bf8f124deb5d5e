/*
 * Assembles an AppConfigurationImpl from the application, a base AppConfiguration and the split
 * feature flags, each pulled from its provider on every get() call.
 */
package app.inject

import android.app.Application
import app.configuration.AppConfiguration
import app.configuration.AppConfigurationImpl
import app.featureflags.StyleableAttrs
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class ConfigurationProvider(
    private val module: StyleableAttrs,
    private val applicationProvider: Provider<Application>,
    private val configurationProvider: Provider<AppConfiguration>,
    private val splitHelperProvider: Provider<app.featureflags.SplitFeatureFlags>
) : Factory<app.configuration.AppConfigurationImpl> {

    override fun get(): app.configuration.AppConfigurationImpl {
        val application = applicationProvider.get()
        val baseConfiguration = configurationProvider.get()
        val splitHelper = splitHelperProvider.get()
        // Throws NullPointerException when no module was given, but only after all three providers
        // have already been asked for their values.
        Objects.requireNonNull(module)

        return AppConfigurationImpl(application, baseConfiguration, splitHelper)
    }
}
