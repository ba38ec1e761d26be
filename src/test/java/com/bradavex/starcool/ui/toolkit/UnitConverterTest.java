package com.bradavex.starcool.ui.toolkit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    @Test
    public void convertsTemperatureResistanceAndRefrigerantPressure() {
        UnitConverter c = UnitConverter.INSTANCE;
        assertEquals(212.0, c.celsiusToFahrenheit(100.0), 1e-9);
        assertEquals(-40.0, c.fahrenheitToCelsius(-40.0), 1e-9);
        // NTC: 10 kOhm at 25 degrees C, and back
        assertEquals(10000.0, c.celsiusToOhm(25.0), 1.0);
        assertEquals(25.0, c.ohmToCelsius(10000.0), 0.01);
        // R134a saturation: 0 degrees C is about 1.92 bar gauge; each pair is the other's inverse
        assertEquals(1.92, c.r134aCelsiusToBar(0.0), 0.01);
        assertEquals(-10.0, c.r134aBarToCelsius(c.r134aCelsiusToBar(-10.0)), 1e-6);
        assertEquals(5.0, c.r513aBarToCelsius(c.r513aCelsiusToBar(5.0)), 1e-6);
        assertEquals(29.0, c.barToPsi(2.0), 0.01);
    }
}
