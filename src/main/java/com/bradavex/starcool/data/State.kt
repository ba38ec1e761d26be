/*
 * Repository status values; only Failure carries data, the thrown exception.
 */
package com.bradavex.starcool.data

sealed class State {
    class Failure(val exception: Throwable) : State()
    object Idle : State()
    object Loading : State()
    object Content : State()
}
