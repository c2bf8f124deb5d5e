package app.report

import G5.q_2
import Y6.d0_2
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder

class ReportPathHelper : IClientReportRecorder {

    override fun recordLostEvent(event: DiscardReason, sentryKey: DataCategory) {
    }

    override fun recordLostEnvelope(event: DiscardReason, hint: SentryEnvelope) {
    }

    override fun attachReportToEnvelope(hint: SentryEnvelope): SentryEnvelope {
        return hint
    }

    override fun recordLostEnvelopeItem(event: DiscardReason, metrics: SentryEnvelopeItem) {
    }

    fun addPoint(x: Float, y: Float, z: Float, pt: PointPath) {
        pt.addPoint(x, 0f)
    }

    companion object {
        // Attribute resource id array.
        @JvmField
        val ATTRS = intArrayOf(2130969637)
    }
}

// Returns this with its Y6.l attribute replaced by one holding the given segments.
fun d0_2.withPathSegments(segments: j6.h_2): d0_2 {
    // Identity check: if the same segments instance is already attached, this is returned
    // untouched and nothing is rebuilt.
    if (Y6.m_2.a(this) === segments) {
        return this
    }

    var working2 = this

    // Any existing segment node is taken off first, so the result never holds two; if s yields
    // null, the original value is kept.
    val segmentNode = Y6.m_2.b(this)
    if (segmentNode != null) {
        working2 = this.s(segmentNode) ?: this
    }

    // Empty segments leave the node removed and add no empty Y6.l.
    return if (!segments.iterator().hasNext() && segments.isEmpty()) {
        working2
    } else {
        working2.q(Y6.l(segments))
    }
}

// Returns the empty value for no segments, else one holding a Y6.l of them.
fun j6.h_2.fromPathSegments(): d0_2 {
    // No segments maps to d0_2.h() rather than a wrapped empty Y6.l.
    return if (isEmpty()) {
        d0_2.h()
    } else {
        d0_2.n.f(q_2.C(Y6.l(this)))
    }
}
