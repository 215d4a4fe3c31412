package com.qb.scan

import org.junit.Before
import org.junit.BeforeClass

/** A test of the app on the server stand-in (started before the App), on a host with network. */
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reading the lazy property starts the server before any App of this class is created.
            AppDriver.server
        }
    }

    /**
     * Every test starts online, so a test that went offline does not affect the next one.
     */
    @Before
    fun online() = AppDriver.network(online = true)
}
