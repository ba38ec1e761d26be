package com.core.componentkit.presenters;

import android.os.Bundle;

import com.core.foundation.bus.OttoEvent;

/**
 * Basic presenter following the MVP (Model View Presenter) pattern.
 * To implement your own presenter, override onAttach, onDetach,
 * onLoad, onRestoreInstanceState and onSaveInstanceState as needed.<p>
 * This presenter can be used without a view.
 */
public abstract class BasePresenter<T> {


    //This stores the reference of the view, this can be replaced if needed.
    T view;

    /**
     * False until setIsTablet is called.
     */
    private boolean isTablet;




    /**
     * Called to do initial creation of a presenter. this will add view(Fragment or activity attached ) to presenter
     * but this can be used for null view
     */
    public void onAttach(T view, Bundle savedInstanceState) {
        //saved null in onDetach

        this.view = view;
    }

    public void registerBus() {
        // Pair each register with unRegisterBus so the bus does not keep the presenter.
        OttoEvent.INSTANCE.register(this);
    }
    public void unRegisterBus() {
        OttoEvent.INSTANCE.unregister(this);
    }
        /**
         * Called to support the UI restore instance state.
         */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Called when the screen orientation change.
     */
    public void setOrientation(int orientation) {
    }


    /**
     * Called to do initial creation of a view. this will provide arguments to load the view from extras<p>
     * <b>overridden this to adding logic to show the data to view</b>
     *
     * @param savedInstanceState the object containing arguments(fragment arguments or extras)
     */
    public void onLoad(Bundle savedInstanceState) {

    }


    /**
     * Called to store the state of the instance, e.g. on rotation.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Clears the view reference.
     */
    public void onDetach() {
        // From here getView returns null until the next onAttach; check isViewAvailable before
        // using it.
        this.view = null;
    }




    /**
     *
     * @return the view reference, this can be view for the presenter
     *
     */
    public T getView() {
        // Null before onAttach and after onDetach.
        return view;
    }




    /**
     * check for availability of view to protect crash when view get detached
     *
     * @return true if a view is attached
     */
    public boolean isViewAvailable() {
        // Use before getView in callbacks that may arrive after detach.
        return view != null;
    }


    /**
     * set device type, if it is tab in landscape device
     */
    public void setIsTablet(boolean tablet) {
        isTablet = tablet;
    }

    public boolean isTablet() {
        return isTablet;
    }


}
