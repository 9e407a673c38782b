/*
 * Practice page that loads a paper itself through a standalone BasePresenterImpl. It then builds
 * QuestionFragment pages, optionally a random subset, and keeps their QuestionBean objects in
 * questions in page order. The six-column answer card is built from that same list. Answer
 * callbacks update the current page's question and refresh the card. scrollToViewPager maps a card
 * cell back to its page.
 */
package mireto.mireto.test.activity.practise;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.test.Interface.AnswerInterface;
import mireto.mireto.test.adapter.AnswerCardAdapter;
import mireto.mireto.test.adapter.AnswerPagerAdapter;
import mireto.mireto.test.entity.AnswerEntity;
import mireto.mireto.test.entity.bean.QuestionBean;
import mireto.mireto.test.fragment.question.QuestionFragment;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

/**
 * 练习：试卷的题目一页一题（可查看解析），下方答题卡点哪题翻到哪题。
 * extras："id" 试卷id，"type" "Practise"，"questionsNum" 随机抽取的题数（不传为全部按顺序）
 */
public class PractiseActivity extends BackActivity implements AnswerInterface {
    private ViewPager vpContent;
    private AnswerCardAdapter cardAdapter;
    private final List<QuestionBean> questions = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_practise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpContent = findViewById(R.id.vp_content);
        RecyclerView rvCard = findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new GridLayoutManager(this, 6));
        // The adapter receives questions before any data arrives; showPaper fills the list later
        // and notifies the adapter.
        cardAdapter = new AnswerCardAdapter(this, questions);
        rvCard.setAdapter(cardAdapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(getIntent().getIntExtra("id", 0)));
        map.put("userId", String.valueOf(Constants.ID));
        // This presenter is never attached or detached, so the result still arrives after the
        // activity finishes; hence the isFinishing check.
        new BasePresenterImpl<BaseView>().setRequestData(RetrofitManager.getInstance().create().getTestExamData(map), false,
                new BasePresenterImpl.OnResponseBodyListener() {
                    @Override
                    public void onRequestBodyListener(String body) {
                        if (!isFinishing()) {
                            showPaper(new Gson().fromJson(body, AnswerEntity.class));
                        }
                    }
                });
    }

    private void showPaper(AnswerEntity answerEntity) {
        // Null means the body could not be parsed; a null entity shows the server's message
        // instead.
        if (answerEntity == null || answerEntity.getEntity() == null) {
            Utils.setToast(answerEntity == null ? "试卷加载失败" : answerEntity.getMessage());
            return;
        }
        List<MVPBaseFragment> pages = QuestionFragment.buildPages(answerEntity.getEntity().getPaperMiddleList(), true);
        int questionsNum = getIntent().getIntExtra("questionsNum", 0);
        // For example, 30 pages with questionsNum 10 are shuffled and the first 10 kept, while
        // questionsNum 50 keeps all 30 in shuffled order. A value of 0, or none, keeps every page
        // in order.
        if (questionsNum > 0) {
            Collections.shuffle(pages);
            // Copied because subList is only a view onto the shuffled list.
            pages = new ArrayList<>(pages.subList(0, Math.min(questionsNum, pages.size())));
        }
        // Built from the final pages, so index i is page i.
        for (MVPBaseFragment page : pages) {
            questions.add(((QuestionFragment) page).getQuestion());
        }
        vpContent.setAdapter(new AnswerPagerAdapter(getSupportFragmentManager(), pages));
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * 翻到答题卡第position格所在的页（综合题的子题各占一格，同在综合题那一页）
     */
    public void scrollToViewPager(int position) {
        // cell counts card cells through the current page. Example: page 0 is single (cell 1) and
        // page 1 has 3 children (cells 2 to 4). Position 2 fails 2 < 1 but passes 2 < 4, so page 1
        // opens. Positions beyond the last cell change nothing.
        int cell = 0;
        for (int page = 0; page < questions.size(); page++) {
            List<QuestionBean> children = questions.get(page).getQueryQuestionList();
            cell += children != null && children.size() > 0 ? children.size() : 1;
            if (position < cell) {
                vpContent.setCurrentItem(page);
                return;
            }
        }
    }

    @Override
    public void setUserAnswer(int parentIndex, int sort, int childPosition, String answer) {
        // Updates the question on the current page and then refreshes the card so the answered
        // state shows.
        QuestionFragment.rowQuestion(questions.get(vpContent.getCurrentItem()), childPosition).setUserAnswer(answer);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserFillList(int parentIndex, int sort, int childPosition, int blankIndex, String text) {
        QuestionFragment.fill(QuestionFragment.rowQuestion(questions.get(vpContent.getCurrentItem()), childPosition), blankIndex, text);
        cardAdapter.notifyDataSetChanged();
    }
}
