package unnamed

import java.util.LinkedList

class LimitQueue<E>(val limit: Int) {

    private val queue = LinkedList<E>()

    // Drops the oldest element once the limit is reached
    fun offer(e: E) {
        // A limit of zero or less still keeps one element.
        if (queue.size >= limit) queue.poll()
        queue.offer(e)
    }

    operator fun get(position: Int): E = queue[position]

    /**
     * Throws NoSuchElementException when empty, as does getFirst.
     */
    fun getLast() = queue.last

    fun getFirst() = queue.first

    fun size() = queue.size
}
