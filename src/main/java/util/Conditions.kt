package util

/** Holds the condition type that belsaren.restoration.BooleanConditionAdapter adapts a lambda to. */
object Conditions {
    fun interface BooleanCondition {
        fun evaluate(): Boolean
    }
}
