// Stand-in for the FlycoRoundView library (com.flyco.roundview), which is not served: a plain
// TextView; the rounded background comes from the layout's own drawable.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    public RoundTextView(Context context) {
        super(context);
    }

    /**
     * The round-view attributes in attrs are ignored here; only the TextView ones apply.
     */
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
