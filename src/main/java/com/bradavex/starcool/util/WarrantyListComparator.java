/*
 * Comparator over Value objects that keeps an int mode from its constructor, with the values 1 and
 * 2 held in public static fields cheapest and popular.
 */
package com.bradavex.starcool.util;

import com.bradavex.starcool.data.response.Value;

import java.util.Comparator;

public class WarrantyListComparator implements Comparator<Value> {

    private int what;
    public static int cheapest = 1;
    public static int popular = 2;



    public WarrantyListComparator(int  what){
        this.what = what;
    }


    @Override
    public int compare(Value o1, Value o2) {
        return 0;
    }



}
