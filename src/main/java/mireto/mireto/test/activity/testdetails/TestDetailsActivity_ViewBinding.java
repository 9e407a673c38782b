/*
 * Binds the test-details screen's views from a layout root onto fields of a TestDetailsActivity,
 * and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * constructor looks up each view by id, checks it against the field's type and stores it on the
 * target. For clickable views it also keeps the view in a private field so unbind can detach the
 * listener later. unbind reverses this: it nulls every view field on the target, clears each
 * stored listener, and then drops the target, so it works once per binding.
 */
package mireto.mireto.test.activity.testdetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

/**
 * T lets any TestDetailsActivity subclass be bound with the same field assignments; target holds
 * it until unbind clears it.
 */
public class TestDetailsActivity_ViewBinding<T extends TestDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each *ClickView field keeps the exact View that got a listener, because unbind nulls the
     * target's own fields first and could not use them to detach listeners afterwards.
     */
    private View ivBackClickView;

    private View ivCollectionClickView;

    private View ivShareClickView;

    private View ibInformationTestClickView;

    private View btTestBuyClickView;

    private View btTestRandomClickView;

    private View btTestLastClickView;

    /**
     * source is the root that is searched. target must declare every field assigned here with a
     * type the view can be cast to; otherwise the lookup or cast throws, and the quoted
     * description appears in the error message.
     */
    public TestDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are separate steps. findRequiredView returns
        // a plain View, which is kept for later listener removal, and castView then checks it
        // against the field's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // Every listener forwards the clicked View to the same method, so onViewClicked must tell
        // the seven sources apart itself, for instance by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        ivCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call, and no reference to them is
        // kept here.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.testTitleContent = Utils.findRequiredViewAsType(source, R.id.test_title_content, "field 'testTitleContent'", TextView.class);
        target.tvExaminationType = Utils.findRequiredViewAsType(source, R.id.tv_examination_type, "field 'tvExaminationType'", TextView.class);
        target.tvExaminationDifficult = Utils.findRequiredViewAsType(source, R.id.tv_examination_difficult, "field 'tvExaminationDifficult'", TextView.class);
        target.tvExaminationTime = Utils.findRequiredViewAsType(source, R.id.tv_examination_time, "field 'tvExaminationTime'", TextView.class);
        target.tvExaminationBuy = Utils.findRequiredViewAsType(source, R.id.tv_examination_buy, "field 'tvExaminationBuy'", TextView.class);
        target.tvExaminationNumber = Utils.findRequiredViewAsType(source, R.id.tv_examination_number, "field 'tvExaminationNumber'", TextView.class);
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.tvExaminationTimushu = Utils.findRequiredViewAsType(source, R.id.tv_examination_timushu, "field 'tvExaminationTimushu'", TextView.class);
        target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_information_test, "field 'ibInformationTest' and method 'onViewClicked'");
        target.ibInformationTest = Utils.castView(view, R.id.ib_information_test, "field 'ibInformationTest'", ImageView.class);
        ibInformationTestClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTestPrice = Utils.findRequiredViewAsType(source, R.id.tv_test_price, "field 'tvTestPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_test_buy, "field 'btTestBuy' and method 'onViewClicked'");
        target.btTestBuy = Utils.castView(view, R.id.bt_test_buy, "field 'btTestBuy'", Button.class);
        btTestBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_random, "field 'btTestRandom' and method 'onViewClicked'");
        target.btTestRandom = Utils.castView(view, R.id.bt_test_random, "field 'btTestRandom'", Button.class);
        btTestRandomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_last, "field 'btTestLast' and method 'onViewClicked'");
        target.btTestLast = Utils.castView(view, R.id.bt_test_last, "field 'btTestLast'", Button.class);
        btTestLastClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last lookups cover views of other widget types; each must exist in the layout with
        // a matching type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
        target.m_vp = Utils.findRequiredViewAsType(source, R.id.m_vp, "field 'm_vp'", ViewPager.class);
    }

    /**
     * Releases the references taken in the constructor. A second call throws, because the first
     * call leaves target null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivCollection = null;
        target.ivShare = null;
        target.tvCenter = null;
        target.testTitleContent = null;
        target.tvExaminationType = null;
        target.tvExaminationDifficult = null;
        target.tvExaminationTime = null;
        target.tvExaminationBuy = null;
        target.tvExaminationNumber = null;
        target.tvTestTime = null;
        target.tvExaminationTimushu = null;
        target.tvExaminationName = null;
        target.ibInformationTest = null;
        target.tvTestPrice = null;
        target.btTestBuy = null;
        target.btTestRandom = null;
        target.btTestLast = null;
        target.tabLayout = null;
        target.tvFloorPrice = null;
        target.tvOriginalPrice = null;
        target.llBargaining = null;
        target.m_vp = null;

        // Setting each listener to null detaches the anonymous DebouncingOnClickListener, which
        // holds the target, from its view.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivCollectionClickView.setOnClickListener(null);
        ivCollectionClickView = null;
        ivShareClickView.setOnClickListener(null);
        ivShareClickView = null;
        ibInformationTestClickView.setOnClickListener(null);
        ibInformationTestClickView = null;
        btTestBuyClickView.setOnClickListener(null);
        btTestBuyClickView = null;
        btTestRandomClickView.setOnClickListener(null);
        btTestRandomClickView = null;
        btTestLastClickView.setOnClickListener(null);
        btTestLastClickView = null;

        // Clearing target last marks the binding as spent, and the null check at the top of unbind
        // depends on this.
        this.target = null;
    }
}
