/*
 * Copies views from the source layout into the target activity's fields and sends clicks on five
 * of them to the target's onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. Each clickable view is also kept in a private field, with a
 * debouncing click listener. unbind reverses all of this by clearing the target's fields, removing
 * the five listeners and dropping the target, so a second call throws IllegalStateException.
 */
package mireto.mireto.test.activity.answer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

/**
 * The target is held until unbind, and the five View fields below exist only so that unbind can
 * reach the clicked views again to detach their listeners.
 */
public class AnswerActivity_ViewBinding<T extends AnswerActivity> implements Unbinder {
    protected T target;
    private View view2131297129;
    private View view2131298311;
    private View view2131298354;
    private View view2131298551;
    private View view2131298611;

    public AnswerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297129 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
        // runs, so a fast double tap calls doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this single handler, so onViewClicked must tell
                // them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in a
        // private field.
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_another_do, "field 'tvAnotherDo' and method 'onViewClicked'");
        target.tvAnotherDo = Utils.castView(view, R.id.tv_another_do, "field 'tvAnotherDo'", TextView.class);
        view2131298311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pause_start, "field 'tvPauseStart' and method 'onViewClicked'");
        target.tvPauseStart = Utils.castView(view, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
        view2131298551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131298354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
        target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
        view2131298611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target marks a binding that has already been cleared, so unbinding twice fails
        // here instead of dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTiming = null;
        target.tvAnotherDo = null;
        target.tvPauseStart = null;
        target.title = null;
        target.vpContent = null;
        target.tvCollection = null;
        target.tvSheetSubmit = null;
        target.tvQuestionCount = null;
        target.tvCurrentNum = null;

        // Each listener is removed before its field is nulled, because after nulling there is no
        // handle left to reach the view.
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131298311.setOnClickListener(null);
        view2131298311 = null;
        view2131298551.setOnClickListener(null);
        view2131298551 = null;
        view2131298354.setOnClickListener(null);
        view2131298354 = null;
        view2131298611.setOnClickListener(null);
        view2131298611 = null;

        // Clearing target is what makes a later unbind hit the guard above.
        this.target = null;
    }
}
