/*
 * A row of type TOOLKIT_REFRIGERANT_MODEL that carries one integer option id next to the long
 * unique id given to BaseViewModel. The option id can be replaced after construction.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class ToolKitModel extends BaseViewModel {

    private int idToolkitOption;
    public ToolKitModel(long id,int idToolkitOption){
        super(MciBaseViewModel.Types.TOOLKIT_REFRIGERANT_MODEL,id);
        this.idToolkitOption=idToolkitOption;
    }

    public int getIdToolkitOption() {
        return idToolkitOption;
    }

    public void setIdToolkitOption(int idToolkitOption) {
        this.idToolkitOption = idToolkitOption;
    }
}
