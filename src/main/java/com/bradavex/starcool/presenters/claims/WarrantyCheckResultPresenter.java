/*
 * Presenter for the warranty check result fragment; it adds no behaviour to BasePresenter.
 */
package com.bradavex.starcool.presenters.claims;

import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.fragments.warranty.claims.WarrantyCheckResultFragment;

public class WarrantyCheckResultPresenter extends BasePresenter<WarrantyCheckResultFragment> {
}
