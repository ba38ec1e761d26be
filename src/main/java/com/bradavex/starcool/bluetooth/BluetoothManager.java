package com.bradavex.starcool.bluetooth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.bradavex.starcool.bluetooth.le.BluetoothModemManager;
import com.bradavex.starcool.bluetooth.plans.BluetoothPlan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BluetoothManager {
    /**
     * Neither method takes nullable data: the command is never null and disconnect takes no
     * argument.
     */
    interface ConnectionListener {
        void send(@NotNull Container.Command command);

        void disconnect();
    }

    void cancel();

    void connect(@NotNull BluetoothPlan plan, @NotNull ModemDevice device);

    /**
     * Takes the same callback pair as scan: resultCallback receives each ModemDevice,
     * actionCallback takes nothing.
     */
    void scanByName(@NotNull String name, @NotNull Function1<? super ModemDevice, Unit> resultCallback, @NotNull Function0<Unit> actionCallback);

    void stopScan();

    /**
     * Callers must handle null here, since setDfuCallback accepts null.
     */
    @Nullable
    BluetoothModemManager.DfuCallback getDfuCallback();

    boolean isEnabled();

    void scan(@NotNull Function1<? super ModemDevice, Unit> resultCallback, @NotNull Function0<Unit> actionCallback);

    void setDfuCallback(@Nullable BluetoothModemManager.DfuCallback dfuCallback);
}
