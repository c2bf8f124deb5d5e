package analytics

/** The analytics tracker the profile names; this module sends nothing. */
object AnalyticsTracker
