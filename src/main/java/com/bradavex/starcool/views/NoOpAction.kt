package com.bradavex.starcool.views

/*
    No-op action.
    To be used for defaulting secondary option action.
*/
internal object NoOpAction : () -> Unit {
    private fun doNothing() { }

    override fun invoke() {
        doNothing()
    }
}
