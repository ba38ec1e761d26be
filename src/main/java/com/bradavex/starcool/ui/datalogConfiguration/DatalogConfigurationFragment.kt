/*
 * Lets the user pick how much of the datalog to request, turns the choice into a
 * Container.LogQuery, gives it to ModemConnectionViewModel and then navigates to the advisory
 * screen in Datalog loading mode. The range field holds the chosen option and startDate holds the
 * picked day. The option buttons only set range and show or hide the picker. The query is built
 * only when confirm is pressed, so every period ends at that moment. Every handler reads binding,
 * so none can run before onCreateView has set it.
 */
package com.bradavex.starcool.ui.datalogConfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.util.DeviceUtils
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DatePickerFormBinding
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DatalogConfigurationFragment : HiltDatalogConfigurationFragment() {

    @Inject
    lateinit var modemConnectionViewModel: ModemConnectionViewModel

    private lateinit var binding: DatePickerFormBinding
    /**
     * Holds the moment the fragment was created until the picker reports a change, so choosing
     * SinceDate without touching the picker starts the period then.
     */
    private var startDate: Date = Date()
    private var range: DatalogRange = DatalogRange.AllTime

    /**
     * Calendar.add clamps the day of month, so shifting 31 March back one month gives the last day
     * of February.
     */
    private fun shiftDate(date: Date, field: Int = Calendar.YEAR, amount: Int = 0): Date {
        val c = Calendar.getInstance();
        c.time = date;
        c.add(field, amount);
        return c.getTime();
    }

    private fun selectAllTime(view: View) {
        updateRange(DatalogRange.AllTime)
    }

    private fun selectLastMonth(view: View) {
        updateRange(DatalogRange.LastMonth)
    }

    private fun selectLastSixMonths(view: View) {
        updateRange(DatalogRange.LastSixMonths)
    }

    private fun selectSinceDate(view: View) {
        updateRange(DatalogRange.SinceDate)
    }

    /**
     * DatePicker and Calendar both count months from zero, so month needs no adjustment.
     */
    private fun onDatePicked(view: DatePicker, year: Int, month: Int, day: Int) {
        var c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        // Reset hour and minute so the range starts at the beginning of the picked day
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        startDate = c.time
    }

    /**
     * On tablets only the navigation back stack is popped; on other devices the whole hosting
     * activity is finished.
     */
    private fun onBackClicked(navController: NavController, view: View) {
        if (DeviceUtils.isTablet(requireContext())) {
            navController.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun onShowDatalogClicked(navController: NavController, view: View) {
        val now = Date();

        // Because DatalogRange is sealed, this when is exhaustive without an else. Relative ranges
        // count back from now, so LastSixMonths confirmed on 15 August starts on 15 February.
        val query = when (range) {
            DatalogRange.AllTime -> Container.LogQuery.All
            DatalogRange.SinceDate -> Container.LogQuery.Period(startDate, now)
            DatalogRange.LastSixMonths -> Container.LogQuery.Period(shiftDate(now, Calendar.MONTH, -6), now)
            DatalogRange.LastMonth -> Container.LogQuery.Period(shiftDate(now, Calendar.MONTH, -1), now)
        }
        modemConnectionViewModel.setDatalogQuery(query);

        navController.navigate(
            DatalogConfigurationFragmentDirections.actionDatalogConfigurationToNavigationAdvisory(
                BluetoothLoadingMode.Datalog
            )
        )
    }

    /**
     * Switching away from SinceDate keeps startDate, so a later return to SinceDate reuses the
     * last picked day.
     */
    private fun updateRange(value: DatalogRange) {
        binding.datePicker.visibility = if (value == DatalogRange.SinceDate) {
            View.VISIBLE
        } else { View.GONE }
        range = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears any query set on an earlier visit before a new range is chosen.
        modemConnectionViewModel.setDatalogQuery(null)
        val navController = findNavController()

        binding = DatePickerFormBinding.inflate(inflater, container, false)


        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        binding.contextBar.listener = activity as? BaseActivity
        binding.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
        // Button names do not follow the order of ranges: optionTwo is SinceDate, optionThree is
        // LastSixMonths and optionFour is LastMonth.
        binding.optionOne.setOnClickListener{ selectAllTime(it) }
        binding.optionFour.setOnClickListener{ selectLastMonth(it) }
        binding.optionThree.setOnClickListener{ selectLastSixMonths(it) }
        binding.optionTwo.setOnClickListener{ selectSinceDate(it) }

        var currentDateTime = Date().time

        var cal = Calendar.getInstance();
        binding.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // Blocks future days, so a SinceDate period never starts after the confirmation time.
        binding.datePicker.maxDate = currentDateTime
        binding.datePicker.visibility = View.GONE
        // The listener is registered after updateDate, so that first update never reaches
        // onDatePicked.
        binding.datePicker.setOnDateChangedListener { view: DatePicker, year: Int, month: Int, day: Int -> onDatePicked(view, year, month, day) }

        binding.cancelButton.setOnClickListener{ onBackClicked(navController, it) }
        binding.confirmButton.setOnClickListener{ onShowDatalogClicked(navController, it) }



        return binding.root
    }

    private sealed interface DatalogRange {
        object AllTime : DatalogRange;
        object SinceDate : DatalogRange;
        object LastSixMonths : DatalogRange;
        object LastMonth : DatalogRange;
    }
}
