/*
 * A text row of type TEXT_MCI_MODEL whose guide type string also serves as the text passed to
 * TextViewModel. setGuideType updates only the local field, not the text given at construction.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.TextViewModel;

public class MciTextViewModel2 extends TextViewModel{

    private String guideType;

    public MciTextViewModel2(int uniqueId,String guideType) {
        super(MciBaseViewModel.Types.TEXT_MCI_MODEL,uniqueId,guideType);
        this.guideType = guideType;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }
}
