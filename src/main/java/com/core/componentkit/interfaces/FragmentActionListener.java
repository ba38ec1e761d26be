/*
 * Callback through which fragments report item clicks to their host as BaseCommEvents.
 */
package com.core.componentkit.interfaces;

import com.core.componentkit.utils.BaseCommEvent;

public interface FragmentActionListener {

    void onFragmentItemClick(BaseCommEvent commEvent);

}
