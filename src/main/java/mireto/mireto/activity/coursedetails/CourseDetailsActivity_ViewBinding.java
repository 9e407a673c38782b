/*
 * Binds CourseDetailsActivity's view fields and click handling to a layout root, and later removes
 * that binding. The constructor looks up each required view under source, casts it to the field's
 * type and stores it on the target. Ten of those views also get a debouncing click listener that
 * forwards to the target's single onViewClicked method, and each of these views is kept in a
 * private field. unbind reverses this: it nulls the target's fields, detaches the ten listeners
 * through the kept references and then drops the target, so it can succeed only once per instance.
 */
package mireto.mireto.activity.coursedetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.MyRatingBar;
import mireto.mireto.view.TitleBar;

@SuppressWarnings("unchecked")
public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value here marks the
     * bindings as already cleared.
     */
    protected T target;
    /**
     * Each of these ten fields holds a view that received a click listener, so unbind can remove
     * that listener after the target's own field has been nulled. Two of them, for playVideostart
     * and ib_information, have no matching field on the target at all.
     */
    private View view2131297129;
    private View view2131297286;
    private View view2131297168;
    private View view2131297150;
    private View view2131296472;
    private View view2131296418;
    private View view2131298475;
    private View view2131296489;
    private View view2131297771;
    private View view2131296949;

    /**
     * source must contain every view looked up here. The Utils lookups throw
     * IllegalStateException, naming the quoted field or method, when an ID is absent or the view
     * is not of the requested class. A layout change therefore fails when the activity binds,
     * rather than later.
     */
    public CourseDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The field title_hide is filled from the R.id.title_ view, so the layout ID and the field
        // name differ; renaming either one must keep this pairing intact.
        target.title_hide = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title_hide'", TitleBar.class);
        // Reused for each view that needs both a field and a listener, because the raw View must
        // be stored in a private field before its listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297129 = view;
        // Every listener forwards to the same target.onViewClicked and passes the clicked view, so
        // the activity tells the controls apart by that view. DebouncingOnClickListener drops
        // further clicks that arrive before the current click has been handled, which keeps a
        // quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        view2131297168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        view2131297150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
        target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
        target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
        target.tvCourseSourPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_sour_price, "field 'tvCourseSourPrice'", TextView.class);
        target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
        // rl_course_comment is bound as a LinearLayout even though the field name starts with rl.
        // The cast succeeds only while the layout declares that view as a LinearLayout or one of
        // its subclasses.
        target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment, "field 'rlCourseComment1'", LinearLayout.class);
        target.rtComments = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'rtComments'", MyRatingBar.class);
        target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
        target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
        // bgComment is typed as a plain View, so it is assigned directly without castView.
        target.bgComment = view;
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvCourseData = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'tvCourseData'", TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
        target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
        target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'courseTablayout'", TabLayout.class);
        target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_lingjuan, "field 'tvLingJuan' and method 'onViewClicked'");
        target.tvLingJuan = Utils.castView(view, R.id.tv_lingjuan, "field 'tvLingJuan'", TextView.class);
        view2131298475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
        target.rtScore = Utils.findRequiredViewAsType(source, R.id.rt_score, "field 'rtScore'", MyRatingBar.class);
        view = Utils.findRequiredView(source, R.id.bt_score, "field 'btScore' and method 'onViewClicked'");
        target.btScore = Utils.castView(view, R.id.bt_score, "field 'btScore'", Button.class);
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // playVideostart and ib_information get click handling only. The target has no field for
        // them, so their views are held only in the private fields of this class.
        view = Utils.findRequiredView(source, R.id.playVideostart, "method 'onViewClicked'");
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local variable so that the null check and all of the clearing work on the
        // same reference.
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field stops the activity from holding views after unbind. Any code
        // in the activity that touches these fields afterwards will find them null.
        target.title_hide = null;
        target.ivBack = null;
        target.ivShare = null;
        target.ivDownload = null;
        target.tvTitle = null;
        target.ivCollection = null;
        target.layerImage = null;
        target.courseImage = null;
        target.btCourseBuy = null;
        target.tvCoursePrice = null;
        target.tvCourseSourPrice = null;
        target.rlBottomCourse = null;
        target.rlCourseComment1 = null;
        target.rtComments = null;
        target.btComments = null;
        target.etComments = null;
        target.bgComment = null;
        target.tvCourseTitle = null;
        target.tvCourseData = null;
        target.tvPurchase = null;
        target.viewpageFragment = null;
        target.courseTablayout = null;
        target.rlCoupons = null;
        target.tvLingJuan = null;
        target.rlScore = null;
        target.rtScore = null;
        target.btScore = null;

        // Listeners are cleared through the kept view references because each anonymous listener
        // captures target. Without this, a view could keep the activity reachable.
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131297150.setOnClickListener(null);
        view2131297150 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131298475.setOnClickListener(null);
        view2131298475 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131296949.setOnClickListener(null);
        view2131296949 = null;

        // Clearing target last is what triggers the guard at the start of this method on any later
        // call.
        this.target = null;
    }
}
