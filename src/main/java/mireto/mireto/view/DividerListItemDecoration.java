/*
 * Adds space before each list item along the scroll axis; with includeEdge it also adds space
 * before the first item and after the last.
 */
package mireto.mireto.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距：orientation为1（竖直）时上下相隔space，否则左右相隔；includeEdge时首尾也留space
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean includeEdge;

    public DividerListItemDecoration(int orientation, int space, boolean includeEdge) {
        this.orientation = orientation;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        // For example, with space 8 and no edges, the first item gets 0 before and the rest get 8,
        // with nothing after. With edges, the first item also gets 8 before and the last gets 8
        // after.
        int before = first ? (includeEdge ? space : 0) : space;
        int after = includeEdge && parent.getChildAdapterPosition(view) == state.getItemCount() - 1 ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
