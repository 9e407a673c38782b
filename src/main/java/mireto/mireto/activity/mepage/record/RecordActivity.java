/*
 * Lists a user's record entries page by page in a pull-to-refresh list. initData prepares the
 * presenter and adapter and asks for page 1. The refresh and load-more gestures set state and
 * currentPage before each request. The presenter's reply comes back through onResponse or onError,
 * which use state to stop the matching animation. Replies are appended to the adapter, so a
 * refresh empties the list first, and the totalPager value from each reply limits how far
 * load-more can go.
 */
package mireto.mireto.activity.mepage.record;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Utils;

public class RecordActivity extends MVPBaseActivity<RecordContract.View, RecordPresenter> implements RecordContract.View {
    ImageView ivBack;
    TextView tvTitle;
    Unbinder unbinder;
    RecyclerView rv_content;

    //用于加载更多
    private List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> memberRecordDTOs;
    private RecordAdapter recordAdapter;
    /**
     * 1-based page index sent with each request; load-more raises it, refresh resets it to 1, and
     * a failed load-more lowers it again.
     */
    private int currentPage = 1;
    private int totalPager;

    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    /**
     * Records which gesture started the pending request so that the reply ends that gesture's
     * animation; STATE_NORMAL, used for the first load, ends none.
     */
    private int state = STATE_NORMAL;
    ImageView ivCourseMe;
    EasyRefreshLayout easylayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initData() {
        //初始化数据
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通记录");
        memberRecordDTOs = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recordAdapter = new RecordAdapter(R.layout.item_record_associator, memberRecordDTOs);
        rv_content.setAdapter(recordAdapter);
        // Runs after mPresenter.first(), which creates the service this request uses; with state
        // still STATE_NORMAL, the reply stops no animation.
        getNetRecord();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // totalPager is 0 until the first successful response, so load-more only ends
                // before then. On page 2 of 3, this fetches page 3.
                if (currentPage < totalPager) {
                    state = STATE_MORE;
                    currentPage++;
                    getNetRecord();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // Clearing the list given to the adapter drops the old rows, since the reply is
                // appended with addData rather than replacing the data.
                memberRecordDTOs.clear();
                recordAdapter.notifyDataSetChanged();
                getNetRecord();

            }
        });

    }

    @Override
    public void onError(String error) {
        //请求失败，页码还原
        if (state == STATE_MORE) {
            // Undoes the increment from onLoadMore, so if page 3 fails, currentPage returns to 2
            // and the next load-more asks for page 3 again.
            currentPage--;
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MyAssociatorEntity myAssociatorEntity) {
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        // The gesture is completed above whether or not the server reports success.
        if (myAssociatorEntity.isSuccess()) {
            MyAssociatorEntity.EntityBean.PageBean page = myAssociatorEntity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // On the last page the load-more footer is turned off; otherwise it stays in common
            // mode.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // ivCourseMe is shown only when the whole result set is empty, acting as the
            // empty-list image.
            if (page.getTotalResultSize() > 0) {
                ivCourseMe.setVisibility(View.GONE);
            } else {
                ivCourseMe.setVisibility(View.VISIBLE);
            }
            if (myAssociatorEntity.getEntity().getQueryTrxorderDetailList() != null) {
                Log.e("TAG", "myAssociatorEntity.getEntity().getQueryTrxorderDetailList():" + myAssociatorEntity.getEntity().getQueryTrxorderDetailList().size());
                // Appends this page's rows after the ones already shown.
                recordAdapter.addData(myAssociatorEntity.getEntity().getQueryTrxorderDetailList());
            }
        } else {
            Utils.setToast(myAssociatorEntity.getMessage());
        }
    }

    /**
     * 会员记录
     */
    private void getNetRecord() {
        // The page number is sent as a decimal string, so page 2 becomes "2".
        mPresenter.getNetRecord(this, String.valueOf(currentPage));
    }

    public void onViewClicked() {
        finish();
    }

    public class RecordAdapter extends BaseQuickAdapter<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean, BaseViewHolder> {

        public RecordAdapter(int layoutResId, List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean queryTrxorderDetailListBean) {
            // The price becomes text by concatenation, and the period column reads the begin time,
            // a dash, then the last update time.
            baseViewHolder.setText(R.id.tv_gold, queryTrxorderDetailListBean.getCourseName())
                    .setText(R.id.tv_order_ass, queryTrxorderDetailListBean.getOrderNo())
                    .setText(R.id.tv_time_ass, queryTrxorderDetailListBean.getCreateTime())
                    .setText(R.id.tv_money_ass, queryTrxorderDetailListBean.getSourcePrice() + "")
                    .setText(R.id.tv_data_ass, queryTrxorderDetailListBean.getBeginTime() + "-" + queryTrxorderDetailListBean.getLastUpdateTime());
            ImageView imageView = baseViewHolder.getView(R.id.image_pmg);
            // The course image path is appended to the fixed host before Glide loads it into
            // image_pmg.
            Glide.with(mContext).load("https://app.example" + queryTrxorderDetailListBean.getCourseImg()).into(imageView);
        }
    }
}
