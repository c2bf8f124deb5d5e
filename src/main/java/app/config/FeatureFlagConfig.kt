package app.config

/** What SplitFeatureFlags needs: the Split SDK key ("localhost" reads the flag file shipped with the app). */
interface FeatureFlagConfig {
    val apiKey: String
}
