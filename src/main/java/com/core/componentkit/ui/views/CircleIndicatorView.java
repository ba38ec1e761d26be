/*
 * Draws one dot for each real item of a RecyclerViewPager in a centered horizontal row and
 * highlights the dot of the current page. Dot size, margin, drawables and the two animators come
 * from XML attributes or from configureIndicator, and checkIndicatorConfig fills the defaults and
 * inflates the animators. setViewPager builds the dots from the wrapped adapter count and rebuilds
 * them on each observed data change. It also installs a page listener that moves the highlight
 * through adjustPosition and relays every event to the listener given to addOnScrollListener. Both
 * constructors run checkIndicatorConfig through init, which has to happen before any dot work
 * because that work uses both animators.
 */
package com.core.componentkit.ui.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.core.componentkit.R;
import com.core.componentkit.ui.viewpagers.RecyclerViewPager;
import com.core.componentkit.utils.ViewUtils;

/**
 * @Description: circleIndicator
 */

public class CircleIndicatorView extends LinearLayout {
    /**
     * In adjustPosition, animationIn plays on the dot that loses the selection and animationOut on
     * the dot that gains it.
     */
    private Animator animationIn, animationOut;

    private static final int DEFAULT_INDICATOR_WIDTH = 5;

    /**
     * A value of -1 means unset; checkIndicatorConfig replaces any negative size or margin with 5
     * dp.
     */
    private int indicatorMargin = -1;

    private int indicatorWidth = -1;

    private int indicatorHeight = -1;

    private int animatorResId = R.animator.scale_with_alpha;

    /**
     * A value of 0 means no reverse animator, so animationIn plays animatorResId backwards through
     * ReverseInterpolator.
     */
    private int animatorReverseResId = 0;
    private int indicatorSelectedDrawable = R.drawable.white_radius;
    private int indicatorUnselectedDrawable = R.drawable.white_radius;

    /**
     * The index of the highlighted dot. Each rebuild resets it to 0.
     */
    private int currentPosition = 0;
    private RecyclerViewPager viewpager;

    /**
     * Optional; it receives every page and scroll event relayed by the listener that setViewPager
     * installs.
     */
    private RecyclerViewPager.OnPageScrollListener recyclerViewListener;

    public CircleIndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        configureIndicator(indicatorWidth, indicatorHeight, indicatorMargin, R.animator.scale_with_alpha, 0,
                R.drawable.white_radius, R.drawable.white_radius);
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId,
                                   @DrawableRes int indicatorBackgroundId, @DrawableRes int indicatorUnselectedBackgroundId) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;

        this.animatorResId = animatorId;
        this.animatorReverseResId = animatorReverseId;

        this.indicatorSelectedDrawable = indicatorBackgroundId;
        this.indicatorUnselectedDrawable = indicatorUnselectedBackgroundId;

        // Only the sizes and animators are refreshed here. Dots that already exist keep their old
        // size and drawables until the next rebuild.
        checkIndicatorConfig(getContext());
    }


    /**
     * Set up with a ViewPager
     */
    public void setViewPager(final RecyclerViewPager viewPager) {
        viewpager = viewPager;
        // The wrapped adapter's count is used, so an infinite pager still gets one dot per real
        // item and not Integer.MAX_VALUE.
        createIndicators(viewPager.getWrappedAdapter().getItemCount());
        // Every overridden change event rebuilds all dots. Moves are not overridden, so reordering
        // items leaves the dots as they are.
        viewPager.getAdapter().registerAdapterDataObserver( new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                createIndicators(viewPager.getWrappedAdapter().getItemCount());
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                createIndicators(viewPager.getWrappedAdapter().getItemCount());
            }

            @Override
            public void onChanged() {
                createIndicators(viewPager.getWrappedAdapter().getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                createIndicators(viewPager.getWrappedAdapter().getItemCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                createIndicators(viewPager.getWrappedAdapter().getItemCount());
            }
        });


        viewpager.setOnPageScrollListener(new RecyclerViewPager.OnPageScrollListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                super.onPageChanged(oldPosition, newPosition);
                int previousPosition = currentPosition;
                adjustPosition(currentPosition, newPosition);
                if(recyclerViewListener!=null){
                    // adjustPosition has already set currentPosition to newPosition, so the
                    // position held before it is passed on as the old one.
                    recyclerViewListener.onPageChanged(previousPosition,newPosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(recyclerViewListener!=null){
                    recyclerViewListener.onScrollStateChanged(recyclerView,newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerViewListener!=null){
                    recyclerViewListener.onScrolled(recyclerView,dx,dy);
                }
            }

            @Override
            public void onPageScrolling(int position, float positionOffset) {
                super.onPageScrolling(position, positionOffset);
                if(recyclerViewListener!=null){
                    recyclerViewListener.onPageScrolling(position,positionOffset);
                }
            }
        });
    }
    /**
     * @param previousPosition 上次位置
     * @param currentPosition  当前位置
     */
    public void adjustPosition(int previousPosition, int currentPosition) {
        // Ending a running animation jumps it to its final values, so a dot is not still animating
        // when it gets retargeted below.
        if (animationIn.isRunning()) animationIn.end();
        if (animationOut.isRunning()) animationOut.end();

        // A repeated position only settles the animations and leaves the selection alone.
        if(previousPosition == currentPosition) return;

        View currentIndicator;

        //过渡用
        if(previousPosition==-1){
            previousPosition = 0;
        }

        // getChildAt returns null for an index outside the dot row, so that half of the swap is
        // skipped, but currentPosition is still updated.
        if ((currentIndicator = getChildAt(previousPosition)) != null) {
            currentIndicator.setBackgroundResource(indicatorUnselectedDrawable);
            animationIn.setTarget(currentIndicator);
            animationIn.start();
        }

        if ((currentIndicator = getChildAt(currentPosition)) != null) {
            currentIndicator.setBackgroundResource(indicatorSelectedDrawable);
            animationOut.setTarget(currentIndicator);
            animationOut.start();
        }

        this.currentPosition = currentPosition;
    }

    /**
     * 设置添加监听器
     * @param recyclerViewListener
     */
    public void addOnScrollListener(RecyclerViewPager.OnPageScrollListener recyclerViewListener){
        // Only one listener is kept, so a later call replaces the earlier one.
        this.recyclerViewListener = recyclerViewListener;
    }

    /**
     * These setters only affect dots drawn or changed afterwards; they do not repaint existing
     * dots.
     */
    public void setSelectedIndicatorDrawable(int selectedDrawable) {
        this.indicatorSelectedDrawable = selectedDrawable;
    }

    public void setUnselectedIndicatorDrawable(int unselectedDrawable) {
        this.indicatorUnselectedDrawable = unselectedDrawable;
    }

    public void setIndicatorDrawables(int selectedDrawable, int unselectedDrawable) {
        this.indicatorSelectedDrawable = selectedDrawable;
        this.indicatorUnselectedDrawable = unselectedDrawable;
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The attributes are read first so that checkIndicatorConfig fills defaults only for
        // values they left unset.
        handleTypedArray(context, attrs);
        checkIndicatorConfig(context);
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView);
        indicatorWidth =
                typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_ci_width, -1);
        indicatorHeight =
                typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_ci_height, -1);
        indicatorMargin =
                typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_ci_margin, -1);

        animatorResId = typedArray.getResourceId(R.styleable.CircleIndicatorView_ci_animator,
                R.animator.scale_with_alpha);
        animatorReverseResId =
                typedArray.getResourceId(R.styleable.CircleIndicatorView_ci_animator_reverse, 0);

        indicatorSelectedDrawable =
                typedArray.getResourceId(R.styleable.CircleIndicatorView_selectedDrawable, R.drawable.white_radius);
        indicatorUnselectedDrawable =
                typedArray.getResourceId(R.styleable.CircleIndicatorView_unselectedDrawable, indicatorSelectedDrawable);


        typedArray.recycle();
    }

    private void checkIndicatorConfig(Context context) {
        // Each negative dimension becomes DEFAULT_INDICATOR_WIDTH dp, converted to pixels with
        // ViewUtils.dip2px.
        indicatorWidth = (indicatorWidth < 0) ? ViewUtils.dip2px(context,DEFAULT_INDICATOR_WIDTH) : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? ViewUtils.dip2px(context,DEFAULT_INDICATOR_WIDTH) : indicatorHeight;
        indicatorMargin = (indicatorMargin < 0) ? ViewUtils.dip2px(context,DEFAULT_INDICATOR_WIDTH) : indicatorMargin;

        animatorResId =
                (animatorResId == 0) ? R.animator.scale_with_alpha : animatorResId;

        // The two animators are inflated separately, even from the same resource, so they can run
        // on two different dots at once.
        animationOut = AnimatorInflater.loadAnimator(context, animatorResId);
        if (animatorReverseResId == 0) {//逆方向

            animationIn = AnimatorInflater.loadAnimator(context, animatorResId);
            animationIn.setInterpolator(new ReverseInterpolator());

        } else {
            animationIn = AnimatorInflater.loadAnimator(context, animatorReverseResId);
        }
        indicatorSelectedDrawable = indicatorSelectedDrawable == 0 ? R.drawable.white_radius : indicatorSelectedDrawable;
        indicatorUnselectedDrawable =
                (indicatorUnselectedDrawable == 0) ? indicatorSelectedDrawable : indicatorUnselectedDrawable;
    }

    /**
     * Rebuilds from scratch with the first dot selected. It then moves the selection if the pager
     * shows a different page than the first.
     */
    private void createIndicators(int ViewPagerCount) {
        // For example, 3 items with the pager on page 2 produce dots 0, 1 and 2 with dot 0
        // selected. Then adjustPosition(0, 2) deselects dot 0 and selects dot 2.
        removeAllViews();
        currentPosition = 0;
        // A count of zero or less leaves the row empty with currentPosition at 0.
        if (ViewPagerCount<= 0) return;

        addIndicator(indicatorSelectedDrawable, animationOut);
        for (int i = 1; i < ViewPagerCount; i++) {
            addIndicator(indicatorUnselectedDrawable, animationIn);
        }

        if (viewpager != null && currentPosition != viewpager.getCurrentlyVisiblePosition()) {
            adjustPosition(currentPosition,viewpager.getCurrentlyVisiblePosition());
        }
    }

    private void addIndicator(@DrawableRes int backgroundDrawableId, Animator animator) {
        // One animator is retargeted for every dot. Ending it first settles the previous dot at
        // its end values, so only the last dot added keeps animating.
        if (animator.isRunning()) animator.end();

        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundDrawableId);
        // addView with a width and height creates LinearLayout params, which is why the cast on
        // the next line holds.
        addView(Indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        Indicator.setLayoutParams(lp);

        animator.setTarget(Indicator);
        animator.start();
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // This maps input 0 to 1, 0.25 to 0.75 and 1 to 0, so the animator runs from its end
            // values back to its start.
            return Math.abs(1.0f - value);
        }
    }
}
