package app.configuration

import android.app.Application
import app.featureflags.SplitFeatureFlags

/** The host's configuration with the MyInfo client settings that arrive as Split feature-flag configs. */
class AppConfigurationImpl(
    application: Application,
    private val configuration: AppConfiguration,
    private val splitHelper: SplitFeatureFlags,
) : AppConfiguration by configuration {
    fun getMyInfoClientId(): String? = splitHelper.getClientId()

    fun getMyInfoCallbackDomain(): String? = splitHelper.getCallbackDomain()
}
