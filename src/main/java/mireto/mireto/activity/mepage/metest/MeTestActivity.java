/*
 * Shows the user's exams as a paged list with pull-to-refresh and load-more, and opens an exam's
 * details when a row is tapped. initData calls the presenter's first() and then sets up the list,
 * which sends the request for page 1. The state field records which gesture sent the latest
 * request, so the response and error handlers close the right spinner. currentPage and totalPager
 * decide whether load-more sends another request. The adapter shares paperList, so click positions
 * index straight into it.
 */
package mireto.mireto.activity.mepage.metest;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.test.adapter.TestListAdapter;
import mireto.mireto.test.entity.TestListEntity;

/**
 * 我的考试
 */
public class MeTestActivity extends MVPBaseActivity<MeTestContract.View,MeTestPresenter> implements MeTestContract.View{

    /**
     * Assigned by MeTestActivity_ViewBinding and set back to null by its unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;
    LinearLayout llCourseNone;
    TextView ttCourseNone;

    /**
     * The page number starts at 1. It goes up before each load-more request and is reset to 1 on
     * refresh.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private TestListAdapter meTestAdapter;
    /**
     * The adapter is built on this same list, so the rows it adds are what onItemClick looks up by
     * position.
     */
    private List<TestListEntity.EntityBean.PaperListBean> paperList;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * The first request runs in STATE_NORMAL, so its reply closes no spinner.
     */
    private int state = STATE_NORMAL;
    /**
     * The total page count from the latest reply. It is 0 before any reply arrives, so a load-more
     * at that point only ends the spinner.
     */
    private int totalPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_test;
    }

    @Override
    protected void initData() {
        // first must run before easyData, because easyData sends the first request.
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的考试");
        easyData();
    }


    private void easyData() {
        paperList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(MeTestActivity.this));
        rv_content.addItemDecoration(new DividerItemDecoration(MeTestActivity.this, DividerItemDecoration.VERTICAL));
        meTestAdapter = new TestListAdapter(R.layout.test_fragment_adpater, paperList);
        rv_content.setAdapter(meTestAdapter);
        // The first page is requested before the refresh and click listeners are attached.
        getTestData();
        //下拉刷新与上拉加载
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                //上拉加载
                if (currentPage < totalPager) {
                    // Example: with totalPager 3, load-more asks for pages 2 and 3; at page 3 the
                    // test 3 < 3 fails and only the spinner is closed.
                    state = STATE_LOADMORE;
                    currentPage++;
                    getTestData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                //下拉刷新
                currentPage = 1;
                state = STATE_REFRESH;
                // Clearing and redrawing first removes old rows before page 1 comes back.
                paperList.clear();
                meTestAdapter.notifyDataSetChanged();
                getTestData();
            }
        });

        meTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 点击的条目
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped paper's id goes to the presenter, which fetches the details and then
                // opens the details screen.
                mPresenter.getTestDetailsData(MeTestActivity.this,paperList.get(position).getId());
            }
        });
    }



    private void getTestData() {
        // Both numbers are sent as strings in the request map.
        mPresenter.getTestData(this,String.valueOf(pageSize),String.valueOf(currentPage));
    }

    @Override
    public void onError(String message) {
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            // The failed page is asked for again on the next load-more.
            currentPage--;
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onResponse(TestListEntity entity) {
        // The spinner is closed before the success check, so a reply with success false still ends
        // it.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (entity.isSuccess()) {
            //限时打折标签
            if (entity.getEntity().getQueryPaper() != null) {
                // The discount label is shown when bargainCount is above 0; if queryPaper is null,
                // the adapter keeps its earlier setting.
                meTestAdapter.setBargain(entity.getEntity().getQueryPaper().getBargainCount() > 0);
            }
            //数据加载完成后
            meTestAdapter.addData(entity.getEntity().getPaperList());

            // Example: totalPageSize 3 and isLast false keep load-more on COMMON_MODEL; on the
            // last page, NONE turns it off.
            totalPager = entity.getEntity().getPage().getTotalPageSize();
            if (entity.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty message depends only on the list in this reply, not on the rows already
            // shown.
            if (entity.getEntity().getPaperList()!=null && entity.getEntity().getPaperList().size()>0) {
                llCourseNone.setVisibility(View.GONE);
            }else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("暂时没有考试哦~~");
            }
        }


    }


    public void onViewClicked() {
        // Result code 1001 is set for the calling screen before this one closes.
        setResult(1001);
        this.finish();
    }
}
