/*
 * Wires TestFragment's view fields and click handling to an inflated layout. The constructor looks
 * up each view by id in source and assigns it to the fragment's package-access field. For
 * clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked and keeps the view in a private field. unbind reverses this by nulling the
 * fragment's fields, detaching those listeners and dropping target; it can run once only.
 */
package mireto.mireto.fragment.main.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.NoScrollListView;

/**
 * T may be any TestFragment subtype; the listeners and unbind reach its fields and onViewClicked
 * without casts.
 */
public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
    protected T target;

    /**
     * The private View fields hold the views that got listeners, so unbind can still detach them
     * after the fragment's own fields are nulled.
     */
    private View view2131297492;

    private View view2131297212;

    private View view2131297226;

    private View view2131297172;

    private View view2131297298;

    private View view2131297296;

    private View view2131297173;

    private View view2131297378;

    private View view2131297174;

    /**
     * source is the root view searched for every id; target receives the found views.
     */
    public TestFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying the description when the id is
        // absent from source, so a layout missing any bound id fails here at bind time. castView
        // fails the same way on a wrong view type.
        view = Utils.findRequiredView(source, R.id.ll_text_qihuan, "field 'llTextQihuan' and method 'onViewClicked'");
        target.llTextQihuan = Utils.castView(view, R.id.ll_text_qihuan, "field 'llTextQihuan'", LinearLayout.class);
        view2131297492 = view;
        // The debouncing listener drops a tap that arrives before handling of the previous tap is
        // reset, so a fast double tap runs onViewClicked once. Every listener passes the clicked
        // view, and onViewClicked dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that are only displayed or filled use findRequiredViewAsType, which finds and
        // casts in one step and gets no listener or private field.
        target.tvTextQihuan = Utils.findRequiredViewAsType(source, R.id.tv_text_qihuan, "field 'tvTextQihuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSearch' and method 'onViewClicked'");
        target.ivMainSearch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSearch'", ImageView.class);
        view2131297212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
        target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_examination, "field 'ivExamination' and method 'onViewClicked'");
        target.ivExamination = Utils.castView(view, R.id.iv_examination, "field 'ivExamination'", ImageView.class);
        view2131297172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_libray, "field 'ivTopicLibrary' and method 'onViewClicked'");
        target.ivTopicLibrary = Utils.castView(view, R.id.iv_topic_libray, "field 'ivTopicLibrary'", ImageView.class);
        view2131297298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_test_pass, "field 'ivTestPass' and method 'onViewClicked'");
        target.ivTestPass = Utils.castView(view, R.id.iv_test_pass, "field 'ivTestPass'", ImageView.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_examination_package, "field 'ivExaminationPackage' and method 'onViewClicked'");
        target.ivExaminationPackage = Utils.castView(view, R.id.iv_examination_package, "field 'ivExaminationPackage'", ImageView.class);
        view2131297173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list, article and prompt views are only looked up; TestFragment sets their adapters,
        // visibility and item clicks itself.
        target.llTestHot = Utils.findRequiredViewAsType(source, R.id.ll_test_hot, "field 'llTestHot'", LinearLayout.class);
        target.lvTestHot = Utils.findRequiredViewAsType(source, R.id.lv_test_hot, "field 'lvTestHot'", NoScrollListView.class);
        target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_test_information, "field 'rlInformation'", LinearLayout.class);
        target.tvTestAll = Utils.findRequiredViewAsType(source, R.id.tv_test_all, "field 'tvTestAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_test, "field 'llAllTest' and method 'onViewClicked'");
        target.llAllTest = Utils.castView(view, R.id.ll_all_test, "field 'llAllTest'", LinearLayout.class);
        view2131297378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", RecyclerView.class);
        target.llTestNew = Utils.findRequiredViewAsType(source, R.id.ll_test_new, "field 'llTestNew'", LinearLayout.class);
        target.lvTestNew = Utils.findRequiredViewAsType(source, R.id.lv_test_new, "field 'lvTestNew'", NoScrollListView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        // iv_examination_timeed gets a listener but no fragment field, so only its clicks reach
        // the fragment.
        view = Utils.findRequiredView(source, R.id.iv_examination_timeed, "method 'onViewClicked'");
        view2131297174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The last step clears target, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first; the private View fields keep the clicked views reachable for
        // the listener step below.
        target.llTextQihuan = null;
        target.tvTextQihuan = null;
        target.ivMainSearch = null;
        target.ivNews = null;
        target.tvCenter = null;
        target.ivExamination = null;
        target.ivTopicLibrary = null;
        target.ivTestPass = null;
        target.ivExaminationPackage = null;
        target.llTestHot = null;
        target.lvTestHot = null;
        target.rlInformation = null;
        target.tvTestAll = null;
        target.llAllTest = null;
        target.recyclerviewTest = null;
        target.llTestNew = null;
        target.lvTestNew = null;
        target.tvPrompt = null;

        // Removing each listener drops the anonymous listener that holds target, so the views no
        // longer keep the fragment reachable.
        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
        view2131297172.setOnClickListener(null);
        view2131297172 = null;
        view2131297298.setOnClickListener(null);
        view2131297298 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131297378.setOnClickListener(null);
        view2131297378 = null;
        view2131297174.setOnClickListener(null);
        view2131297174 = null;

        this.target = null;
    }
}
