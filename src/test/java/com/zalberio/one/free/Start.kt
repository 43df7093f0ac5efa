package com.zalberio.one.free

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: runs MainActivity in Robolectric, lets it settle and prints what its screen
 * shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Same start as the tests. settle makes the printed screen include the unlock answer.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        println("=== ${activity.javaClass.simpleName} ===")
        texts(activity.window.decorView).forEach { println(it) }
    }
}
