/*
 * Shows one news article: on start it reads the article id from the launching intent and asks the
 * presenter for its detail, and the presenter calls back parseData to fill the title, publish
 * time, click count, HTML body and liked icon. The article and targetId saved there are what the
 * share and like taps use later. The like tap goes to the presenter, and on success parseLike
 * flips the local isLike flag. Taps on back, share and like all arrive through onViewClicked,
 * which the generated view binding wires up.
 */
package mireto.mireto.activity.infodetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mireto.mireto.R;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.entity.InfoDetailEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.ShareUtil;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.HtmlWebView;

/**
 * 描述：
 * - 资讯详情
 */

public class InfoDetailActivity extends MVPBaseActivity<InfoDetailContract.View, InfoDetailPresenter> implements InfoDetailContract.View {

    ImageView ivBack;
    ImageView ivLike;
    ImageView ivShare;
    TextView tvCenter;
    TextView tv_like_count;
    HtmlWebView wvContent;
    TextView tvInfoTitle;
    TextView tvInfoTime;
    TextView tvInfoAudience;
    private int id;
    private ProgressDialog progressDialog;
    private InfoDetailEntity.EntityBean.ArticleBean article;
    private int likeCount;
    private boolean isLike;
    private int targetId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initData() {
        // first() creates the API client that getDetailData and addLike use, so it has to run
        // before initDataOne sends the first request.
        mPresenter.first();
        initTitle();
        initDataOne();
    }

    private void initDataOne() {
        // A missing "id" extra yields 0, and the request is still sent with "0".
        id = getIntent().getIntExtra("id", 0);
        progressDialog = new ProgressDialog(InfoDetailActivity.this);
        mPresenter.getDetailData(String.valueOf(id));
    }

    @Override
    public void parseData(InfoDetailEntity entity) {
        // Runs before any field is read, so the dialog is closed even if the lines below throw on
        // a missing entity.
        Utils.exitProgressDialog(progressDialog);
        //文章实体类
        article = entity.getEntity().getArticle();
        //标题
        tvInfoTitle.setText(article.getTitle());
        //文章id
        targetId = article.getArticleId();
        //发布时间
        tvInfoTime.setText(article.getPublishTime());
        //点击量
        tvInfoAudience.setText(article.getClickNum() + "");
        wvContent.setupBody(entity.getEntity().getContent());

        //默认是没有点赞
        if (entity.getEntity().getUserPraise()) {//已经点过赞了
            // Only ever turns the flag on; when the server reports no like, isLike keeps its
            // default false and the icon stays as laid out.
            isLike = true;
            ivLike.setImageResource(R.drawable.like_press);
        }
    }

    @Override
    public void parseLike(String s) {
        // Toggles on every successful reply without reading the reply's content. For example,
        // isLike false becomes true and shows like_press, and a second success turns it back to
        // false with the plain like icon.
        if (isLike) {//已经点过赞了
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like);
        } else {//没有点过赞
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like_press);
        }
        // Shows the server's message, whichever way the flag went.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestError(String message) {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * Called for the back, share and like views, which are the only three with click listeners in
     * the binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Constants.ID of 0 means no user is logged in, so the login page opens instead of
                // sharing. Sharing waits for the article to have loaded.
                if (Constants.ID == 0) {
                    startActivity(new Intent(InfoDetailActivity.this, LoginPageActivity.class));
                } else if (article != null) {
                    //分享
                    ShareUtil.getShareInstance(InfoDetailActivity.this)
                            .setTitle(article.getTitle())
                            .setContent(article.getSummary())
                            .setUrl("https://edu-portal.example/front/articleinfo/" + article.getArticleId())
                            .setLogoUrl("https://edu-portal.example" + article.getImageUrl())
                            .build();
                }
                break;
            case R.id.iv_like: //点赞
                //请求网络 添加点赞
                mPresenter.addLike(String.valueOf(targetId));
                break;
        }
    }

    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        //显示点赞图标
        ivLike.setVisibility(View.VISIBLE);
        //点赞数量
        tv_like_count.setVisibility(View.INVISIBLE);
        tvCenter.setText("资讯详情");
    }
}
