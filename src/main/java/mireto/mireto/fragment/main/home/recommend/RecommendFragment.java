/*
 * Shows the recommended home page as one RecyclerView whose content is rebuilt from each
 * successful response. initData prepares the API through the presenter, turns off load-more and
 * requests data; pull-to-refresh marks the state as a refresh and requests again. onResponse stops
 * the refresh animation, checks the success flag and passes the body to parseData, which adds
 * fixed shortcut entries, reads cached switch settings and installs a new adapter.
 */
package mireto.mireto.fragment.main.home.recommend;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.adapter.RecommendAdapter;
import mireto.mireto.entity.MyRecommendEntity;
import mireto.mireto.entity.RecomendLogoEntity;
import mireto.mireto.entity.SwitchEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.utils.NetUtil;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:推荐页面
 * <p>
 */

public class RecommendFragment extends MVPBaseFragment<RecommendContract.View, RecommendPresenter> implements RecommendContract.View {


    /**
     * Assigned by RecommendFragment_ViewBinding and set back to null by its unbind.
     */
    EasyRefreshLayout easylayout;
    RecyclerView rv_recommend_view;

    private ProgressDialog progressDialog;
    private int TYPE_NORMAL = 0; //默认 ，初始化和网络出错式类型值
    private int TYPE_REFRESH = 1;  //刷新类型值

    /**
     * Set to TYPE_REFRESH by onRefreshing and read by onResponse to decide whether to end the
     * refresh animation; nothing resets it to TYPE_NORMAL.
     */
    private int type = TYPE_NORMAL; //默认


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {
        mPresenter.first();
        progressDialog = new ProgressDialog(getContext());
        // The page has no paging, so the load-more footer is disabled and onLoadMore is left
        // empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        if (NetUtil.getNetWorkState(getContext()) > NetUtil.NETWORK_NONE) {
            mPresenter.getNetData();
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }


        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                if (NetUtil.getNetWorkState(getContext()) > NetUtil.NETWORK_NONE) {
                    mPresenter.getNetData();
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // No request was sent, so the refresh animation is ended here instead of in
                    // onResponse.
                    easylayout.refreshComplete();
                }
            }
        });
    }


    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(String responseBody) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // getString throws when message is absent, so such a body is not parsed even if
            // success is true; malformed JSON is only logged.
            String message = jsonObject.getString("message");
            if (jsonObject.getBoolean("success")) {
                parseData(responseBody);
            } else {
                Utils.setToast(getContext(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析json数据
     *
     * @param json
     */
    private void parseData(String json) {
        MyRecommendEntity myRecommendEntity = new Gson().fromJson(json, MyRecommendEntity.class);
        // The shortcut entries are built locally, not read from the response: points mall, study
        // card, VIP and sign-in, each with icon, title and type key, in that order, replacing any
        // logos in the parsed entity.
        List<RecomendLogoEntity> recomendLogoEntities = new ArrayList<>();
        RecomendLogoEntity logoBean2 = new RecomendLogoEntity();
        logoBean2.setLogos(R.mipmap.home_mall);
        logoBean2.setTitle("积分商城");
        logoBean2.setType("jifen");
        recomendLogoEntities.add(logoBean2);
        RecomendLogoEntity logoBean3 = new RecomendLogoEntity();
        logoBean3.setLogos(R.mipmap.home_card);
        logoBean3.setTitle("学习卡");
        logoBean3.setType("kechengka");
        recomendLogoEntities.add(logoBean3);
        RecomendLogoEntity logoBean4 = new RecomendLogoEntity();
        logoBean4.setLogos(R.mipmap.home_vip);
        logoBean4.setTitle("vip会员");
        logoBean4.setType("vip");
        recomendLogoEntities.add(logoBean4);
        RecomendLogoEntity logoBean5 = new RecomendLogoEntity();
        logoBean5.setLogos(R.mipmap.home_sign);
        logoBean5.setTitle("签到");
        logoBean5.setType("sign");
        recomendLogoEntities.add(logoBean5);
        myRecommendEntity.setLogos(recomendLogoEntities);
        // Switch settings come from a JSON string cached under the key swich_bean rather than from
        // this response, and are passed to the adapter as mapped.
        SwitchEntity.EntityBean entityBean = new Gson().fromJson(SPCacheUtils.getString(getActivity(), "swich_bean"), SwitchEntity.EntityBean.class);
        // A new adapter and layout manager are installed on each success, so a refresh replaces
        // the whole list instead of updating it.
        RecommendAdapter adapter = new RecommendAdapter(getActivity(), myRecommendEntity, entityBean);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_recommend_view.setLayoutManager(manager);
        rv_recommend_view.setAdapter(adapter);
    }
}
