/*
 * Emits, for each string from the source, whether its length reaches minLength.
 */
package formvalidation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MinLengthFlow(
    private val source: Flow<String>,
    private val minLength: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MinLengthFlowCollector(collector, minLength))
    }

    internal class MinLengthFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val minLength: Int
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The bound is inclusive: with minLength 3, "abc" gives true and "ab" false; a
            // minLength of 0 or less makes every value true.
            downstream.emit(value.length >= minLength)
        }
    }
}
