/*
 * Exam page. initData loads the paper from the intent body or through the presenter. parseData
 * builds one QuestionFragment page per question, keeps their QuestionBean objects in questions and
 * starts a one-second tick on a main-thread handler. Page changes, favourite replies and answer
 * callbacks all act on the question at the ViewPager's current item, so questions must stay
 * aligned with the adapter's pages. Submitting sends elapsed seconds and ids through the presenter
 * with optype 0 or 1.
 */
package mireto.mireto.test.activity.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import mireto.mireto.R;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.test.Interface.AnswerInterface;
import mireto.mireto.test.adapter.AnswerPagerAdapter;
import mireto.mireto.test.entity.AnswerEntity;
import mireto.mireto.test.entity.bean.QuestionBean;
import mireto.mireto.test.fragment.question.QuestionFragment;
import mireto.mireto.utils.DialogUtil;
import mireto.mireto.utils.Utils;

/**
 * 做题（考试）页：一页一题，计时（可暂停），收藏当前题，交卷或保存下次再做。
 * 入口：startActivity带试卷数据；或只带"paperId"，自行加载（type为"timed"时加载限时考试）。
 */
public class AnswerActivity extends MVPBaseActivity<AnswerContract.View, AnswerPresenter> implements AnswerContract.View, AnswerInterface {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;

    /**
     * Kept in pager order, so index i is page i's question, which currentQuestion relies on.
     */
    private final List<QuestionBean> questions = new ArrayList<>();
    /**
     * Bound to the main looper so tick can update the timer view directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnswerEntity.EntityBean entity;
    private int paperId;
    /** 已用时间（秒） */
    private int seconds;
    /**
     * While true no tick is scheduled; only the pause button toggles it.
     */
    private boolean paused;

    /**
     * Reposts itself every second, so only removeCallbacks stops it: on pause, on reload and on
     * destroy.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * @param type null为普通试卷，"timed"为限时考试
     * @param body 试卷接口的返回内容
     */
    public static void startActivity(Activity activity, int paperId, String type, String body) {
        // All three extras are always put; type and body may be null.
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("type", type);
        intent.putExtra("body", body);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        // Defaults to 0 when missing, and is then sent as "0".
        paperId = getIntent().getIntExtra("paperId", 0);
        String body = getIntent().getStringExtra("body");
        // A non-empty body wins over type; only without a body does type choose the timed or the
        // normal request.
        if (!TextUtils.isEmpty(body)) {
            parseData(new Gson().fromJson(body, AnswerEntity.class));
        } else if ("timed".equals(getIntent().getStringExtra("type"))) {
            mPresenter.getExamPaperTimedData(this, String.valueOf(paperId));
        } else {
            mPresenter.getNetData(this, String.valueOf(paperId));
        }
        // Keeps the counter and the favourite label in step with the visible page.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
    }

    @Override
    public void parseData(AnswerEntity answerEntity) {
        if (answerEntity == null || answerEntity.getEntity() == null) {
            // Null means the body could not be parsed; a null entity shows the server's message
            // instead.
            Utils.setToast(answerEntity == null ? "试卷加载失败" : answerEntity.getMessage());
            return;
        }
        entity = answerEntity.getEntity();
        List<MVPBaseFragment> pages = QuestionFragment.buildPages(entity.getPaperMiddleList(), false);
        // Cleared so a repeated parseData replaces the questions rather than appending them.
        questions.clear();
        for (MVPBaseFragment page : pages) {
            questions.add(((QuestionFragment) page).getQuestion());
        }
        mPresenter.dataPaperMiddleList(entity.getPaperMiddleList());
        vpContent.setAdapter(new AnswerPagerAdapter(getSupportFragmentManager(), pages));
        // Shows the total as "/N", for example "/25"; tvCurrentNum shows the 1-based current page
        // before it.
        tvQuestionCount.setText("/" + questions.size());
        showCurrent();
        // 继续上次保存的记录时接着计时
        seconds = entity.getPaperRecord() != null ? entity.getPaperRecord().getTestTime() : 0;
        showTime();
        // Removing first ensures a repeated parseData cannot leave two ticks running, which would
        // count two seconds per real second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void showCurrent() {
        if (questions.isEmpty()) {
            return;
        }
        tvCurrentNum.setText(String.valueOf(vpContent.getCurrentItem() + 1));
        // A favoritesId above 0 means the question is favourited; 0 means it is not.
        tvCollection.setText(currentQuestion().getFavoritesId() > 0 ? "已收藏" : "收藏");
    }

    private void showTime() {
        // For example, seconds = 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5,
        // shown as "01:02:05".
        tvTiming.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    private QuestionBean currentQuestion() {
        // Throws on an empty list, which is why showCurrent and the favourite button check isEmpty
        // first.
        return questions.get(vpContent.getCurrentItem());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pause_start:
                // Pausing drops the pending tick; resuming posts a fresh one a full second later,
                // so the partial second before the pause is not counted.
                paused = !paused;
                if (paused) {
                    handler.removeCallbacks(tick);
                } else {
                    handler.postDelayed(tick, 1000);
                }
                tvPauseStart.setText(paused ? "继续" : "暂停");
                break;
            case R.id.tv_collection:
                if (questions.isEmpty()) {
                    return;
                }
                // The current state picks the request: favourited sends cancel, otherwise add. The
                // label changes only when the reply reaches showFavorite.
                String qstId = String.valueOf(currentQuestion().getQstId());
                if (currentQuestion().getFavoritesId() > 0) {
                    mPresenter.cancelCollection(qstId);
                } else {
                    mPresenter.addCollection(qstId);
                }
                break;
            case R.id.tv_sheet_submit:
                submit(0);
                break;
            case R.id.tv_another_do:
                submit(1);
                break;
            default:
                break;
        }
    }

    /**
     * @param optype 0交卷，1保存下次再做
     */
    private void submit(int optype) {
        // Nothing is submitted before the paper has loaded.
        if (entity == null) {
            return;
        }
        AnswerEntity.EntityBean.QueryPaperBean paper = entity.getQueryPaper();
        // recordId is 0 when there is no saved record; without queryPaper, the subject id is 0 and
        // the paper id falls back to the intent's paperId.
        int recordId = entity.getPaperRecord() != null ? entity.getPaperRecord().getId() : 0;
        mPresenter.submitExamPaper(this, optype, paper == null ? 0 : paper.getSubjectId(), seconds,
                paper == null ? paperId : paper.getId(), recordId, System.currentTimeMillis());
    }

    @Override
    public void setUserAnswer(int parentIndex, int sort, int childPosition, String answer) {
        // The target is the current page's question, not sort; childPosition picks the row through
        // QuestionFragment.rowQuestion.
        QuestionFragment.rowQuestion(currentQuestion(), childPosition).setUserAnswer(answer);
    }

    @Override
    public void setUserFillList(int parentIndex, int sort, int childPosition, int blankIndex, String text) {
        QuestionFragment.fill(QuestionFragment.rowQuestion(currentQuestion(), childPosition), blankIndex, text);
    }

    @Override
    public void addCollection(String string) {
        showFavorite(string, true);
    }

    @Override
    public void cancelCollection(String string) {
        showFavorite(string, false);
    }

    /** 收藏/取消收藏的结果：成功时记下收藏id（取消为0）并更新按钮 */
    private void showFavorite(String body, boolean added) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.getBoolean("success")) {
                // Adding stores the reply's "entity" as the favourite id, while cancelling resets
                // it to 0. It applies to whichever question is current when the reply arrives.
                currentQuestion().setFavoritesId(added ? json.getInt("entity") : 0);
                showCurrent();
            }
            // The message is shown on success and failure alike; a missing key throws
            // JSONException, which is only printed.
            Utils.setToast(json.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String info) {
        Utils.setToast(info);
    }

    @Override
    public void exitProgressDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the tick before the base class detaches the presenter, so no timer update runs on
        // a destroyed page.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
