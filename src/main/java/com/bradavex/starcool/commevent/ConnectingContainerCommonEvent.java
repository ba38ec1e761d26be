/*
 * Event that carries one boolean next to its id: the isDashBoard value given to the constructor,
 * returned unchanged by getDashBoardOrWarranty.
 */
package com.bradavex.starcool.commevent;

public class ConnectingContainerCommonEvent extends MciCommEvent {
    private boolean dashBoardFlag;

    public ConnectingContainerCommonEvent(int event, boolean isDashBoard) {
        super(event);
        dashBoardFlag = isDashBoard;
    }

    public boolean getDashBoardOrWarranty() {
        return dashBoardFlag;
    }
}
