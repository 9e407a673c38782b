/*
 * Shows one question per pager page and hands answering to ComprehensiveOrderAdapter. buildPages
 * flattens a paper's sections into fragments in section order. Each page shows a composite
 * question's material in a WebView above its sub-question rows, or a single row for a plain
 * question. The static helpers rowQuestion and fill find the question behind a row and record
 * fill-in answers directly on the QuestionBean the page was given.
 */
package mireto.mireto.test.fragment.question;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.test.adapter.ComprehensiveOrderAdapter;
import mireto.mireto.test.entity.AnswerEntity;
import mireto.mireto.test.entity.bean.QuestionBean;

/**
 * 一页一题：综合题先显示材料再逐个子题作答，其它题型本身作为唯一一行。
 * 作答由ComprehensiveOrderAdapter交给宿主Activity（须实现AnswerInterface）。
 */
public class QuestionFragment extends MVPBaseFragment<BaseView, QuestionPresenter> {
    private QuestionBean question;
    private String sectionName;
    /** 是否可查看解析（练习可以，考试不可以） */
    private boolean allowShowParse;

    public static QuestionFragment newInstance(QuestionBean question, String sectionName, boolean allowShowParse) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.question = question;
        fragment.sectionName = sectionName;
        fragment.allowShowParse = allowShowParse;
        return fragment;
    }

    /** 按大题顺序，每道题一页 */
    public static List<MVPBaseFragment> buildPages(List<AnswerEntity.EntityBean.PaperMiddleListBean> sections, boolean allowShowParse) {
        // Pages run section by section, then by question within each section: sections of 3 and 2
        // questions give pages 0–2 and 3–4. A null section list gives no pages.
        List<MVPBaseFragment> pages = new ArrayList<>();
        if (sections != null) {
            for (AnswerEntity.EntityBean.PaperMiddleListBean section : sections) {
                for (QuestionBean bean : section.getQstMiddleList()) {
                    // Every page of a section gets that section's name as its header.
                    pages.add(newInstance(bean, section.getName(), allowShowParse));
                }
            }
        }
        return pages;
    }

    /** 本页第childPosition行的题目：综合题为其子题，其它为本题 */
    public static QuestionBean rowQuestion(QuestionBean page, int childPosition) {
        List<QuestionBean> children = page.getQueryQuestionList();
        // Falls back to the page's own question when it has no sub-questions or the index is out
        // of range, which matches initData using the question itself as the only row. For example,
        // a composite with 3 sub-questions maps row 1 to its second sub-question, and a plain page
        // maps row 0 to itself.
        return children != null && childPosition >= 0 && childPosition < children.size() ? children.get(childPosition) : page;
    }

    /** 记下填空题第blankIndex空的内容，各空以","连接作为该题答案 */
    public static void fill(QuestionBean bean, int blankIndex, String text) {
        List<String> fills = bean.getUserFillList();
        // Pads with empty strings so blanks can be filled in any order: filling blank 2 first on
        // an empty list gives ["", "", text].
        while (fills.size() <= blankIndex) {
            fills.add("");
        }
        fills.set(blankIndex, text);
        // If every blank is empty the answer becomes "" rather than a run of commas. Otherwise the
        // blanks are joined with ",", so ["a", "", "c"] gives "a,,c".
        bean.setUserAnswer(TextUtils.join("", fills).isEmpty() ? "" : TextUtils.join(",", fills));
    }

    public QuestionBean getQuestion() {
        return question;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public void initData() {
        ((TextView) view.findViewById(R.id.tv_section)).setText(sectionName);
        // A non-empty sub-question list marks a composite question: its stem goes to the WebView
        // and its sub-questions become the rows.
        List<QuestionBean> rows = question.getQueryQuestionList();
        if (rows != null && rows.size() > 0) {
            WebView wvContent = view.findViewById(R.id.wv_content);
            wvContent.setVisibility(View.VISIBLE);
            // With a null base URL the HTML loads with no base to resolve against, so relative
            // links or images in it do not load.
            wvContent.loadDataWithBaseURL(null, question.getQstContent(), "text/html", "utf-8", null);
        } else {
            // Uses a new list, because adding to the original (possibly empty) list would make the
            // question its own sub-question.
            rows = new ArrayList<>();
            rows.add(question);
        }
        RecyclerView rvQuestion = view.findViewById(R.id.rv_question);
        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        final ComprehensiveOrderAdapter adapter = new ComprehensiveOrderAdapter(R.layout.item_comprehensive_question,
                question, rows, getChildFragmentManager(), allowShowParse);
        // The adapter tracks whether the analysis is open, so each click toggles it. When
        // allowShowParse is false, clicks on that button do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // 展开/收起解析
                if (allowShowParse && v.getId() == R.id.iv_packup) {
                    if (adapter.isParsingShow()) {
                        adapter.hideAnalysis();
                    } else {
                        adapter.showAnalysis();
                    }
                }
            }
        });
        rvQuestion.setAdapter(adapter);
    }
}
