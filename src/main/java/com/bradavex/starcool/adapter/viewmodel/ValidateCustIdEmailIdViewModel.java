/*
 * A form row of type VALIDATE_CUST_ID_EMAIL_ID_MODEL that holds a customer id, an approver email,
 * a claim email, two option flags and an error message. The constructor fills only the three
 * strings. The flags start false, and the message and the three MciEditIconView references start
 * null. The view references let code holding this model reach the matching input views; they are
 * set separately through their setters.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.customview.MciEditIconView;

public class ValidateCustIdEmailIdViewModel extends BaseViewModel {
    /**
     * Neither option flag is set by the constructor, so both read false until seteBusinessOption
     * or setNormailEmailOption is called.
     */
    private boolean eBusinessOption;

    public boolean iseBusinessOption() {
        return eBusinessOption;
    }

    public void seteBusinessOption(boolean eBusinessOption) {
        this.eBusinessOption = eBusinessOption;
    }

    public boolean isNormailEmailOption() {
        return normailEmailOption;
    }

    public void setNormailEmailOption(boolean normailEmailOption) {
        this.normailEmailOption = normailEmailOption;
    }

    private boolean normailEmailOption;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getApprovarEmail() {
        return approvarEmail;
    }

    public void setApprovarEmail(String approvarEmail) {
        this.approvarEmail = approvarEmail;
    }

    public String getClaimEmail() {
        return claimEmail;
    }

    public void setClaimEmail(String claimEmail) {
        this.claimEmail = claimEmail;
    }

    public MciEditIconView getEtApprovarEmail() {
        return etApprovarEmail;
    }

    public void setEtApprovarEmail(MciEditIconView etApprovarEmail) {
        this.etApprovarEmail = etApprovarEmail;
    }

    public MciEditIconView getEtCustomerId() {
        return etCustomerId;
    }

    public void setEtCustomerId(MciEditIconView etCustomerId) {
        this.etCustomerId = etCustomerId;
    }

    public MciEditIconView getEtClaimEmail() {
        return etClaimEmail;
    }

    public void setEtClaimEmail(MciEditIconView etClaimEmail) {
        this.etClaimEmail = etClaimEmail;
    }

    private String customerId;

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    /**
     * Null until setErrormessage is called, because the constructor never assigns it.
     */
    private String errormessage;

    private String approvarEmail;
    private String claimEmail;

    /**
     * These three view fields stay null until their setters run, so a getter called earlier
     * returns null.
     */
    private MciEditIconView etApprovarEmail;
    private MciEditIconView etCustomerId;
    private MciEditIconView etClaimEmail;


    public ValidateCustIdEmailIdViewModel(long uniqueId, String customerId,String approvarEmail,String claimEmail) {
        super(MciBaseViewModel.Types.VALIDATE_CUST_ID_EMAIL_ID_MODEL, uniqueId);
        this.customerId = customerId;
        this.approvarEmail = approvarEmail;
        this.claimEmail = claimEmail;
    }
}
