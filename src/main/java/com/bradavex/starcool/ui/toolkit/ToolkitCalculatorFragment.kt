/*
 * Runs a screen with three calculators: temperature, resistance, and refrigerant pressure for
 * R134a or R513A. It uses nine numeric text fields and leaves the arithmetic to the shared
 * ToolkitViewModel. Focusing a field stores that field's unit as the view model's inputUnit.
 * Typing in the field is checked against a number pattern and passed to setInputValue, and the
 * view model's result LiveData is written back into the other fields. The mode held in the view
 * model decides which sub view shows, the title and the toggle tints. Side panels also flip to a
 * sub view whose context bar offers only Back, which showMainView undoes.
 */
package com.bradavex.starcool.ui.toolkit

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isInvisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import app.databinding.RefrigerantScreenBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.TabPosition
import com.bradavex.starcool.views.TabsView
import com.bradavex.starcool.views.getThemeColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ToolkitCalculatorFragment : BaseToolkitFragment(), TabsView.OnToggleListener {
    /**
     * Assigned at the start of onCreateView; every helper below reads it, so none may run before
     * the view is inflated.
     */
    private lateinit var binding: RefrigerantScreenBinding

    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to the activity, so mode and inputUnit outlive this fragment's view, which is why
     * onCreateView rebuilds the UI from them instead of assuming a mode.
     */
    private val toolkitViewModel: ToolkitViewModel by activityViewModels()
    private val notificationsViewModel: NotificationsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RefrigerantScreenBinding.inflate(inflater, container, false)

        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) {
            binding.contextBar.setBadge(it)
        }
        setupContextBar()
        // Must come after the inflate: it sets visibility, tints and title from whatever mode the
        // view model already holds.
        updateModeUi()

        // Order matters: fieldTexts returns values by index in exactly this order (refrigerant
        // bar, °C, °F, psi; resistance °C, °F, ohm; temperature °C, °F), and the result observer
        // pairs the two lists by position.
        val allFields = listOf(
            binding.refrigerantView.fieldBar,
            binding.refrigerantView.fieldCelsius,
            binding.refrigerantView.fieldFahrenheit,
            binding.refrigerantView.fieldPsi,
            binding.resistanceView.fieldCelsius,
            binding.resistanceView.fieldFahrenheit,
            binding.resistanceView.fieldOhm,
            binding.temperatureView.fieldCelsius,
            binding.temperatureView.fieldFahrenheit
        )

        // Acts only on gaining focus, so losing focus never changes inputUnit. Every field is
        // reset to the transparent outline before the focused one gets the white one; a null view
        // sets the unit and leaves no field outlined.
        val updateOutlineOnFocus = { unitOfMeasure: UnitOfMeasure, hasFocus: Boolean, view: View? ->
            if (hasFocus) {
                toolkitViewModel.inputUnit = unitOfMeasure
                allFields.forEach { it.setBackgroundResource(R.drawable.edit_text_transparent) }
                view?.setBackgroundResource(R.drawable.edit_text_white)
            }
        }

        // Does nothing when the tapped refrigerant is already the mode. Otherwise it tints the
        // chosen toggle red and the other transparent, stores the mode, and makes Bar the input
        // unit with no field outlined.
        val changeRefrigerantTypeUI = { calculationType: CalculationType ->
            if (toolkitViewModel.mode != calculationType) {
                val fieldToggleR134a = binding.refrigerantView.fieldToggleR134a
                val fieldToggleR513a = binding.refrigerantView.fieldToggleR513a
                if (calculationType == CalculationType.R134a) {
                    fieldToggleR134a.background.setTint(
                        getThemeColor(
                            fieldToggleR134a.context,
                            R.color.mci_red
                        )
                    )
                    fieldToggleR513a.background.setTint(
                        getThemeColor(
                            fieldToggleR513a.context,
                            R.color.mci_transparent
                        )
                    )
                } else {
                    fieldToggleR513a.background.setTint(
                        getThemeColor(
                            fieldToggleR513a.context,
                            R.color.mci_red
                        )
                    )
                    fieldToggleR134a.background.setTint(
                        getThemeColor(
                            fieldToggleR134a.context,
                            R.color.mci_transparent
                        )
                    )
                }
                toolkitViewModel.mode = calculationType
                updateOutlineOnFocus(UnitOfMeasure.Bar, true, null)
            }
        }
        // Ignores changes on any field whose unit is not the current inputUnit, which includes
        // text the result observer writes into other fields. The pattern takes an optional minus,
        // then optionally digits, at most one dot and more digits, so '', '-', '12', '12.' and
        // '-3.5' pass while '.5', '1-2' or 'a' do not; over 9 characters is refused too.
        val onValueChanged =
            { charSequence: CharSequence?, start: Int, count: Int, field: EditText, unit: UnitOfMeasure ->
                if (toolkitViewModel.inputUnit == unit && charSequence != null) {
                    // Reject the inserted characters when the text is no longer a valid number or too long
                    if ((!Regex("(-?(\\d+(\\.?)\\d*)?)").matches(charSequence) && charSequence.isNotEmpty()) || charSequence.length > 9) {
                        // Removes exactly the inserted range and puts the cursor back at its
                        // start: typing 'x' after '12.5' gives start 4, count 1, so the field
                        // returns to '12.5' with the cursor at 4. setText runs this watcher again
                        // with the stripped text.
                        field.setText(charSequence.removeRange(start, start + count))
                        field.setSelection(start)
                    } else {
                        if (charSequence.toString() != "-")
                            toolkitViewModel.setInputValue(charSequence.toString().toDoubleOrNull())
                    }
                }
            }

        // The lambdas above capture allFields and the view model, so they are built before being
        // handed to the listeners here.
        bindInputs(binding, changeRefrigerantTypeUI, updateOutlineOnFocus, onValueChanged)

        // zip stops at the shorter list, so a four-entry refrigerant result only touches the first
        // four fields. Null entries, the focused field the user is typing in, and fields already
        // showing the value are skipped; the last check avoids a setText that would move the
        // cursor and fire the field's watcher for nothing.
        toolkitViewModel.result.observe(viewLifecycleOwner) { result ->
            allFields.zip(fieldTexts(result)).forEach { (field, value) ->
                if (value != null && !field.hasFocus() && field.text.toString() != value) field.setText(value)
            }
        }

        // Select a default input unit for the current mode
        when (toolkitViewModel.mode) {
            // Refrigerant modes start on Bar and the other two on Celsius, with no field outlined
            // until the user focuses one.
            CalculationType.R513A,
            CalculationType.R134a ->
                updateOutlineOnFocus(
                    UnitOfMeasure.Bar,
                    true,
                    null
                )

            CalculationType.Temperature,
            CalculationType.Resistance ->
                updateOutlineOnFocus(
                    UnitOfMeasure.Celsius,
                    true,
                    null
                )
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.refrigerantView.toggleTextR134a.text = getString(R.string.r134atext)
            binding.refrigerantView.toggleTextR513a.text = getString(R.string.r513atext)
        } else {
            binding.refrigerantView.toggleTextR134a.text = getString(R.string.r134a)
            binding.refrigerantView.toggleTextR513a.text = getString(R.string.r513a)
        }

        // tabsView, the three panels, flipper and titleText are null-checked because only some
        // layout variants contain them.
        binding.tabsView?.listener = this

        binding.tabsView?.setToggleLabels(
            R.string.calc_selector_temperature,
            R.string.calc_selector_resistance,
            R.string.calc_selector_refrigerant
        )
        // Each panel goes through selectMode, which also logs analytics and opens the sub view;
        // the left panel always starts in R134a, whatever refrigerant was chosen before.
        binding.rightPanel?.setOnClickListener { selectMode(CalculationType.Temperature) }
        binding.centerPanel?.setOnClickListener { selectMode(CalculationType.Resistance) }
        binding.leftPanel?.setOnClickListener { selectMode(CalculationType.R134a) }
        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) {
            binding.contextBar.setBadge(it)
        }
        return binding.root
    }

    /**
     * Maps tab positions to modes and refreshes the UI, without the analytics event or sub view
     * flip that selectMode adds. The third tab always selects R134a, replacing an earlier R513A
     * choice.
     */
    override fun onToggleSelected(tab: TabPosition) {
        toolkitViewModel.mode = (
            when (tab) {
                TabPosition.FIRST_TOGGLE -> CalculationType.Temperature
                TabPosition.SECOND_TOGGLE -> CalculationType.Resistance
                TabPosition.THIRD_TOGGLE -> CalculationType.R134a
            }
        )
        updateModeUi()
    }

    private fun bindInputs(
        binding: RefrigerantScreenBinding,
        changeRefrigerantTypeUI: (CalculationType) -> Unit,
        updateOutlineOnFocus: (UnitOfMeasure, Boolean, View?) -> Unit,
        onValueChanged: (CharSequence?, Int, Int, EditText, UnitOfMeasure) -> Unit
    ) {
        bindRefrigerantToggles(binding, changeRefrigerantTypeUI)

        addValueTextWatchers(binding, onValueChanged)

        // Listen to focus
        bindFocusListeners(binding, updateOutlineOnFocus)
    }

    /**
     * Each field reports its own unit; three fields share Celsius and three share Fahrenheit, so
     * inputUnit alone does not tell which calculator is being edited.
     */
    private fun bindFocusListeners(
        binding: RefrigerantScreenBinding,
        updateOutlineOnFocus: (UnitOfMeasure, Boolean, View?) -> Unit
    ) {
        binding.refrigerantView.fieldBar.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Bar,
                focus,
                view
            )
        }
        binding.refrigerantView.fieldCelsius.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Celsius,
                focus,
                view
            )
        }
        binding.refrigerantView.fieldFahrenheit.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Fahrenheit,
                focus,
                view
            )
        }
        binding.refrigerantView.fieldPsi.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Psi,
                focus,
                view
            )
        }
        binding.temperatureView.fieldCelsius.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Celsius,
                focus,
                view
            )
        }
        binding.temperatureView.fieldFahrenheit.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Fahrenheit,
                focus,
                view
            )
        }
        binding.resistanceView.fieldCelsius.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Celsius,
                focus,
                view
            )
        }
        binding.resistanceView.fieldFahrenheit.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Fahrenheit,
                focus,
                view
            )
        }
        binding.resistanceView.fieldOhm.setOnFocusChangeListener { view, focus ->
            updateOutlineOnFocus(
                UnitOfMeasure.Ohm,
                focus,
                view
            )
        }
    }

    /**
     * The before-length argument of doOnTextChanged is dropped, because undoing a rejected edit
     * needs only the inserted range start until start + count.
     */
    private fun addValueTextWatchers(
        binding: RefrigerantScreenBinding,
        onValueChanged: (CharSequence?, Int, Int, EditText, UnitOfMeasure) -> Unit
    ) {
        // Listen to input text
        binding.refrigerantView.fieldBar.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.refrigerantView.fieldBar, UnitOfMeasure.Bar)
        }
        binding.refrigerantView.fieldCelsius.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.refrigerantView.fieldCelsius, UnitOfMeasure.Celsius)
        }
        binding.refrigerantView.fieldFahrenheit.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.refrigerantView.fieldFahrenheit, UnitOfMeasure.Fahrenheit)
        }
        binding.refrigerantView.fieldPsi.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.refrigerantView.fieldPsi, UnitOfMeasure.Psi)
        }
        binding.temperatureView.fieldCelsius.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.temperatureView.fieldCelsius, UnitOfMeasure.Celsius)
        }
        binding.temperatureView.fieldFahrenheit.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.temperatureView.fieldFahrenheit, UnitOfMeasure.Fahrenheit)
        }
        binding.resistanceView.fieldCelsius.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.resistanceView.fieldCelsius, UnitOfMeasure.Celsius)
        }
        binding.resistanceView.fieldFahrenheit.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.resistanceView.fieldFahrenheit, UnitOfMeasure.Fahrenheit)
        }
        binding.resistanceView.fieldOhm.doOnTextChanged { text, start, _, count ->
            onValueChanged(text, start, count, binding.resistanceView.fieldOhm, UnitOfMeasure.Ohm)
        }
    }

    private fun bindRefrigerantToggles(
        binding: RefrigerantScreenBinding,
        changeRefrigerantTypeUI: (CalculationType) -> Unit
    ) {
        binding.refrigerantView.fieldToggleR134a.setOnClickListener {
            changeRefrigerantTypeUI(
                CalculationType.R134a
            )
        }
        binding.refrigerantView.fieldToggleR513a.setOnClickListener {
            changeRefrigerantTypeUI(
                CalculationType.R513A
            )
        }
    }

    /**
     * Builds the main-view bar: Information and Inbox options, the activity as listener when it is
     * a MainActivity (null otherwise), the title and the unread badge. It runs on creation and
     * again from showMainView to replace the Back-only bar.
     */
    private fun setupContextBar() {
        binding.contextBar.options = setOf(ContextBarView.Option.Information, ContextBarView.Option.Inbox)
        binding.contextBar.listener = activity as? MainActivity
        binding.contextBar.setTitle(getString(R.string.tab_title_toolboxcalculations))
        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) { binding.contextBar.setBadge(it) }
    }

    /**
     * Only R513A tints its own toggle red; every other mode, Temperature and Resistance included,
     * tints the R134a toggle red.
     */
    private fun tintRefrigerantToggles() {
        val isR513a = toolkitViewModel.mode == CalculationType.R513A
        val fieldToggleR134a = binding.refrigerantView.fieldToggleR134a
        val fieldToggleR513a = binding.refrigerantView.fieldToggleR513a
        fieldToggleR134a.background.setTint(
            getThemeColor(fieldToggleR134a.context, if (isR513a) R.color.mci_transparent else R.color.mci_red)
        )
        fieldToggleR513a.background.setTint(
            getThemeColor(fieldToggleR513a.context, if (isR513a) R.color.mci_red else R.color.mci_transparent)
        )
    }

    /**
     * isInvisible keeps hidden sub views in the layout rather than removing them; the refrigerant
     * view shows for both refrigerant modes.
     */
    private fun updateModeUi() {
        binding.temperatureView.isInvisible = toolkitViewModel.mode != CalculationType.Temperature
        binding.resistanceView.isInvisible = toolkitViewModel.mode != CalculationType.Resistance
        binding.refrigerantView.isInvisible = toolkitViewModel.mode != CalculationType.R134a &&
                toolkitViewModel.mode != CalculationType.R513A
        tintRefrigerantToggles()
        val titleRes = when (toolkitViewModel.mode) {
            CalculationType.R134a, CalculationType.R513A -> R.string.calc_selector_refrigerant
            CalculationType.Resistance -> R.string.calc_selector_resistance
            CalculationType.Temperature -> R.string.calc_selector_temperature
        }
        val title = getString(titleRes)
        // Layouts without a title view show the title in the context bar
        binding.titleText?.let { it.text = title } ?: binding.contextBar.setTitle(title)
    }

    /**
     * The mode is stored before updateModeUi so visibility, tints and title follow it; the
     * analytics event carries the chosen mode.
     */
    private fun selectMode(mode: CalculationType) {
        toolkitViewModel.mode = mode
        analytics.logEvent(Analytics.AnalyticsEvent.ViewToolkit(mode))
        showSubViewNavigation()
        updateModeUi()
    }

    /**
     * Shows the flipper's second child and swaps in a Back-only context bar. Back returns to the
     * main view. Any other option is forwarded to the activity when it is a MainActivity and
     * dropped otherwise. This listener stays until showMainView calls setupContextBar.
     */
    private fun showSubViewNavigation() {
        binding.flipper?.displayedChild = 1
        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        binding.contextBar.listener = (object : ContextBarView.ActionListener {
            override fun onOptionSelected(option: ContextBarView.Option) {
                when (option) {
                    ContextBarView.Option.Back -> showMainView()
                    else -> (activity as? MainActivity)?.onOptionSelected(option)
                }
            }
        })
    }

    /**
     * The result's texts in allFields' order; null for the fields of the other calculators, and
     * empty for the current calculator's fields when the input is empty.
     */
    private fun fieldTexts(result: CalculationResult): List<String?> = when (result) {
        is CalculationResult.Refrigerant -> listOf(result.bar, result.celsius, result.fahrenheit, result.psi)
        is CalculationResult.Resistance -> listOf(null, null, null, null, result.celsius, result.fahrenheit, result.ohm)
        is CalculationResult.Temperature -> listOf(null, null, null, null, null, null, null, result.celsius, result.fahrenheit)
        // An empty result carries no calculator of its own, so the current mode picks which fields
        // are cleared; the other calculators get null and keep their text.
        CalculationResult.Empty -> when (toolkitViewModel.mode) {
            CalculationType.R134a, CalculationType.R513A -> listOf("", "", "", "")
            CalculationType.Resistance -> listOf(null, null, null, null, "", "", "")
            CalculationType.Temperature -> listOf(null, null, null, null, null, null, null, "", "")
        }
    }

    /**
     * Returns to flipper child 0 and rebuilds the context bar, since the sub view replaced both
     * its options and its listener.
     */
    private fun showMainView() {
        binding.flipper?.displayedChild = 0
        setupContextBar()
    }
}
