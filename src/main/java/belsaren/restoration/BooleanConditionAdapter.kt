/*
 * Wraps a Kotlin lambda as a BooleanCondition whose evaluate calls the lambda; equality and hash
 * follow the wrapped function, so two adapters around the same lambda compare equal.
 */
package belsaren.restoration

import kotlin.jvm.internal.FunctionAdapter
import util.Conditions.BooleanCondition

/**
 * Helper class which adapts a function to a BooleanCondition.
 */
class BooleanConditionAdapter(private val condition: () -> Boolean) : BooleanCondition, FunctionAdapter {
    override fun equals(other: Any?) =
        other is BooleanCondition && other is FunctionAdapter && this.condition == other.getFunctionDelegate()

    override fun hashCode() = this.condition.hashCode()

    override fun getFunctionDelegate(): Function<*> = this.condition

    override fun evaluate(): Boolean = this.condition.invoke()
}
