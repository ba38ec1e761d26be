/*
 * Hilt aggregation marker that installs the Bluetooth module into SingletonComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.BluetoothModule"
)
public class BluetoothModuleRegistration {}
