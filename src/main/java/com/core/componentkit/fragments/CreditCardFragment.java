/*
 * Runs a paged card-entry form and mirrors each entered value onto a CreditCardView preview, while
 * CreditCardPresenter handles all page movement. onViewCreated finds the views, wires the next and
 * previous buttons to the presenter, and then calls loadPager with the fragment arguments. Adapter
 * edit callbacks store the number, expiry, CVV and holder name in fields, and getCardInfo and
 * onSaveInstanceState read those fields. Each page selection may flip the preview card and asks
 * the presenter to relabel the next button, which calls back into updateNextBtn.
 */
package com.core.componentkit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.core.componentkit.R;
import com.core.componentkit.creditcard.CardFragmentAdapter;
import com.core.componentkit.creditcard.CardSelector;
import com.core.componentkit.creditcard.CreditCardUtils;
import com.core.componentkit.presenters.CreditCardPresenter;
import com.core.componentkit.ui.views.CompButton;
import com.core.componentkit.ui.views.CreditCardView;

public class CreditCardFragment extends BasePresenterFragment<CreditCardPresenter> {


    /**
     * Created in loadPager from the fragment arguments; it supplies the entry pages and receives
     * the focus and CVV-length calls.
     */
    private CardFragmentAdapter cardAdapter;
    CompButton nextBtn;
    CompButton previous;

    ViewPager viewPager;
    private CreditCardView creditCardView;
    /**
     * Holds the previously selected page so onPageSelected can detect leaving the CVV page (index
     * 2) and turn the preview back to its front.
     */
    int mLastPageSelected = 0;
    private int mStartPage = 0;
    /**
     * The four entry values stay null until their page reports an edit, so getCardInfo and the
     * saved state can carry nulls.
     */
    private String mCardNumber;
    private String mExpiry;
    private String mCVV;
    private String mCardHolderName;


    @Override
    protected CreditCardPresenter initialisePresenter() {
        return new CreditCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be found before loadPager runs, because its listeners use viewPager and
        // creditCardView.
        viewPager = (ViewPager) view.findViewById(R.id.card_field_container_pager);
        nextBtn = (CompButton) view.findViewById(R.id.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onNextClicked();
            }
        });
        previous = (CompButton) view.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showPrevious();

            }
        });
        creditCardView = (CreditCardView) view.findViewById(R.id.credit_card_view);
        loadPager(getArguments());
    }


    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Registers the page listener, builds the adapter with its entry callbacks, and only then
     * attaches it, so the callbacks exist before any page is created.
     */
    public void loadPager(Bundle bundle) {


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                cardAdapter.focus(position);
                // For non-Amex cards, moving from expiry (1) to CVV (2) shows the card back, and
                // moving from 2 to 1 or 3 shows the front again. Amex cards keep whichever face
                // they already show.
                if (creditCardView.getCardType() != CreditCardUtils.CardType.AMEX_CARD && position == 2) {
                    creditCardView.showBack();
                } else if ((position == 1 || position == 3) && mLastPageSelected == 2 && creditCardView.getCardType() != CreditCardUtils.CardType.AMEX_CARD) {
                    creditCardView.showFront();
                }
                // Recorded after the comparisons above so the next selection compares against this
                // page.
                mLastPageSelected = position;
                //change button
                getPresenter().refreshNextButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


        // Keeps up to four pages on each side alive, so entry pages and their typed text are not
        // destroyed while paging.
        viewPager.setOffscreenPageLimit(4);
        cardAdapter = new CardFragmentAdapter(getChildFragmentManager(), bundle);
        cardAdapter.setOnCardEntryCompleteListener(new CardFragmentAdapter.ICardEntryCompleteListener() {
            @Override
            public void onCardEntryComplete(int currentIndex) {
                // Finishing a page's entry advances like the next button, and the presenter bounds
                // the move at the last page.
                getPresenter().showNext();

            }

            @Override
            public void onCardEntryEdit(int currentIndex, String entryValue) {
                // pages: 0 card number, 1 expiry, 2 cvv, 3 card holder name
                switch (currentIndex) {
                    case 0: {
                        // Spaces are stripped, so "1234 5678" is stored as "12345678", and the
                        // card type is detected from the digits alone.
                        mCardNumber = entryValue.replace(" ", "");
                        creditCardView.setCardNumber(mCardNumber);
                        if (cardAdapter != null) {
                            // Re-run on every number edit so the CVV page's maximum length follows
                            // the detected card type.
                            cardAdapter.setMaxCVV(CardSelector.selectCard(mCardNumber).getCvvLength());
                        }
                        break;
                    }
                    case 1: {
                        mExpiry = entryValue;
                        creditCardView.setCardExpiry(entryValue);
                        break;
                    }
                    case 2: {
                        mCVV = entryValue;
                        creditCardView.setCVV(entryValue);
                        break;
                    }
                    case 3: {
                        mCardHolderName = entryValue;
                        creditCardView.setCardHolderName(mCardHolderName);
                        break;
                    }

                }


            }
        });
        viewPager.setAdapter(cardAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Fields that were never edited are written as null under their keys.
        outState.putString("card_cvv", mCVV);
        outState.putString("card_holder_name", mCardHolderName);
        outState.putString("card_expiry", mExpiry);
        outState.putString("card_number", mCardNumber);
        super.onSaveInstanceState(outState);
    }

    /**
     * Override if you want to do something after done is pressed
     */


    public void onDoneTapped(CreditCardInfo cardInfo) {




    }

    /**
     * The argument is a string resource id, either next or done as chosen by the presenter's
     * refreshNextButton.
     */
    public void updateNextBtn(int text) {
        nextBtn.setText(text);
    }

    /**
     * Builds a new snapshot of the current field values on each call, so later edits don't change
     * an earlier result.
     */
    public CreditCardInfo getCardInfo() {
        return new CreditCardInfo(mCardNumber, mCVV, mCardHolderName, mExpiry);
    }

    /**
     * Holds the four card values behind getters only. As an inner class, each instance needs an
     * enclosing CreditCardFragment.
     */
    public class CreditCardInfo {
        private String cardNumber;
        private String cvv;
        private String cardHolderName;
        private String expiry;

        public CreditCardInfo(String cardNumber, String cvv, String cardHolderName, String expiry) {
            this.cardNumber = cardNumber;
            this.cvv = cvv;
            this.cardHolderName = cardHolderName;
            this.expiry = expiry;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCvv() {
            return cvv;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getExpiry() {
            return expiry;
        }
    }

}
