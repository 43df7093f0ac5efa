/*
 * Checks the completion rules of a task through the members of d: listeners added before and after
 * completion, reading the result or the exception, completing twice, and g's helpers on both
 * outcomes. JUnit builds a new TaskTest for each test, so every test starts with a fresh task and
 * zeroed counters.
 */
package com.google.android.gms.b

import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskTest {

    private val task = o<String>()
    private var successes = 0
    private var failures = 0

    /**
     * Adds one success and one failure listener on f.b, which runs each runnable at once on the
     * calling thread, so the counters can be read right after completion.
     */
    private fun listen() {
        task.a(f.b, b_2<String> { successes++ })
        task.a(f.b, a_2 { failures++ })
    }

    @Test
    fun resultRunsEachSuccessListenerOnce() {
        listen()
        // Reading the result before completion is expected to throw IllegalStateException with
        // this exact message.
        assertEquals("Task is not yet complete", assertThrows(IllegalStateException::class.java) { task.c() }.message)
        task.a("amo")
        listen()
        // listen ran once before and once after completion, so 2 and 0 means each success
        // listener, even one added late, ran exactly once and no failure listener ran.
        assertEquals(listOf(2, 0), listOf(successes, failures))
        assertTrue(task.a() && task.b())
        assertEquals("amo", g.a(task))
    }

    @Test
    fun exceptionRunsEachFailureListenerOnceAndIsRethrown() {
        val exception = RuntimeException("no")
        listen()
        task.a(exception)
        listen()
        assertEquals(listOf(0, 2), listOf(successes, failures))
        // The original exception is expected as the cause both times, checked by identity: c_2
        // from c() and ExecutionException from g.a.
        assertSame(exception, assertThrows(c_2::class.java) { task.c() }.cause)
        assertSame(exception, assertThrows(ExecutionException::class.java) { g.a(task) }.cause)
    }

    @Test
    fun completingTwiceFails() {
        task.a("amo")
        // Neither a second result nor an exception may replace the first one, and c() must still
        // return the first.
        assertEquals("Task is already complete", assertThrows(IllegalStateException::class.java) { task.a("amas") }.message)
        assertEquals("Task is already complete", assertThrows(IllegalStateException::class.java) { task.a(Exception()) }.message)
        assertEquals("amo", task.c())
    }

    @Test
    fun awaitingListenerIsReleasedByEitherOutcome() {
        val other = o<String>()
        // Makes one g.a_2(0) per task and hands it to g.a with that task; the destructured pair
        // follows the order of listOf(task, other).
        listOf(task, other).map { t -> g.a_2(0).also { g.a(t, it) } }.let { (onResult, onException) ->
            task.a("amo")
            other.a(Exception())
            // Both counts must be 0 after one task succeeds and the other fails.
            assertEquals(listOf(0L, 0L), listOf(onResult.a.count, onException.a.count))
        }
    }
}
