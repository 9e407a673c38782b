/*
 * Shows the user's in-site messages as a paged list. initData asks the presenter for page 1,
 * pull-to-refresh resets to page 1, and load-more requests the next page while currentPage is
 * below totalPager. The presenter answers through onResponse, which replaces the rows on page 1
 * and appends them otherwise, then records the page count and whether more pages can load; onError
 * only stops the spinners and shows a toast. Tapping an item's delete child asks the presenter to
 * confirm and delete by message id, and onResponseRemove then drops that row. The adapter is built
 * on letterList and is told of each change through its notify calls.
 */
package mireto.mireto.activity.mepage.memessage;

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
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MeMessageEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Utils;

/**
 * 我的消息：分页的站内信列表，下拉刷新、上拉加载，点删除确认后删除
 */
public class MeMessageActivity extends MVPBaseActivity<MeMessageContract.View, MeMessagePresenter> implements MeMessageContract.View {
    ImageView ivBack;
    TextView tvTitle;
    EasyRefreshLayout easylayout;
    RecyclerView rvContent;
    LinearLayout llCourseNone;
    TextView ttCourseNone;

    /**
     * 1-based number of the last page requested; onResponse clears the old rows only when it is 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a load-more
     * before that just ends the spinner without a request.
     */
    private int totalPager;
    private final List<MeMessageEntity.EntityBean.LetterListBean> letterList = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }

    @Override
    protected void initData() {
        // Called before any getNetData request below is made.
        mPresenter.first();
        tvTitle.setText("我的消息");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MessageAdapter(letterList);
        rvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes letterList directly; the id goes to the presenter, and the
                // position comes back later in onResponseRemove.
                mPresenter.popupWindow(MeMessageActivity.this, letterList.get(position).getId(), position);
            }
        });
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 2, page 3 is requested; at
                // currentPage 3 the spinner just stops.
                if (currentPage < totalPager) {
                    currentPage++;
                    mPresenter.getNetData(MeMessageActivity.this, String.valueOf(currentPage));
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Reset before the request so that onResponse sees page 1 and clears the old rows
                // instead of appending to them.
                currentPage = 1;
                mPresenter.getNetData(MeMessageActivity.this, "1");
            }
        });
        mPresenter.getNetData(this, "1");
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request.
     */
    private void stopSpinners() {
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
    }

    @Override
    public void onError(String message) {
        stopSpinners();
        Utils.setToast(this, "消息加载失败，请重试");
    }

    @Override
    public void onResponse(MeMessageEntity entity) {
        stopSpinners();
        // A failed result shows the server's message and leaves the rows, the page count and the
        // load model as they were.
        if (!entity.isSuccess()) {
            Utils.setToast(this, entity.getMessage());
            return;
        }
        if (currentPage == 1) {
            letterList.clear();
        }
        letterList.addAll(entity.getEntity().getLetterList());
        adapter.notifyDataSetChanged();
        totalPager = entity.getEntity().getPage().getTotalPageSize();
        // Load-more is switched off once the server marks this page as the last one.
        easylayout.setLoadMoreModel(entity.getEntity().getPage().isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        showEmpty();
    }

    @Override
    public void onResponseRemove(int position) {
        // Removes by position, so the position must still match the row the delete was started
        // from.
        letterList.remove(position);
        adapter.notifyItemRemoved(position);
        showEmpty();
    }

    /**
     * The empty view is shown only when no rows remain, whether after a load or after a removal.
     */
    private void showEmpty() {
        llCourseNone.setVisibility(letterList.isEmpty() ? View.VISIBLE : View.GONE);
        ttCourseNone.setText("暂时没有消息哦~~");
    }

    public void onViewClicked() {
        finish();
    }

    static class MessageAdapter extends BaseQuickAdapter<MeMessageEntity.EntityBean.LetterListBean, BaseViewHolder> {
        MessageAdapter(List<MeMessageEntity.EntityBean.LetterListBean> data) {
            super(R.layout.item_me_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeMessageEntity.EntityBean.LetterListBean item) {
            // The delete child is the only registered child click, and it feeds the item-child
            // listener set in initData.
            helper.setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_message_time, item.getAddTime())
                    .addOnClickListener(R.id.tv_message_delete);
        }
    }
}
