package app.util

/** Holds the condition type that profile.BooleanLambdaAdapter adapts a lambda to. */
object Conditions {
    fun interface BooleanCondition {
        fun invoke(): Boolean
    }
}
