// Stand-in for the EasyRefreshLayout library (com.ajguan.library), which Maven Central does not
// serve: only the members the app calls. A pull down from the top of the list (past 60dp) starts a
// refresh; scrolling the list to its end, or a pull up at its end past the same distance (also when
// the list cannot scroll), loads more unless the model is NONE. Each stays on until its complete
// method is called.
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {
    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (loadModel != LoadModel.NONE && !loading && !refreshing) {
            loading = true;
            for (EasyEvent event : new ArrayList<>(events)) {
                event.onLoadMore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float pulled = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null
                && (pulled > touchSlop && !child.canScrollVertically(-1) || -pulled > touchSlop && !child.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = ev.getY() - downY;
        // No refresh header or load-more footer is drawn and the list does not follow the finger;
        // the library shows and animates them during the pull.
        float distance = 60 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > distance && !refreshing) {
            refreshing = true;
            for (EasyEvent event : new ArrayList<>(events)) {
                event.onRefreshing();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -pulled > distance) {
            loadMore();
        }
        return true;
    }
}
