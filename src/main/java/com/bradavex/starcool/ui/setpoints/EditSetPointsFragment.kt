/*
 * Shows a container's set points (temperature, relative humidity, oxygen, carbon dioxide and
 * cold-treatment values) and lets the user edit them. onCreateView first loads the current
 * connection history into setPointValues, then sets input ranges, fills the views and attaches the
 * edit, save, toggle and select-list listeners in a fixed order. Each save clamps the input,
 * writes the parsed value into setPointValues, closes edit mode and redraws every field through
 * populateFieldValues. A running-mode change goes out to a select-list screen, and its result
 * comes back through the back-stack saved state, where selectCallback applies it. The helpers in
 * the companion object let lambdas and listeners reach the private state of the fragment they are
 * given.
 */
package com.bradavex.starcool.ui.setpoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.SetPointScreenBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container.RunningMode
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationConstants
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationViewModel
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.formatOneDecimal
import com.bradavex.starcool.views.toSubscriptFormula
import com.bradavex.starcool.views.setPointEditViews.SetPointEditFieldStandardView
import com.bradavex.starcool.views.setPointEditViews.SetPointEditNumberSelectView
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * Hilt entry point, so ModemConnectionViewModel is injected before onCreateView reads it; also
 * receives the context bar's Close option through ActionListener.
 */
@AndroidEntryPoint
class EditSetPointsFragment : BaseSetPointsFragment(), ContextBarView.ActionListener {

    /**
     * Working copy of the set points that every edit writes into. It is assigned only inside
     * loadConnectionHistory, when a current history exists, and every later setup step reads it,
     * so that load has to run first.
     */
    private lateinit var setPointValues: SetPoints.SetPointData
    private lateinit var navController: NavController

    /**
     * Assigned in onCreateView; every view access goes through requireBinding, which asserts it is
     * non-null.
     */
    private var binding: SetPointScreenBinding? = null
    /**
     * Set by openRunningModeSelect just before it navigates, and invoked by the saved-state
     * observer in onCreateView with the index picked in the select list.
     */
    var selectCallback: ((Int) -> Unit)? = null

    @Inject
    lateinit var viewModel: ModemConnectionViewModel
    private var containerId: String? = null

    private var lastCalibrationTime: LocalDateTime? = null

    /**
     * Scoped to the activity, so its selectedDates are the same instance the sensor-calibration
     * screen sees and they outlive this fragment's view.
     */
    private val sensorCalibrationViewModel: SensorCalibrationViewModel by activityViewModels()

    /**
     * Lower bound for every temperature-type input. It stays -30 unless loadConnectionHistory sees
     * the STAR_FREEZE alarm type and sets -60, so it must be set before configureInputTypes runs.
     */
    private var minTemperature: Int = -30;


    /**
     * Collects the eight editable views (four standard fields and four cold-treatment containers)
     * and gives each input field a click listener that passes the field, this fragment and the
     * clicked view to func. Any earlier click listener on those views is replaced.
     */
    private fun callOnAllInputFields(func: (SetPointEditView, EditSetPointsFragment, View) -> Unit) {
        // @formatter:off
        val inputFields = arrayOf(
            requireBinding().setPointField1,
            requireBinding().setPointField2,
            requireBinding().setPointField3,
            requireBinding().setPointField4,
            requireBinding().multiFieldView.durationContainer,
            requireBinding().multiFieldView.treatmentLimitContainer,
            requireBinding().multiFieldView.treatmentSetpointContainer,
            requireBinding().multiFieldView.newSetpointContainer
        )
        for(field in inputFields) {
            field.getInputField().setOnClickListener { view -> func(field, this, view) }
        }
        // @formatter:on
    }

    /**
     * A tap flips the field between display and edit mode. Fields with a toggle ignore taps while
     * the toggle is off, and disabled fields ignore them always. On entering edit mode the scroll
     * container brings the input into view.
     */
    private fun setupFieldClickListeners() {
        callOnAllInputFields { field, fragment, view ->
            if(field.getHasToggle()) {
                // A field that reports a toggle but returns none is treated like a field whose
                // toggle is off, and the tap is ignored.
                val fieldToggle = field.getToggle() ?: return@callOnAllInputFields

                if(!fieldToggle.isChecked()) {
                    return@callOnAllInputFields
                }
            }

            if(!field.isDisabled()) {
                field.setEditMode(!field.getEditMode())
                if(field.getEditMode())
                    requireBinding().scrollContainer.scrollToDescendant(field.getInput())
            }
        }
    }

    /**
     * Wires the confirm button of each of the eight inputs to its own save function. Every save
     * does the same three steps: clamp the input, parse the stored string into setPointValues,
     * then close edit mode and redraw.
     */
    private fun setupSaveListeners() {
        // Redraws every field from setPointValues, not just the edited one, so a saved value shows
        // up in the display text at once.
        val saveNewValue = { targetEditField: SetPointEditView ->
            targetEditField.setEditMode(false)
            refreshValues(this)
        }

        fun saveTemperature(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().setPointField1.getInput().getClampedNumberValueString()
            fragment.setPointValues.temperatureValue = fragment.requireBinding().setPointField1.getInput().numberValueString.toDouble()
            saveNewValue(fragment.requireBinding().setPointField1)
        }

        fun saveRelativeHumidity(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().setPointField2.getInput().getClampedNumberValueString()
            // Humidity is kept as a whole number, matching the WholeNumber input type set for this
            // field in configureInputTypes.
            fragment.setPointValues.relativeHumidityValue = fragment.requireBinding().setPointField2.getInput().numberValueString.toInt()
            saveNewValue(fragment.requireBinding().setPointField2)
        }

        fun saveOxygen(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().setPointField3.getInput().getClampedNumberValueString()
            fragment.setPointValues.oxygenValue = fragment.requireBinding().setPointField3.getInput().numberValueString.toDouble()
            saveNewValue(fragment.requireBinding().setPointField3)
        }

        fun saveCarbonDioxide(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().setPointField4.getInput().getClampedNumberValueString()
            fragment.setPointValues.carbonDioxideValue = fragment.requireBinding().setPointField4.getInput().numberValueString.toDouble()
            saveNewValue(fragment.requireBinding().setPointField4)
        }

        fun saveDuration(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().multiFieldView.durationContainer.getInput().getClampedNumberValueString()
            // The cold-treatment values are stored as the raw string, not parsed. When
            // coldTreatment is null (toggle off) the safe call skips the write, but the field
            // still leaves edit mode and the screen redraws.
            fragment.setPointValues.coldTreatment
                ?.duration = fragment.requireBinding().multiFieldView.durationContainer.getInput().numberValueString
            saveNewValue(fragment.requireBinding().multiFieldView.durationContainer)
        }

        fun saveTreatmentLimit(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().multiFieldView.treatmentLimitContainer.getInput().getClampedNumberValueString()
            fragment.setPointValues.coldTreatment
                ?.treatmentLimit = fragment.requireBinding().multiFieldView.treatmentLimitContainer.getInput().numberValueString
            saveNewValue(fragment.requireBinding().multiFieldView.treatmentLimitContainer)
        }

        fun saveTreatmentSetpoint(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().multiFieldView.treatmentSetpointContainer.getInput().getClampedNumberValueString()
            fragment.setPointValues.coldTreatment
                ?.treatmentSetpoint = fragment.requireBinding().multiFieldView.treatmentSetpointContainer.getInput().numberValueString
            saveNewValue(fragment.requireBinding().multiFieldView.treatmentSetpointContainer)
        }

        fun saveNewSetpoint(
            fragment: EditSetPointsFragment,
            saveNewValue: (SetPointEditView) -> Unit,
            view: View
        ) {
            fragment.requireBinding().multiFieldView.newSetpointContainer.getInput().getClampedNumberValueString()
            fragment.setPointValues.coldTreatment
                ?.newSetpoint = fragment.requireBinding().multiFieldView.newSetpointContainer.getInput().numberValueString
            saveNewValue(fragment.requireBinding().multiFieldView.newSetpointContainer)
        }

        // @formatter:off
        requireBinding().setPointField1.getInput().inputButton.setOnClickListener { view -> saveTemperature(this, saveNewValue, view) }
        requireBinding().setPointField2.getInput().inputButton.setOnClickListener { view -> saveRelativeHumidity(this, saveNewValue, view) }
        requireBinding().setPointField3.getInput().inputButton.setOnClickListener { view -> saveOxygen(this, saveNewValue, view) }
        requireBinding().setPointField4.getInput().inputButton.setOnClickListener { view -> saveCarbonDioxide(this, saveNewValue, view) }
        requireBinding().multiFieldView.durationContainer.getInput().inputButton.setOnClickListener { view -> saveDuration(this, saveNewValue, view) }
        requireBinding().multiFieldView.treatmentLimitContainer.getInput().inputButton.setOnClickListener { view -> saveTreatmentLimit(this, saveNewValue, view) }
        requireBinding().multiFieldView.treatmentSetpointContainer.getInput().inputButton.setOnClickListener { view -> saveTreatmentSetpoint(this, saveNewValue, view) }
        requireBinding().multiFieldView.newSetpointContainer.getInput().inputButton.setOnClickListener { view -> saveNewSetpoint(this, saveNewValue, view) }
        // @formatter:on
    }

    /**
     * Sets the number format and the allowed range of each input. Temperature and the three
     * treatment temperatures take decimals from minTemperature to 30 (for example -60..30 under
     * STAR_FREEZE), humidity takes whole numbers 50..100, oxygen and carbon dioxide take decimals
     * 3..25, and duration takes whole numbers 1..30.
     */
    private fun configureInputTypes() {
        requireBinding().setPointField1.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().setPointField1.getInput().setRange(minTemperature, 30)
        requireBinding().setPointField2.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.WholeNumber
        requireBinding().setPointField2.getInput().setRange(50, 100)
        requireBinding().setPointField3.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().setPointField3.getInput().setRange(3, 25)
        requireBinding().setPointField4.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().setPointField4.getInput().setRange(3, 25)
        requireBinding().multiFieldView.durationContainer.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.WholeNumber
        requireBinding().multiFieldView.durationContainer.getInput().setRange(1, 30)
        requireBinding().multiFieldView.treatmentLimitContainer.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().multiFieldView.treatmentLimitContainer.getInput()
            .setRange(minTemperature, 30)
        requireBinding().multiFieldView.treatmentSetpointContainer.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().multiFieldView.treatmentSetpointContainer.getInput()
            .setRange(minTemperature, 30)
        requireBinding().multiFieldView.newSetpointContainer.getInput()
            .inputType = SetPointEditNumberSelectView.InputType.DecimalNumber
        requireBinding().multiFieldView.newSetpointContainer.getInput()
            .setRange(minTemperature, 30)
    }

    /**
     * Fills the number inputs themselves, while populateFieldValues fills the displayed texts.
     * Oxygen and carbon dioxide may be null and pass null through, and with no cold treatment all
     * four treatment inputs get null.
     */
    private fun populateInputs() {
        requireBinding().setPointField1.getInput()
            .setNumberValue(setPointValues.temperatureValue.formatOneDecimal())
        requireBinding().setPointField2.getInput()
            .setNumberValue(setPointValues.relativeHumidityValue.toString())
        requireBinding().setPointField3.getInput()
            .setNumberValue(setPointValues.oxygenValue?.let { value ->
                value.formatOneDecimal()
            })
        requireBinding().setPointField4.getInput()
            .setNumberValue(setPointValues.carbonDioxideValue?.let { value ->
                value.formatOneDecimal()
            })
        requireBinding().multiFieldView.durationContainer.getInput()
            .setNumberValue(setPointValues.coldTreatment?.duration)
        requireBinding().multiFieldView.treatmentLimitContainer.getInput()
            .setNumberValue(setPointValues.coldTreatment?.treatmentLimit)
        requireBinding().multiFieldView.treatmentSetpointContainer.getInput()
            .setNumberValue(setPointValues.coldTreatment?.treatmentSetpoint)
        requireBinding().multiFieldView.newSetpointContainer.getInput()
            .setNumberValue(setPointValues.coldTreatment?.newSetpoint)
    }

    private fun humidityToggleLogic(
        preview: (Boolean) -> Unit,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        preview(isChecked)
    }

    /**
     * Switching humidity on stores the status and the clamped input as the humidity value.
     * Switching it off stores the field's defaultValue instead, so the entered number is not kept.
     * Either way the field's enabled state follows the toggle.
     */
    private fun setupHumidityToggle() {
        val relativeHumidityToggle = { isChecked: Boolean ->
            val relativeHumidity = getBindingOf(this).setPointField2
            getSetPointValuesOf(this).relativeHumidityStatus = isChecked
            getSetPointValuesOf(this).relativeHumidityValue = if (isChecked) relativeHumidity.getInput().getClampedNumberValueString()
                    .toInt() else relativeHumidity.defaultValue.toInt()
            getBindingOf(this).setPointField2.setEnabledState(isChecked);
        }
        // Applied once right away with the stored status, so the field's enabled state matches the
        // data before any user action.
        relativeHumidityToggle(setPointValues.relativeHumidityStatus)
        requireBinding().setPointField2.getToggle()
            .setOnCheckedChangeListener { button, isChecked ->
                humidityToggleLogic(relativeHumidityToggle, button, isChecked)
            }
    }

    /**
     * With fewer than two running modes there is nothing to choose, so the selector is shown as
     * disabled.
     */
    private fun setupSelectListLogic() {
        setSelectListEnabled(setPointValues.runningModeOptions.size >= 2)
    }

    /**
     * The disabled branch replaces the click listener with an empty one, so taps on the bottom
     * layout do nothing.
     */
    private fun setSelectListEnabled(enabled: Boolean) {
        if (enabled) {
            requireBinding().bottomLayout.setOnClickListener { openRunningModeSelect(this, it) }
            requireBinding().bottomLayout.setBackgroundResource(R.drawable.enabled_background)
            requireBinding().iconImage.visibility = View.VISIBLE
        } else {
            requireBinding().bottomLayout.setBackgroundResource(R.drawable.disabled_background)
            requireBinding().iconImage.visibility = View.GONE
            requireBinding().bottomLayout.setOnClickListener {}
        }
    }

    /**
     * Sends the option labels and the index of the current mode to the select list. indexOf gives
     * -1 when the current mode is not among the options. The callback is stored before navigating
     * because the pick arrives later, through the saved-state observer set up in onCreateView.
     */
    private fun openRunningModeSelect(fragment: EditSetPointsFragment, v: View) {
        val directions = SetPointsFragmentDirections.actionToSelectList(
            SelectListData(
                R.string.running_mode,
                fragment.setPointValues.runningModeOptions.map { it.value },
                fragment.setPointValues.runningModeOptions
                    .indexOf(fragment.setPointValues.runningMode)
            )
        )

        // Applies the running mode picked in the select list
        fragment.selectCallback = { index: Int ->
            fragment.setPointValues.runningMode = fragment.setPointValues.runningModeOptions[index]
            refreshValues(fragment)
            refreshFieldVisibility(fragment)
        }
        // The callback indexes runningModeOptions directly, so the returned index must lie inside
        // that list.
        fragment.navController.navigate(directions)
    }

    /**
     * STD hides oxygen and carbon dioxide, CA shows both, and AVPLUS shows only carbon dioxide.
     * Any other mode leaves both fields as they already were.
     */
    private fun updateFieldVisibility() {
        when (setPointValues.runningMode) {
            RunningMode.STD -> {
                requireBinding().setPointField3.visibility = View.GONE
                requireBinding().setPointField4.visibility = View.GONE
            }

            RunningMode.CA -> {
                requireBinding().setPointField3.visibility = View.VISIBLE
                requireBinding().setPointField4.visibility = View.VISIBLE
            }

            RunningMode.AVPLUS -> {
                requireBinding().setPointField3.visibility = View.GONE
                requireBinding().setPointField4.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Cold treatment is set up second, so when it is active, its call to setControlsEnabled(false)
     * is applied after the humidity toggle's own enabled state.
     */
    private fun setupToggles() {
        setupHumidityToggle()
        setupColdTreatToggle()
    }

    /**
     * Carbon dioxide shows a return reading, a subscripted formula title and a percent unit; the
     * oxygen setup below mirrors it.
     */
    private fun setupCarbonDioxideField() {
        requireBinding().setPointField4.options = setOf(SetPointEditFieldStandardView.FieldOption.Return)
        val title = getString(R.string.carbon_dioxide)
        requireBinding().setPointField4.title.text = title.toSubscriptFormula()
        requireBinding().setPointField4.inputLabel.text = "%"
    }

    private fun setupOxygenField() {
        requireBinding().setPointField3.options = setOf(SetPointEditFieldStandardView.FieldOption.Return)
        val title = getString(R.string.oxygen)
        requireBinding().setPointField3.title.text = title.toSubscriptFormula()
        requireBinding().setPointField3.inputLabel.text = "%"
    }

    private fun setupFields() {
        setupTemperatureField()
        setupRelativeHumidityField()
        setupOxygenField()
        setupCarbonDioxideField()
    }

    /**
     * The Actual option pairs with the actualValue text filled in populateFieldValues. The toggle
     * makes the click handler ignore taps while humidity is switched off.
     */
    private fun setupRelativeHumidityField() {
        requireBinding().setPointField2.options = setOf(SetPointEditFieldStandardView.FieldOption.Actual)
        requireBinding().setPointField2.setHasToggle(true)
        requireBinding().setPointField2.title.setText(R.string.relative_humidity)
        requireBinding().setPointField2.inputLabel.setText("%")
    }

    /**
     * The Return and Sup options go with the returnValue and supValue texts that
     * populateFieldValues fills with the temperature unit.
     */
    private fun setupTemperatureField() {
        requireBinding().setPointField1.options = setOf(
                SetPointEditFieldStandardView.FieldOption.Return,
                SetPointEditFieldStandardView.FieldOption.Sup
            )
        requireBinding().setPointField1.title.setText(R.string.temperature)
        requireBinding().setPointField1.inputLabel
            .setText(R.string.temperature_unit)
    }

    /**
     * The date string is parsed with LocalDateTime's default ISO format and throws
     * DateTimeParseException otherwise. After the date is added, each emission of selectedDates
     * shows the list, swaps the calibration button for the cool-down button and starts a new timer
     * thread.
     */
    private fun loadLastCalibrations(dateString: String) {
        getCalibrationViewModel().addSelectedDate(LocalDateTime.parse(dateString))
        val calibrationData = getCalibrationViewModel().selectedDates
        calibrationData.observe(viewLifecycleOwner) { calibrations ->
            getBindingOf(this).multiFieldView.lastCalibrations = calibrations!!
            getBindingOf(this).multiFieldView.coolDownButton.visibility =
                View.VISIBLE
            getBindingOf(this).multiFieldView.calibrationButton.visibility =
                View.GONE
            coolDownTimer(this).start()
        }
    }

    /**
     * Returns an unstarted thread that sleeps for the calibration timeout, then swaps the
     * cool-down button back to the calibration button on the UI thread. An interrupt ends it
     * silently. The swap is skipped when the fragment is detached or its view no longer exists.
     */
    private fun coolDownTimer(fragment: EditSetPointsFragment): Thread {
        return Thread {
            try {
                Thread.sleep(SensorCalibrationConstants.CALIBRATION_TIMEOUT_MS)
            } catch (e: InterruptedException) {
                return@Thread
            }
            fragment.activity?.runOnUiThread {
                if (fragment.view != null) {
                    getBindingOf(fragment).multiFieldView.coolDownButton.visibility = View.GONE
                    getBindingOf(fragment).multiFieldView.calibrationButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing when there is no current history. Otherwise it shows the container id, picks
     * the temperature floor from the alarm type and builds the set points with no cold treatment.
     * It hands them to the view model and keeps whatever getSetPoints returns; the !! throws if
     * that is null.
     */
    private fun loadConnectionHistory() {
        viewModel.getCurrentHistory()?.let { history ->
            containerId = history.containerID
            requireBinding().titleText.text = history.containerID
            minTemperature =
                if (viewModel.getAlarmType() == AlarmType.STAR_FREEZE) -60 else -30
            setPointValues = SetPoints.SetPointData(
                history.availableRunningModes,
                history.runningMode,
                history.temperature,
                history.returnTemperature,
                history.supTemperature,
                history.humidityActive,
                history.relativeHumidity,
                history.actualHumidity,
                history.oxygen,
                history.actualOxygen,
                history.co2,
                history.actualCo2,
                null
            )
            viewModel.setSetPoints(setPointValues)
            setPointValues = viewModel.getSetPoints()!!

        }
    }

    /**
     * Redraws all display texts from setPointValues. It runs once on create and again after every
     * save or running-mode change, through refreshValues.
     */
    private fun populateFieldValues() {
        requireBinding().labelText.text = setPointValues.runningMode.toString()
        with(requireBinding().setPointField1) {
            getInputField().text =
                setPointValues.temperatureValue.formatOneDecimal()
            supValue.text = "${
                setPointValues.temperatureSup.formatOneDecimal()
            } ${
                getString(R.string.temperature_unit)
            }"
            returnValue.text = "${
                setPointValues.temperatureReturn.formatOneDecimal()
            } ${
                getString(R.string.temperature_unit)
            }"
        }

        with(requireBinding().setPointField2) {
            // On the first call no listener is attached yet, because setupToggles runs later. On
            // later calls the humidity listener fires only when the stored status differs from the
            // toggle's current state.
            getToggle().isChecked = setPointValues.relativeHumidityStatus
            getInputField().text = setPointValues.relativeHumidityValue.toString()
            actualValue.text = "${setPointValues.relativeHumidityActual} %"
        }
        with(requireBinding().setPointField3) {
            getInputField().text =
                setPointValues.oxygenValue?.let { it.formatOneDecimal() }
            returnValue.text =
                "${setPointValues.oxygenActual?.let { it.formatOneDecimal() }} %"
        }
        with(requireBinding().setPointField4) {
            getInputField().text =
                setPointValues.carbonDioxideValue?.let { it.formatOneDecimal() }
            returnValue.text =
                "${setPointValues.carbonDioxideActual?.let { it.formatOneDecimal() }} %"
        }
        // Shows previously selected calibration dates only if the shared view model already holds
        // a value.
        getCalibrationViewModel().selectedDates.value?.let {
            requireBinding().multiFieldView.lastCalibrations = it
        }
        // True only when a cold treatment exists with autoColdTreat set. A null coldTreatment
        // leaves the toggle off and the four treatment texts empty.
        requireBinding().multiFieldView.autoColdTreatToggle
            .setChecked(setPointValues.coldTreatment?.autoColdTreat == true)
        requireBinding().multiFieldView.durationContainer.getInputField()
            .setText(setPointValues.coldTreatment?.duration)
        requireBinding().multiFieldView.treatmentLimitContainer.getInputField()
            .setText(setPointValues.coldTreatment?.treatmentLimit)
        requireBinding().multiFieldView.treatmentSetpointContainer.getInputField()
            .setText(setPointValues.coldTreatment?.treatmentSetpoint)
        requireBinding().multiFieldView.newSetpointContainer.getInputField()
            .setText(setPointValues.coldTreatment?.newSetpoint)
    }

    /**
     * Throws NullPointerException if called before onCreateView assigns the binding.
     */
    private fun requireBinding(): SetPointScreenBinding {
        return this.binding!!
    }

    /**
     * The calibration button leads to the sensor-calibration screen, whose completed date comes
     * back as this fragment's completedDate argument.
     */
    private fun setupCalibrationCallback(fragment: EditSetPointsFragment) {
        requireBinding().multiFieldView.calibrationButton
            .setOnClickListener { onCalibrationClick(fragment, it) }

    }

    private fun onCalibrationClick(fragment: EditSetPointsFragment, v: View) {
        fragment.findNavController().navigate(SetPointsFragmentDirections.actionToSensorCalibration())
    }

    private fun getCalibrationViewModel(): SensorCalibrationViewModel {
        return sensorCalibrationViewModel
    }

    /**
     * The action button opens the Bluetooth loading screen in SetPoint mode, where the edited
     * values go next.
     */
    private fun onActionClicked(fragment: EditSetPointsFragment, v: View) {
        fragment.openBluetoothLoading()
    }

    private fun openBluetoothLoading() {
        val action =
            SetPointsFragmentDirections.actionToNavigationAdvisory(BluetoothLoadingMode.SetPoint)
        navController.navigate(action)
    }

    private fun setupActionButton(fragment: EditSetPointsFragment) {
        this.requireBinding().actionButton.setOnClickListener { onActionClicked(fragment, it) }
    }

    /**
     * Used by cold treatment. Disabling removes the humidity toggle, disables the four standard
     * fields and locks the running-mode selector. Enabling unlocks the selector only when at least
     * two modes exist.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        requireBinding().setPointField2.setHasToggle(enabled)
        requireBinding().setPointField3.setDisabled(!enabled)
        requireBinding().setPointField2.setDisabled(!enabled)
        requireBinding().setPointField4.setDisabled(!enabled)
        requireBinding().setPointField1.setDisabled(!enabled)
        setSelectListEnabled(enabled && setPointValues.runningModeOptions.size >= 2)
    }

    /**
     * Turning cold treatment on disables the standard controls and puts in a new
     * ColdTreatmentData. Turning it off sets coldTreatment to null, which makes the four treatment
     * saves write nothing. The multi-field view switches its mode to match.
     */
    private fun setupColdTreatToggle() {
        val treatmentCallback = { isChecked: Boolean ->
            setControlsEnabled(!isChecked)
            if (isChecked) {
                // A fresh object replaces any earlier one each time the toggle is switched on.
                getSetPointValuesOf(this).coldTreatment = SetPoints.ColdTreatmentData(ArrayList(), true)
            } else {
                getSetPointValuesOf(this).coldTreatment = null
            }
            getBindingOf(this).multiFieldView.setAutoColdTreatMode(isChecked)
        }

        // Applied once with the stored state; this is false whenever coldTreatment is null, as
        // loadConnectionHistory leaves it.
        treatmentCallback(setPointValues.coldTreatment?.autoColdTreat ?: false)

        requireBinding().multiFieldView.autoColdTreatToggle
            .setOnCheckedChangeListener { button, isChecked ->
                onColdTreatToggled(
                    treatmentCallback,
                    button,
                    isChecked
                )
            }
    }

    private fun onColdTreatToggled(
        treatmentCallback: (Boolean) -> Unit,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        treatmentCallback(isChecked)
    }

    /**
     * Builds the screen in dependency order. The binding and navController come first, then
     * history (which sets setPointValues and minTemperature), then ranges, values, listeners and
     * visibility. After that come the calibration arguments and the select-list result observer.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SetPointScreenBinding.inflate(inflater, container, false)
        navController = findNavController()

        val args = arguments

        requireBinding().contextBar.options = setOf(ContextBarView.Option.Close)
        requireBinding().contextBar.listener = this
        requireBinding().contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
        requireBinding().contextBar.setTitle(getString(R.string.set_points))

        // Must run before every following step, since they all read setPointValues.
        loadConnectionHistory()
        configureInputTypes()
        populateInputs()
        setupFields()
        populateFieldValues()
        setupFieldClickListeners()
        setupSaveListeners()
        updateFieldVisibility()
        setupToggles()
        setupSelectListLogic()
        setupActionButton(this)
        setupCalibrationCallback(this)

        requireBinding().multiFieldView.setEnabledCalibrateSensors(false)

        // Without arguments the calibration section is left as is. A null completedDate clears
        // both the stored selection and the displayed list.
        if (!(args == null)) {
            val fragmentArgs = EditSetPointsFragmentArgs.fromBundle(args)
            val dateString = fragmentArgs.completedDate
            if (dateString != null) {
                loadLastCalibrations(dateString)
            } else {
                getCalibrationViewModel().clearSelectedDates()
                requireBinding().multiFieldView.lastCalibrations = emptyList()
            }
        }

        // The select list posts its pick to this entry's saved state under this key. The value is
        // removed after reading, so a new observer of the LiveData does not get the same pick
        // again.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")
            ?.observe(viewLifecycleOwner) {
                // Get the current NavBackStackEntry
                val currentBackStackEntry = getNavControllerOf(this).currentBackStackEntry

                // Remove the result from the current NavBackStackEntry
                currentBackStackEntry?.savedStateHandle?.remove<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")

                // Call the callback function with the result
                selectCallback?.let { callback -> callback(it) }
            }

        return requireBinding().getRoot()
    }

    /**
     * Static helpers that forward to private members of the given fragment, used by lambdas and
     * listeners defined in this class.
     */
    companion object {

        fun getBindingOf(fragment: EditSetPointsFragment): SetPointScreenBinding {
            return fragment.requireBinding()
        }

        fun getNavControllerOf(fragment: EditSetPointsFragment): NavController {
            return fragment.navController
        }

        fun getSetPointValuesOf(fragment: EditSetPointsFragment): SetPoints.SetPointData {
            return fragment.setPointValues
        }

        fun refreshFieldVisibility(fragment: EditSetPointsFragment) {
            fragment.updateFieldVisibility()
        }

        /**
         * Redraws display texts only; the number inputs are filled once by populateInputs.
         */
        fun refreshValues(fragment: EditSetPointsFragment) {
            fragment.populateFieldValues()
        }
    }

    /**
     * Close in MainActivity goes back to device info and stops there. All other cases, including
     * Close in any other activity, are passed to the activity when it is a BaseActivity and are
     * ignored otherwise.
     */
    override fun onOptionSelected(option: ContextBarView.Option) {
        if (option == ContextBarView.Option.Close) {
            if (requireActivity() is MainActivity) {
                navController.navigate(SetPointsFragmentDirections.actionToDeviceInfo())
                return
            }
        }
        val activity = requireActivity() as? BaseActivity ?: return
        activity.onOptionSelected(option)
    }

}
