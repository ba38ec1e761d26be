/*
 * Event that carries an integer navigating source next to its event id, set once in the
 * constructor and read back through getNavigatingSource.
 */
package com.bradavex.starcool.commevent;

public class DashboardHistoryDetailCommonEvent extends MciCommEvent {


    private int navigatingSource;


    public DashboardHistoryDetailCommonEvent(int event, int navigatingSource) {
        super(event);
        this.navigatingSource = navigatingSource;
    }


    public int getNavigatingSource() {
        return navigatingSource;
    }

}
