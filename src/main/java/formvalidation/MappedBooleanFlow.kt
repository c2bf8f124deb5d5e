/*
 * Maps each nullable text value from a source flow to a Boolean through a caller-supplied
 * predicate, emitting one result per source value.
 */
package formvalidation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlow(
    private val source: Flow<CharSequence?>,
    private val transform: (CharSequence?) -> Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the source anew through a fresh wrapping collector.
        source.collect(MappedBooleanFlowCollector(collector, transform))
    }

    internal class MappedBooleanFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val transform: (CharSequence?) -> Boolean,
    ) : FlowCollector<CharSequence?> {
        override suspend fun emit(value: CharSequence?) {
            downstream.emit(transform(value))
        }
    }
}
