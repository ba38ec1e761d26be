/*
 * Reuses the icon edit view but supplies a layout that also holds a tick button. It finds that
 * button once the parent has inflated the layout, and shows it on request.
 */
package com.bradavex.starcool.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Button;

import com.bradavex.starcool.R;

public class MciEditIconTickView extends MciEditIconView {

    public MciEditIconTickView(Context context) {
        super(context);
    }

    public MciEditIconTickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MciEditIconTickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MciEditIconTickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Has no initializer because init runs inside the superclass constructor, before this class's
     * field initializers; an initializer here would overwrite the button found in init.
     */
    Button tick;

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        tick = getView().findViewById(R.id.tick);

    }

    /**
     * Makes the tick visible only when resId is not -1. resId itself is not applied to the button,
     * and nothing here hides the tick again.
     */
    public void setTickIcn(int resId) {
        if (tick != null && resId != -1) {
            tick.setVisibility(VISIBLE);
        }
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.layout_edit_icon_tick_view;
    }
}
