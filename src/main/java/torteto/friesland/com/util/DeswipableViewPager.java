/*
 * A ViewPager whose paging can be switched off at run time. While it is off, the pager neither
 * consumes nor intercepts any touch event, so a swipe cannot start. It is on by default.
 */
package torteto.friesland.com.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off, so that only code changes its page.
 */
public class DeswipableViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves as a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean mPagingEnabled = true;

    public DeswipableViewPager(Context context) {
        super(context);
    }

    public DeswipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits: when paging is off, the superclass never sees the event, so no
        // drag state is built up and false is returned.
        return mPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
