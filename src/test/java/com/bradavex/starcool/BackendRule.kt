package com.bradavex.starcool

import backend.BackendStandIn
import org.junit.rules.ExternalResource

/** The backend stand-in for a test class (as its @ClassRule) or for each test (@Rule), with the app pointed at it. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.startForApp()
    }

    override fun after() = server.stopForApp()
}
