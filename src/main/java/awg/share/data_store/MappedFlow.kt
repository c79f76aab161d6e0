package awg.share.data_store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// classId selects which repository value the collector maps each item to
class MappedFlow(private val flow: Flow<Any?>, private val repository: DataStoreRepository,
                 private val classId: Int)
                 : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect re-collects the upstream flow, so items reach the caller only through
        // MappedFlowCollector.
        flow.collect(MappedFlowCollector(collector,repository,classId))
    }
}
