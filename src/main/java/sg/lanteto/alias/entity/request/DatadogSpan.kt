package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Callers must supply the URL, method, duration, ids, status code, start and resource; the rest
 * have fixed defaults.
 */
data class DatadogSpan(
    @JsonKeyAnnotation("meta.http.url")
    val httpUrl: String,
    val duration: Long,
    @JsonKeyAnnotation("meta.http.method")
    val methodName: String,
    @JsonKeyAnnotation("meta.version")
    val version: String = "3.4.4",
    val name: String = "okhttp.request",
    val type: String = "custom",
    @JsonKeyAnnotation("metrics._top_level")
    val metricTopLevel: Int = 1,
    @JsonKeyAnnotation("metrics._sampling_priority_v1")
    val samplingPriority: Int = 1,
    val service: String = "alias.android",
    @JsonKeyAnnotation("span_id")
    val spanId: String,
    @JsonKeyAnnotation("trace_id")
    val traceId: String,
    @JsonKeyAnnotation("meta.http.status_code")
    val statusCode: String,
    val start: Long,
    val resource: String,
    val parentId: String = "0",
    @JsonKeyAnnotation("meta._dd.source")
    val source: String = "android",
)
