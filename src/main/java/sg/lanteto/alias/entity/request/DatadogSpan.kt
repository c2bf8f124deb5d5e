/*
 * Describes one HTTP request as a Datadog span, and Gson maps the fields to dotted keys such as
 * meta.http.url through SerializedName.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Only the URL, duration, method, span and trace ids, status code, start and resource must be
 * supplied; the remaining fields take fixed defaults.
 */
data class DatadogSpan(
    @SerializedName("meta.http.url")
    val httpUrl: String,
    val duration: Long,
    @SerializedName("meta.http.method")
    val methodName: String,
    @SerializedName("meta.version")
    val version: String = "3.4.4",
    val name: String = "okhttp.request",
    val type: String = "custom",
    @SerializedName("metrics._top_level")
    val metricTopLevel: Int = 1,
    @SerializedName("metrics._sampling_priority_v1")
    val samplingPriority: Int = 1,
    val service: String = "alias.android",
    @SerializedName("span_id")
    val spanId: String,
    @SerializedName("trace_id")
    val traceId: String,
    @SerializedName("meta.http.status_code")
    val statusCode: String,
    val start: Long,
    val resource: String,
    val parentId: String = "0",
    @SerializedName("meta._dd.source")
    val source: String = "android",
)
