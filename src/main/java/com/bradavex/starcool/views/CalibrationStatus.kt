package com.bradavex.starcool.views

/*
    State of a long device operation as its progress screen shows it.
*/
enum class CalibrationStatus {
    Ongoing,
    Done,
    Stopped
}
