/*
 * Shows one category of free items as a paged, pull-to-refresh list. initData binds the views,
 * wires an adapter over the entity list and asks the presenter for page 1; the refresh and
 * load-more callbacks set typeStatus and currentPage before requesting again. The presenter
 * returns raw JSON to getNetData, which stops the pending refresh or load-more animation, checks
 * the success flag and hands the body to parseData. parseData appends rows, stores the page count
 * and toggles the empty-state panel. Tapping a row asks the presenter for that item's course
 * details.
 */
package mireto.mireto.fragment.main.home.free;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.adapter.HomeFreeAdapter;
import mireto.mireto.entity.MyFreeEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.utils.NetUtil;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:免费页面
 * <p>
 */

public class FreeFragment extends MVPBaseFragment<FreeContract.View, FreePresenter> implements FreeContract.View, BaseQuickAdapter.OnItemClickListener {


    /**
     * Assigned by FreeFragment_ViewBinding when ButterKnife.bind runs in initData and set back to
     * null by unbind in onDestroyView, so these four views must not be used after the view is
     * destroyed.
     */
    EasyRefreshLayout easylayout;
    RecyclerView rvFreeView;
    LinearLayout llCourseNone;
    TextView ttCourseNone;
    private Unbinder unbinder;

    private ProgressDialog progressDialog;
    private HomeFreeAdapter adapter;
    /**
     * Handed to the adapter at creation; parseData reads its size after adapter.addData and
     * onItemClick looks up the tapped row here, so both rely on the adapter adding rows into this
     * same list.
     */
    private List<MyFreeEntity.EntityBean> entity;
    /**
     * Page count from the last parsed response; it stays 0 until the first success, so an earlier
     * onLoadMore only stops the spinner without requesting.
     */
    private int totalPageSize;

    /**
     * Replaced from the fragment arguments in initData, sent with every request and matched in
     * parseData against COURSE, LIVE or PACKAGE to pick the empty-state text.
     */
    private String type = ""; //免费的所有数据类型
    private int currentPage = 1;  //当前页
    private int TYPE_NORMAL = 0; //默认 ，初始化和网络出错式类型值
    private int TYPE_REFRESH = 1;  //刷新类型值
    private int TYPE_LOADMORE = 2;  //加载更多类型值

    /**
     * Set by onRefreshing or onLoadMore and read by getNetData to stop the matching animation; the
     * initial load leaves it at TYPE_NORMAL.
     */
    private int typeStatus = TYPE_NORMAL;  //刷新状态

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void initData() {
        // Must run before any request, because it creates the API object the presenter calls.
        mPresenter.first();
        type = getArguments().getString("type");
        // Binding has to happen before the adapter and refresh-listener setup below, which use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());
        entity = new ArrayList<>();
        adapter = new HomeFreeAdapter(R.layout.item_course, entity);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvFreeView.setLayoutManager(manager);
        rvFreeView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Offline, nothing is requested and only a toast appears, so the empty-state panel is not
        // shown either.
        if (NetUtil.getNetWorkState(getContext()) > NetUtil.NETWORK_NONE) {
            mPresenter.getNetData(currentPage, type);
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }


        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 3 and currentPage 3 no request is made and the
                // spinner is just stopped; at currentPage 2 the page becomes 3 before the request.
                if (currentPage < totalPageSize) {
                    typeStatus = TYPE_LOADMORE;
                    currentPage++;
                    mPresenter.getNetData(currentPage, type);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                typeStatus = TYPE_REFRESH;
                // Clearing the list and resetting to page 1 before requesting means the response
                // repopulates from scratch instead of appending to old rows.
                entity.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                if (NetUtil.getNetWorkState(getContext()) > NetUtil.NETWORK_NONE) {
                    mPresenter.getNetData(currentPage, type);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // No request was sent, so no response will end the animation; it is ended
                    // here.
                    easylayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Also stops whichever of the refresh or load-more animations is still active, checking
        // refresh first.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }


    @Override
    public void getNetData(String json) {
        if (typeStatus == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (typeStatus == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when message is absent, so such a body skips parsing even if
            // success is true; malformed JSON is only logged.
            String message = jsonObject.getString("message");
            if (jsonObject.getBoolean("success")) {
                parseData(json);
            } else {
                Utils.setToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the whole body with Gson, then sets the load-more mode from isLast so the footer is
     * turned off on the final page.
     */
    private void parseData(String json) {
        Gson gson = new Gson();
        MyFreeEntity myFreeEntity = gson.fromJson(json, MyFreeEntity.class);
        List<MyFreeEntity.EntityBean> entityList = myFreeEntity.getEntity();
        MyFreeEntity.PageBean page = myFreeEntity.getPage();
        totalPageSize = page.getTotalPageSize();
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Rows are appended, so a load-more response extends the list; a refresh relies on
        // onRefreshing having cleared it first.
        adapter.addData(entityList);

        // Checks the whole list, not just this page, so an empty later page keeps the panel
        // hidden.
        if (entity != null && entity.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            // Any other type leaves the text view's existing text unchanged.
            switch (type) {
                case "COURSE":
                    ttCourseNone.setText("暂时没有免费课程呦~~");
                    break;
                case "LIVE":
                    ttCourseNone.setText("暂时没有免费直播呦~~");
                    break;
                case "PACKAGE":
                    ttCourseNone.setText("暂时没有免费套餐");
                    break;
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The course id is sent as a string; the presenter opens the details screen with the
        // response.
        mPresenter.getCourseDetailsData(getActivity(),String.valueOf(entity.get(position).getCourseId()));
    }
}
