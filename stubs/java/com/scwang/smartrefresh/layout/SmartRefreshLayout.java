// Replaces SmartRefreshLayout of the SmartRefreshLayout library (not served): pull-down-to-refresh
// around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling down while the content is at its top drags the header in (at half the finger distance);
 * releasing once it is fully shown starts a refresh, which keeps it shown until finishRefresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How long "刷新完成" stays before the header hides. */
    private static final int FINISH_DELAY = 300;

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private final RefreshHeader mHeader;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    /** Kept for the header: the creator gives the colours before the header exists. */
    private int[] mPrimaryColors;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    private int mState = RefreshHeader.STATE_PULL;
    /** How far the content is pushed down (the visible header height). */
    private int mOffset;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RefreshHeader header = sHeaderCreator == null ? null : sHeaderCreator.createRefreshHeader(context, this);
        mHeader = header == null ? new ClassicsHeader(context) : header;
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        setState(RefreshHeader.STATE_FINISH);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mDragging) {
                    moveTo(0);
                }
            }
        }, FINISH_DELAY);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        return mHeader.getView().getMeasuredHeight();
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            mHeader.onStateChanged(state);
        }
    }

    /**
     * Offsets change at once with no animation, so the header snaps in and out; the library
     * animates these moves.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mHeader.getView(), widthMeasureSpec, heightMeasureSpec);
        View content = getContent();
        int w = 0;
        int h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        View header = mHeader.getView();
        header.layout(0, mOffset - header.getMeasuredHeight(), header.getMeasuredWidth(), mOffset);
        View content = getContent();
        if (content != null) {
            content.layout(0, mOffset, content.getMeasuredWidth(), mOffset + content.getMeasuredHeight());
        }
    }

    /** Starts a drag once the finger moved down past the slop with the content at its top. */
    private void checkDrag(MotionEvent ev) {
        View content = getContent();
        if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            mDragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            checkDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev);
                }
                if (mDragging) {
                    moveTo(Math.max(0, (int) (ev.getY() - mDownY) / 2));
                    setState(mOffset >= getHeaderHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= getHeaderHeight()) {
                        mRefreshing = true;
                        moveTo(getHeaderHeight());
                        setState(RefreshHeader.STATE_REFRESHING);
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh(this);
                        }
                    } else {
                        moveTo(0);
                    }
                }
                break;
            default:
        }
        return true;
    }
}
