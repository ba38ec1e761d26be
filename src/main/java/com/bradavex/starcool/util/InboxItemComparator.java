/*
 * Orders inbox client objects in ascending order of their masterinboxid value. The value is cast
 * to int, so it must be a non-null Integer in each object's data, or compare throws.
 */
package com.bradavex.starcool.util;

import com.jalvalia.android.api.IClientObject;

import java.util.Comparator;

public class InboxItemComparator implements Comparator<IClientObject> {
    @Override
    public int compare(IClientObject lhs, IClientObject rhs)
    {
        int mId1 = (int)lhs.getData().get(HalosysServiceIds.MASTER_INBOX_ID);
        int mId2 = (int)rhs.getData().get(HalosysServiceIds.MASTER_INBOX_ID);
        return Integer.compare(mId1, mId2);
    }
}
