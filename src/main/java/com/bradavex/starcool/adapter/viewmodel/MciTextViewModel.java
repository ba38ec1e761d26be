/*
 * A parent row of type TEXT_MCI_MODEL that carries a guide type string and a list of child view
 * models handed to BaseViewModel.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;

public class MciTextViewModel extends BaseViewModel {

    private String guideType;

    public MciTextViewModel(int uniqueId, String guideType, ArrayList<BaseViewModel> childs) {
        // MciTextViewModel2 also uses TEXT_MCI_MODEL, so the type code alone does not tell the two
        // classes apart.
        super(MciBaseViewModel.Types.TEXT_MCI_MODEL,uniqueId,false,true, childs);
        this.guideType = guideType;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }
}
