/*
 * Fetches the recommended home data through a ConfigurationApi created in first(), which must be
 * called before getNetData, and hands the raw response body to the view's onResponse without
 * inspecting it.
 */
package mireto.mireto.fragment.main.home.recommend;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;

/**
 * description:首页推荐数据-P层接口实现
 * <p>
 */
public class RecommendPresenter extends BasePresenterImpl<RecommendContract.View> implements RecommendContract.Presenter {
    private ConfigurationApi configurationApi;
    @Override
    public void first() {
        configurationApi = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetData() {
        // Uses the no-argument getHomeNetData, unlike the free list's paged call with page and
        // type.
        setRequestData(configurationApi.getHomeNetData(), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                mView.onResponse(responseBody);
            }
        });
    }


}
