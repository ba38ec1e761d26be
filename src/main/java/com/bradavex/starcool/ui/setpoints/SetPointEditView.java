/*
 * Describes a set point editor: its edit mode, a disabled flag and whether a toggle is present,
 * plus its number input, text field and an optional switch that may be null.
 */
package com.bradavex.starcool.ui.setpoints;

import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bradavex.starcool.views.setPointEditViews.SetPointEditNumberSelectView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SetPointEditView {

    boolean getEditMode();
    void setEditMode(boolean value);

    boolean isDisabled();
    void setDisabled(boolean value);

    boolean getHasToggle();
    void setHasToggle(boolean value);

    @NotNull
    SetPointEditNumberSelectView getInput();

    @Nullable
    SwitchMaterial getToggle();

    @NotNull
    TextView getInputField();
}
