/*
 * Callbacks that let a credit card fragment report that it finished or that its data was edited.
 */
package com.core.componentkit.creditcard;

public interface IActionListener {
    void onActionComplete(CreditCardBaseFragment fragment);
    void onEdit(CreditCardBaseFragment fragment, String data);
}
