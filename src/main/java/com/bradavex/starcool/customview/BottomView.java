/*
 * Slides a panel in from and out to the bottom. It inflates an optional child layout named by a
 * styleable attribute, starts hidden, and on each showBottomView call switches visibility and
 * plays one of two preloaded animations. The view's animation start and end callbacks go to a
 * single optional animListener, which stays null until setAnimListener is called.
 */
package com.bradavex.starcool.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bradavex.starcool.R;

public class BottomView extends LinearLayout {

    /**
     * Resource id read from the first BottomView attribute; -1 means no layout was given, and then
     * nothing is inflated at construction.
     */
    private int bootmViewLayout;
    private animListener animListener;
    Animation slide_down;
    Animation slide_up;

    public BottomView(Context context) {
        super(context);
        initAttributes(context,null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);

    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context,attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as passed by the one-argument constructor, no attribute is set, so the
        // lookup below falls back to -1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomView);
        bootmViewLayout = ta.getResourceId(0, -1);
        Log.d("bootmViewLayout","bootmViewLayout:"+bootmViewLayout);
        ta.recycle();

        if (bootmViewLayout!= -1) {

            // attachToRoot is true, so the inflated views become direct children of this
            // LinearLayout.
            LayoutInflater.from(context).inflate(bootmViewLayout, this,true);
        }

        // Both animations are loaded once here and reused by every showBottomView call.
        slide_down = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_down);

        slide_up = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up_dialog);

        // hidden until showBottomView(true) is called
        setVisibility(GONE);
    }

    /**
     * Adds the layout's views after any children already present and removes none, so calling it
     * twice adds the content twice.
     */
    public void setLayoutId(Context context,int bootmViewLayout){
        LayoutInflater.from(context).inflate(bootmViewLayout, this,true);
    }

    public void setAnimListener(BottomView.animListener animListener){
        this.animListener = animListener;
    }

    public void setToolBarPadding(Context context){
        int mActionBarSize = 0;

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            mActionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    }

    /**
     * Animates by default; use the two-argument form with false to switch without animation.
     */
    public void showBottomView(boolean isShow){
        showBottomView(isShow,true);
    }

    public void showBottomView(boolean isShow, boolean isNeedAnim){
        if(isShow) {
            setVisibility(VISIBLE);
            if(isNeedAnim)
                startAnimation(slide_up);
        }
        else {
            setVisibility(GONE);
            if(isNeedAnim)
                startAnimation(slide_down);
        }
    }


    /**
     * The View framework calls this when an animation started with startAnimation begins; the
     * listener is told after the base handling has run.
     */
    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        if(animListener != null)
            animListener.onAnimationStart();
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if(animListener != null)
            animListener.onAnimationEnd();
    }

    public interface animListener{
        void onAnimationStart();
        void onAnimationEnd();
    }
}
