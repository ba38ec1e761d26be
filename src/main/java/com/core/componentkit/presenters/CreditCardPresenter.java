/*
 * Drives the pager navigation of CreditCardFragment. Next and previous move one page within
 * bounds, and on the last page the button reads done. Tapping done collects the card info and
 * passes it to the fragment's onDoneTapped. Every method reads getView() directly, so it needs an
 * attached fragment with an adapter set.
 */
package com.core.componentkit.presenters;

import com.core.componentkit.R;
import com.core.componentkit.creditcard.CardFragmentAdapter;
import com.core.componentkit.fragments.CreditCardFragment;

/**
 * Presenter for the sample credit card UI
 */

public class CreditCardPresenter extends BasePresenter<CreditCardFragment> {

    public CreditCardPresenter() {
    }

    /**
     * With 4 pages, pressing the button on item 3 finishes the flow, while on items 0 to 2 it
     * advances.
     */
    public void onNextClicked() {
        int adapterCount = getView().getViewPager().getAdapter().getCount();
        int currentIndex = getView().getViewPager().getCurrentItem();
        if (currentIndex == adapterCount - 1) {
            onDoneTapped();
        } else {
            showNext();
        }

    }

    public void showNext() {
        CardFragmentAdapter currentFragmentPagerAdapter = (CardFragmentAdapter) getView().getViewPager().getAdapter();
        int count = currentFragmentPagerAdapter.getCount();
        int currentItem = getView().getViewPager().getCurrentItem();
        // At the last page the pager does not move, but the label is still refreshed.
        if (currentItem + 1 < count) {
            getView().getViewPager().setCurrentItem(currentItem + 1);
        }

        //change text of next button
        refreshNextButton();
    }

    public void showPrevious() {
        int currentItem = getView().getViewPager().getCurrentItem();
        // At page 0 the pager stays put.
        if (currentItem - 1 >= 0) {
            getView().getViewPager().setCurrentItem(currentItem - 1);
        }
        refreshNextButton();
    }

    public void refreshNextButton() {
        int adapterCount = getView().getViewPager().getAdapter().getCount();
        // With 4 pages, item 3 gets done and every other item gets next.
        int text = R.string.next;
        if (getView().getViewPager().getCurrentItem() == adapterCount - 1) {
            text = R.string.done;
        }
        getView().updateNextBtn(text);
    }

    public void onDoneTapped() {

        // Takes a fresh snapshot of the fragment fields, so any value that was never entered is
        // null.
        CreditCardFragment.CreditCardInfo creditCardInfo = getView().getCardInfo();
        getView().onDoneTapped(creditCardInfo);

    }


}
