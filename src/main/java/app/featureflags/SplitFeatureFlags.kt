/*
 * Holds feature-flag values fetched from a Split client for the current user, with platform,
 * client id and a numeric app version sent as targeting attributes. reinitialize builds a client,
 * local or remote depending on the api key, and registers two ready events. Each event copies the
 * treatments and configs into this class's maps, and the final ready event then destroys the
 * client. The getters read only those maps, so until reinitialize has run and an event has fired,
 * flags read false and config values read null.
 */
package app.featureflags

import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactory
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.SplitFactoryImpl
import io.split.android.client.SplitResult
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import io.split.android.client.localhost.LocalhostSplitFactory
import android.app.Application
import app.client.ClientIdProvider
import app.config.FeatureFlagConfig

class SplitFeatureFlags(private val application: Application, private val config: FeatureFlagConfig) {
    /**
     * Set by reinitialize; the isInitialized check there covers the first call, when no client
     * exists yet.
     */
    private lateinit var instance: SplitClient
    /**
     * Replaced as a whole by the ready callbacks; reinitialize also clears it.
     */
    private var treatments = mutableMapOf<String, String>()
    private var treatmentConfigs: Map<String, SplitResult> = mutableMapOf<String, SplitResult>()

    /**
     * Sent with every treatment lookup; built once in init and never changed.
     */
    private var attributes: Map<String, Any> = mapOf()
    /**
     * Flags fetched as plain treatments, read as on when the value is exactly "on".
     */
    private val featureList = listOf("linkpass_alias_myinfo_feature", "alias-link-refreshed-cards", "alias-myinfo-enhancement", "nfc-preference")
    /**
     * Flags whose result carries a JSON config string, parsed by the two getters below.
     */
    private val featureListWithConfig = listOf("alias-myinfo-client-id", "alias-myinfo-callback-domain")

    private val gson = com.google.gson.Gson()

    init {
        val clientId = ClientIdProvider.clientId()
        // major * 100000 + minor * 100 + patch, or Int.MAX_VALUE when the version can't be parsed
        val version: Int = try {
            // For example, "3.4.4" gives 3*100000 + 4*100 + 4 = 300404, while a string with fewer
            // than three parts or a non-numeric part throws and lands in the catch.
            val (major, minor, patch) = "3.4.4".split(".")
            major.toInt() * 100000 + minor.toInt() * 100 + patch.toInt()
        } catch (e: Exception) {
            Int.MAX_VALUE
        }
        attributes = mapOf(
            "platform" to "android",
            "client_id" to clientId,
            "alias_version_number" to version,
        )
    }


    /**
     * The config of the stored SplitResult is a JSON object string, and only its "domain" key is
     * read. The result is null while no ready event has stored this flag or its config is null.
     */
    fun getCallbackDomain(): String? {
        val myInfoCallbackConfigString = treatmentConfigs["alias-myinfo-callback-domain"]?.config()
        return if (myInfoCallbackConfigString != null) {
            gson.fromJson(myInfoCallbackConfigString, Map::class.java)["domain"] as String?
        } else {
            null
        }
    }

    /**
     * Same lookup as getCallbackDomain, reading the "client_id" key of the other config flag.
     */
    fun getClientId(): String? {
        val myInfoClientIdConfigString = treatmentConfigs["alias-myinfo-client-id"]?.config()
        return if (myInfoClientIdConfigString != null) {
            gson.fromJson(myInfoClientIdConfigString, Map::class.java)["client_id"] as String?
        } else {
            null
        }
    }

    /**
     * Any value other than exactly "on" reads as false, including a missing entry before the
     * client is ready.
     */
    val isLinkRefreshedCards: Boolean get() {
        return treatments["alias-link-refreshed-cards"]  == "on"
    }

    val isMyInfoEnhancement: Boolean get() {
        return treatments["alias-myinfo-enhancement"]  == "on"
    }

    fun isNfcPreference(): Boolean {
        return treatments["nfc-preference"] == "on"
    }

    fun reinitialize(userId: String?) {
        // Flushes the previous client's pending data and shuts it down before a new one replaces
        // it.
        if (this::instance.isInitialized) {
            instance.flush()
            instance.destroy()
        }
        // Flag getters return false from here until the new client reports ready.
        treatments.clear()
        // with makes the built default config the receiver, so this inside the block is that
        // config, and it is passed to both factory types.
        with(SplitClientConfig.builder().build()) {
            val apiKey = config.apiKey
            // A null user id is evaluated under the fixed key "GUEST".
            val key = Key(userId ?: "GUEST")
            val context = application.applicationContext
            // "localhost" as api key selects the local factory
            val splitFactory: SplitFactory = synchronized(SplitFactoryBuilder::class.java) {
                if ("localhost" == apiKey) {
                    LocalhostSplitFactory(key.matchingKey(), context, this)
                } else {
                    SplitFactoryImpl(apiKey, key, this, context)
                }
            }
            instance = splitFactory.client()
            // Gives early values from cached definitions; SDK_READY later overwrites both maps.
            instance.on(SplitEvent.SDK_READY_FROM_CACHE, object: SplitEventTask() {
                override fun onPostExecution(client: SplitClient) {
                    treatments = client.getTreatments(featureList, attributes)
                    treatmentConfigs = client.getTreatmentsWithConfig(featureListWithConfig, attributes)
                }
            })
            instance.on(SplitEvent.SDK_READY, object: SplitEventTask() {
                override fun onPostExecution(client: SplitClient) {
                    treatments = client.getTreatments(featureList, attributes)
                    treatmentConfigs = client.getTreatmentsWithConfig(featureListWithConfig, attributes)
                    // After copying, the client is flushed and destroyed, so later reads come only
                    // from the copied maps. (The client that got ready: by now [instance] may be a
                    // newer one, made by a reinitialize.)
                    client.flush()
                    client.destroy()
                }
            })
        }
    }

}
