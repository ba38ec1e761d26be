package com.bradavex.starcool

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.scanner.ScanState

/** Scans from [main]'s dashboard, which reads the modem it finds, then taps that modem; [wait] runs the app until a condition holds. */
fun scanAndTapFirstModem(main: MainActivity, wait: (() -> Boolean) -> Unit = ::await) {
    main.requireViewById<View>(R.id.scan_button).performClick()
    wait { main.modemConnectionViewModel.modems.singleOrNull()?.state is ScanState.Loaded && main.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(0) != null }
    main.requireViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
}
