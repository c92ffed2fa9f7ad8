/*
 * Keeps a reusable pool of collector slots for a shared flow, guarded by this object's monitor.
 * allocateSlot takes a free slot and creates or doubles the array as needed. freeSlot_ returns a
 * slot and resumes any continuations that freeLocked hands back. Both methods adjust the optional
 * subscriber counter only after leaving the lock.
 */
package flow.shared

import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null

    /**
     *  Number of allocated (!free) slots.
     */
    var nCollectors = 0

    // Index from which the search for a free slot starts
    var nextIndex = 0

    // Lazily created counter of subscribed collectors
    var subscriptionCount: SubscriptionCounter? = null

    /**
     * Creates the counter on first access, seeded with the current nCollectors so that it starts
     * in step with the slots already taken.
     */
    val subscriptionCount_: SubscriptionCounter
        get() = synchronized(this) {
            subscriptionCount ?: SubscriptionCounter(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.setCount(nCollectors)
                subscriptionCount = it
            }
        }

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val subscriptionCount_: SubscriptionCounter?
        val slot = synchronized(this) {
            val freeSlots = when (val ss = slots) {
                null -> (createSlotArray()).also { slots = it }
                else -> when {
                    // A full array is doubled with copyOf; for example, 4 slots with 4 collectors
                    // become 8, and the new entries are null.
                    nCollectors >= ss.size -> ss.copyOf(2 * ss.size).also { slots = it }
                    else -> ss
                }
            }
            var index = nextIndex
            var slot: S
            while (true) {
                // Empty entries get a slot lazily. The scan wraps to 0, and the next search
                // resumes at the saved nextIndex.
                slot = freeSlots[index] ?: createSlot().also { freeSlots[index] = it }
                index++
                if (index >= freeSlots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).tryAllocate(this)) break // break when found and allocated free slot
            }
            nextIndex = index
            nCollectors++
            subscriptionCount_ = subscriptionCount
            slot
        }
        // increments subscription count
        subscriptionCount_?.addCount(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot_(slot: S) {
        val subscriptionCount_: SubscriptionCounter?
        val freeSlotActions = synchronized(this) {
            // Reset next index on the very last reclaimed slot
            if (--nCollectors == 0) nextIndex = 0
            subscriptionCount_ = subscriptionCount
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Continuations are resumed after the lock has been released.
        for (freeSlotAction in freeSlotActions) {
            freeSlotAction?.resume(Unit)
        }
        // decrements subscription count
        subscriptionCount_?.addCount(-1)
    }
}
