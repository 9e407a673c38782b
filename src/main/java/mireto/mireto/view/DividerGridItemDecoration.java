/*
 * Sets item offsets for a grid so that columns stay equal in width. spanCount comes from a
 * GridLayoutManager, and is 1 for any other layout manager.
 */
package mireto.mireto.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间相隔space，includeEdge时四周也留space
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public DividerGridItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which assumes every item spans one cell.
        int column = position % spanCount;
        if (includeEdge) {
            // 每列分得相同宽度：左边距递减、右边距递增
            outRect.left = space - column * space / spanCount;
            // With space 30 and 3 columns, left/right are 30/10, 20/20 and 10/30: every column
            // loses 40, gaps between columns are 30, and the outer edges get 30.
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            // Without edges, space 30 and 3 columns give 0/20, 10/10 and 20/0: each column loses
            // 20, and gaps between columns stay 30.
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
