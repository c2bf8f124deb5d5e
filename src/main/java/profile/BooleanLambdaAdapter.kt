package profile

import app.util.Conditions.BooleanCondition
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges lambda [() -> Boolean] to the BooleanCondition interface by delegating all method implementations to the
 * lambda.
 */
class BooleanLambdaAdapter(private val function: () -> Boolean) : BooleanCondition, FunctionAdapter {

    /**
     * Two adapters wrapping the same lambda compare equal, and hashCode uses that lambda too, so
     * equals and hashCode agree.
     */
    override fun equals(other: Any?) =
        other is BooleanCondition && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun invoke() = function()
}
