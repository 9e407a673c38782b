/*
 * Shows five star glyphs in a row and keeps a score clamped to 0..5. While the bar is clickable,
 * each star's listener calls setStar with that star's 1-based position. setStar stores the clamped
 * score and recolors every child, so all five children must exist first; this is why the
 * constructor calls it last.
 */
package mireto.mireto.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mireto.mireto.R;

/**
 * 五星评分：setStar显示分数（四舍五入到整星），可点击时点第几颗星就选几颗
 */
public class MyRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            TextView starView = new TextView(context);
            starView.setText("★");
            starView.setTextSize(18);
            starView.setGravity(Gravity.CENTER);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setStar(count);
                    }
                }
            });
            addView(starView);
        }
        setStar(0);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STARS, star));
        // Math.round rounds half up, so 2.5 lights three accent stars and 2.4 lights two; the
        // stored score keeps its fraction.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i < Math.round(this.star) ? R.color.colorAccent : R.color.color_99));
        }
    }

    /** 选中的星数 */
    public float getSelectStarValue() {
        return star;
    }
}
