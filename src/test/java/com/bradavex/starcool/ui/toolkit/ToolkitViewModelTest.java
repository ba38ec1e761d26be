package com.bradavex.starcool.ui.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolkitViewModelTest {

    private CalculationResult delivered(ToolkitViewModel vm) {
        shadowOf(Looper.getMainLooper()).idle();
        return vm.getResult().getValue();
    }

    @Test
    public void convertsTypedValueAndClearsOnEmptyInput() {
        ToolkitViewModel vm = new ToolkitViewModel();
        vm.setMode(CalculationType.Temperature);
        vm.setInputUnit(UnitOfMeasure.Celsius);

        vm.setInputValue(100.0);
        assertEquals(new CalculationResult.Temperature("100.0", "212"), delivered(vm));

        // an emptied field clears every result
        vm.setInputValue(null);
        assertEquals(CalculationResult.Empty.INSTANCE, delivered(vm));
    }

    @Test
    public void halfTypedNumberKeepsThePreviousResult() {
        ToolkitViewModel vm = new ToolkitViewModel();
        vm.setMode(CalculationType.R134a);
        vm.setInputUnit(UnitOfMeasure.Bar);
        vm.onDigit(2);
        vm.toggleSign();
        CalculationResult minusTwo = delivered(vm);
        assertEquals("-2", ((CalculationResult.Refrigerant) minusTwo).getBar());

        vm.onClear(); // "-" alone does not parse: the result for "-2" stays
        assertEquals(minusTwo, delivered(vm));
    }

    @Test
    public void unitOutsideTheModeIsRefused() {
        ToolkitViewModel vm = new ToolkitViewModel();
        vm.setMode(CalculationType.Resistance);
        vm.setInputUnit(UnitOfMeasure.Bar);
        assertThrows(IllegalStateException.class, () -> vm.onDigit(5));
    }
}
