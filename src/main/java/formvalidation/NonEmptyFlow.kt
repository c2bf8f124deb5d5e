/*
 * Emits, for each text value from the source, whether it holds any non-whitespace character.
 */
package formvalidation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFlow(
    private val source: Flow<CharSequence>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonEmptyFlowCollector(collector))
    }

    internal class NonEmptyFlowCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<CharSequence> {
        override suspend fun emit(value: CharSequence) {
            // Whitespace-only text counts as empty: "  " trims to "" and gives false, while " a "
            // gives true.
            downstream.emit(value.toString().trim().isNotEmpty())
        }
    }

}
