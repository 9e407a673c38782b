// Stand-in for the Android-PickerView wheel library (com.contrarywind), which Maven Central does
// not serve: a wheel showing five rows of its adapter's items around the current one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A drag rolls the wheel by the rows dragged; a tap on a row above or below the centre rolls it
 * there. Either reports the new current item to the listener; setCurrentItem reports nothing.
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic;
    private int currentItem;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Keeps the current item; it is read within the new items' range. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** 0 without items, else the current item within [0, count - 1]. */
    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at five 40dp rows, whatever the layout asks, whereas the library's
        // wheel takes its height from its visible-item count and text size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rowHeight * ROWS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            int rows = Math.abs(dy) < rowHeight / 4 ? Math.round((event.getY() - getHeight() / 2f) / rowHeight)
                    : Math.round(-dy / rowHeight);
            roll(rows);
        }
        return true;
    }

    private void roll(int rows) {
        int count = count();
        if (rows == 0 || count == 0) {
            return;
        }
        int target = getCurrentItem() + rows;
        currentItem = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        // WRAP caps the divider lines at six row heights wide, whereas the library's WRAP sizes
        // them to the widest item text.
        float half = dividerType == DividerType.FILL ? getWidth() / 2f : Math.min(getWidth(), 6 * rowHeight) / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getWidth() / 2f - half, centre - rowHeight / 2, getWidth() / 2f + half, centre - rowHeight / 2, paint);
        canvas.drawLine(getWidth() / 2f - half, centre + rowHeight / 2, getWidth() / 2f + half, centre + rowHeight / 2, paint);
        int current = getCurrentItem();
        for (int row = -ROWS / 2; row <= ROWS / 2; row++) {
            int index = current + row;
            // Rows past either end stay blank even when cyclic, whereas the library's looping
            // wheel draws the wrapped-around items there.
            if (index < 0 || index >= count()) {
                continue;
            }
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, centre + row * rowHeight + paint.getTextSize() / 3, paint);
        }
    }
}
