/*
 * Checks that LimitQueue keeps only the newest items up to its limit, always holds the newest even
 * with a limit of 0, and throws NoSuchElementException when the first or last item of an empty
 * queue is read.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class LimitQueueTest {

    @Test
    fun offerPastLimitDropsOldest() {
        val queue = LimitQueue<Int>(3)
        for (i in 1..4) queue.offer(i)

        assertEquals(3, queue.size())
        // Offering 1 to 4 into a limit of 3 drops 1, leaving index 0 as the oldest kept.
        assertEquals(listOf(2, 3, 4), (0..2).map { queue[it] })
        assertEquals(2, queue.getFirst())
        assertEquals(4, queue.getLast())
    }

    @Test
    fun limitOfZeroKeepsOnlyNewest() {
        // A limit of 0 still keeps one item, the last offered.
        val queue = LimitQueue<String>(0)
        queue.offer("a")
        queue.offer("b")

        assertEquals(1, queue.size())
        assertEquals("b", queue[0])
    }

    @Test
    fun firstAndLastOfEmptyQueueThrow() {
        val queue = LimitQueue<String>(3)

        for (read in listOf({ queue.getFirst() }, { queue.getLast() })) {
            try {
                read()
                // This is thrown only if read() returned normally; an AssertionError is not caught
                // by the NoSuchElementException handler, so it fails the test.
                throw AssertionError("no exception")
            } catch (expected: NoSuchElementException) {
            }
        }
    }
}
