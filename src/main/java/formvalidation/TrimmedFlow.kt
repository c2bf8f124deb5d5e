package formvalidation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrimmedFlow(
    private val source: Flow<CharSequence?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TrimmedFlowCollector(collector))
    }

    internal class TrimmedFlowCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<CharSequence?> {
        /**
         * Emits the text with leading and trailing whitespace removed, e.g. "  ab " becomes "ab";
         * null becomes "".
         */
        override suspend fun emit(value: CharSequence?) {
            downstream.emit(value?.toString().orEmpty().trim())
        }
    }
}
