package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Holds the last value a collector passed on. */
class ObjectHolder {
    @JvmField var value: Any? = UNSET

    companion object {
        @JvmField val UNSET = Any()
    }
}

/** Kind 1 passes a value on only when it differs from the last one held in [holder]. */
class RefTrackingCollector(@JvmField val kind: Int) : FlowCollector<Any?> {
    lateinit var holder: ObjectHolder
    lateinit var downstream: FlowCollector<Any?>

    override suspend fun emit(value: Any?) {
        if (holder.value != value) {
            holder.value = value
            downstream.emit(value)
        }
    }
}
