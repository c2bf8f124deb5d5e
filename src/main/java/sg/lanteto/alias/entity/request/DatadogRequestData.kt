/*
 * Bundles a list of Datadog spans with an environment name.
 */
package sg.lanteto.alias.entity.request

data class DatadogRequestData(
    val spans: List<DatadogSpan>,
    val env: String
)
