/*
 * Shows paged course comments in a pull-to-refresh list and relays rating data to other screens
 * over EventBus. A state field records whether the pending request is the first load, a refresh or
 * a load-more. The response and error callbacks use it to stop the right indicator and to replace
 * or append rows. currentPage and totalPager gate load-more, and a "comments" event posted from
 * elsewhere triggers a fresh reload of page one.
 */
package mireto.mireto.fragment.course.coursecomments;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.CourseCommentsEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.view.CircleImageView;
import mireto.mireto.view.MyRatingBar;
import mireto.mireto.view.MyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCommentsFragment extends MVPBaseFragment<CourseCommentsContract.View, CourseCommentsPresenter> implements CourseCommentsContract.View {
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;

    //普通状态
    private final int STATE_NORMAL = 1;
    //刷新状态
    private final int STATE_REFRESH = 2;
    //加载更多状态
    private final int STATE_LOADMORE = 3;
    //课程评论内容列表
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;
    private CommentsAdapter commentsAdapter;
    //刷新/加载状态值
    private int state = STATE_NORMAL;
    //当前页
    private int currentPage = 1;
    //总页数
    private int totalPager = 10;
    private String otherId;
    /**
     * Passed through to the request unchanged, along with the comment target id.
     */
    private int type;

    public CourseCommentsFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_comment;
    }

    @Override
    public void initData() {
        mPresenter.first();
        // Paired with the unregister in onDestroyView; registering again before that would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        otherId = getArguments().getString("courseComments");
        type = getArguments().getInt("type");
        commentList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        commentsAdapter = new CommentsAdapter(R.layout.item_course_comment);
        rv_content.setAdapter(commentsAdapter);
        // The first load runs in STATE_NORMAL, so its reply replaces the adapter's rows.
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request and onError undoes it if that page fails;
                // at the last page the indicator is just stopped.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts from page 1 in STATE_REFRESH, so its reply swaps in a new list
                // via setNewData.
                state = STATE_REFRESH;
                currentPage = 1;
                commentList.clear();
                commentsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
    }

    private void getNetData() {
        mPresenter.getNetData(String.valueOf(otherId), String.valueOf(currentPage),type);
    }

    @Override
    public void onError(String errorMsg) {
        // Stops whichever indicator matches the current state. state itself is left unchanged;
        // a failed page is asked for again on the next load-more.
        if (state == STATE_LOADMORE) {
            currentPage--;
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(CourseCommentsEntity bean) {
        // The indicator is stopped before the success check, so it ends even when the server
        // reports failure.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        // Posts the entity's isComment flag as the scoreVisible event for the rating control.
        setBtScore(bean.getEntity().isComment());
        if (bean.isSuccess()) {
            CourseCommentsEntity.EntityBean.PageBean page = bean.getEntity().getPage();
            // For example, totalPageSize 3 lets load-more run while currentPage is 1 or 2; isLast
            // turns load-more off.
            totalPager = page.getTotalPageSize();
            easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
            if (bean.getEntity().getCommentList() != null) {
                // Load-more appends, refresh swaps in a new list, and the first load replaces the
                // current rows; nothing sets state back to STATE_NORMAL afterwards.
                if (state == STATE_LOADMORE) {
                    commentsAdapter.addData(bean.getEntity().getCommentList());
                } else if (state == STATE_REFRESH) {
                    commentsAdapter.setNewData(bean.getEntity().getCommentList());
                } else if (state == STATE_NORMAL) {
                    commentsAdapter.replaceData(bean.getEntity().getCommentList());
                }
            }
            //用户评分传送数据
            EventBus.getDefault().post(new MessageEvent(bean.getEntity().getEvaluateR()/2f+"", "ratingScore"));
        } else {
            // On failure the scoring control is hidden and the server message is shown.
            setBtScore(false);
            Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //评论区适配器
    public static class CommentsAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder>{

        public CommentsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_commets)
                    .placeholder(R.drawable.head_commets);

            CircleImageView view = helper.getView(R.id.iv_head_comment);
            // The head image is center-cropped and cached on disk in every form, and it uses the
            // same drawable while loading and on error.
            Glide.with(mContext).load("https://img.example"+item.getPicImg()).apply(options).into(view);

            helper.setText(R.id.tv_name_comment,item.getUserName())
                    .setText(R.id.tv_content_comment,item.getContent())
                    .setText(R.id.tv_time_comment,item.getAddTime());

            MyRatingBar myRatingBar = helper.getView(R.id.rt_comments);
            // Comment scores are halved for the stars, like the overall rating.
            myRatingBar.setStar(item.getCommentScore()/2);

            // The reply list shows only with at least one reply; otherwise binding stops here.
            helper.setGone(R.id.rv_replay_comment, item.getReplyCount() >= 1);
            if (item.getReplyCount() < 1){
                return;
            }
            MyRecyclerView myRecyclerView = helper.getView(R.id.rv_replay_comment);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            // Each bind creates a new reply adapter filled with that comment's nested list.
            CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(R.layout.item_course_reply);
            myRecyclerView.setAdapter(commentReplyAdapter);
            commentReplyAdapter.setNewData(item.getCommentList());

        }
    }

    //接收广播信息刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only "comments" events reload; this fragment also receives its own scoreVisible and
        // ratingScore posts and ignores them.
        if (TextUtils.equals("comments", messageEvent.type)) {
            currentPage = 1;
            state = STATE_REFRESH;
            commentList.clear();
            commentsAdapter.notifyDataSetChanged();
            getNetData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //底层评分控件状态
    public void setBtScore(boolean scoreVisible) {
        // The boolean travels as text under the type "scoreVisible".
        EventBus.getDefault().post(new MessageEvent(String.valueOf(scoreVisible), "scoreVisible"));
    }
}
