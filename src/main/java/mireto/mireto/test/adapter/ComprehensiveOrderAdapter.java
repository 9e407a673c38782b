/*
 * Binds each QuestionBean of a group to a row holding a WebView with the question, an answer area
 * built by question type, and a parsing section with the analysis, correct answer, test point and
 * note. Answers the user enters are reported to mContext through AnswerInterface, so mContext must
 * implement it. Most answer paths also store the answer on the bean. Each bound row's parsing
 * layout is cached by adapter position. showAnalysis and hideAnalysis set a shared flag and update
 * the cached rows, and setQuestionNote updates a bean together with its cached row.
 */
package mireto.mireto.test.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mireto.mireto.R;
import mireto.mireto.test.Interface.AnswerInterface;
import mireto.mireto.test.entity.bean.QuestionBean;
import mireto.mireto.utils.LogUtil;
import mireto.mireto.utils.MyWebViewClient;
import mireto.mireto.utils.Utils;

/**
 * 综合币新增适配器
 */

public class ComprehensiveOrderAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder>{
    /**
     * Parent of this group's questions; choice answers pass its sort minus one as the first
     * AnswerInterface index, while the type 6 and 7 paths pass 0.
     */
    private QuestionBean qstMiddleListBean;
    /**
     * Keyed by adapter position; when a position is bound again, its entry is overwritten with the
     * new row's parsing layout.
     */
    private SparseArray<View> mAnalysisViewCache;
    /**
     * Applied to each row as it is bound, so rows bound later follow the last toggle.
     */
    private boolean isParsingShow;
    private int lastPosition = -1;
    private boolean isAllowShowParse;
    private FragmentManager manager;
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private OnComprehensiveOrderListener onComprehensiveOrderListener;
    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";
    public ComprehensiveOrderAdapter(int layoutResId, QuestionBean questionBean, List<QuestionBean> data, FragmentManager manager,boolean isAllowShowParse) {
        super(layoutResId, data);
        this.isAllowShowParse = isAllowShowParse;
        this.manager = manager;
        qstMiddleListBean = questionBean;
        // data must be non-null; its size only sets the cache's initial capacity.
        mAnalysisViewCache = new SparseArray<>(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean questionBean) {
        int questionId = questionBean.getQstId();
        int favoritesId = questionBean.getFavoritesId();
        WebView wv_question = helper.getView(R.id.wv_question);
        wv_question.getSettings().setSavePassword(false);
        wv_question.setWebViewClient(new MyWebViewClient(wv_question));
        wv_question.setBackgroundColor(Color.TRANSPARENT);
        wv_question.getBackground().setAlpha(0);
        // Wraps the content in a left-floating span numbered from adapter position plus one, and
        // loads it with a fixed base URL that relative references in the HTML resolve against.
        wv_question.loadDataWithBaseURL("https://wx.school.example", "<span style='float: left;font-size:18px'>"+(helper.getAdapterPosition()+1)+"."+questionBean.getQstContent()+ "</span>", "text/html", "utf-8", null);
        initOption(helper,questionBean);

        // In BaseViewHolder, setGone with true makes a view visible, so iv_packup always shows
        // while the parsing layout follows isParsingShow.
        helper
                .setText(R.id.tv_parsing, questionBean.getQstAnalyze())
                .setText(R.id.tv_correct_answer, questionBean.getIsAsr())
                .setText(R.id.tv_test_point,questionBean.getPointName())
                .setText(R.id.et_note, questionBean.getNoteContent())
                .addOnClickListener(R.id.iv_packup)
                .addOnClickListener(R.id.iv_note_edit_parsing)
                .setGone(R.id.iv_packup,true)
                .setGone(R.id.layout_parsing_xuanze,isParsingShow);
        // Cached after its visibility is set, so later calls to toggleAnalysis can reach this row.
        mAnalysisViewCache.put(helper.getAdapterPosition(), helper.getView(R.id.layout_parsing_xuanze));
        	//设置您所选答案
        if (!TextUtils.isEmpty(questionBean.getUserAnswer())) {
            // Only a non-empty saved answer is written to tv_your_answer and marked right or
            // wrong.
            setYourAnswer(helper,questionBean, questionBean.getUserAnswer());
        }
    }

    /**
     * Rebuilds the answer area on every bind. removeAllViews drops any views left from a recycled
     * row. Type 7 then adds one GapFillingAdapter view per fill entry, type 6 adds a multi-line
     * EditText, and every other type adds a RecyclerView of OptionAdapter rows.
     */
    private void initOption(final BaseViewHolder helper,final QuestionBean questionBean) {
        final int questionType = questionBean.getQstType();
        final LinearLayout optionsLayout = helper.getView(R.id.ll_options);
        optionsLayout.removeAllViews();
        if (questionType == 7) {
            //填空题布局
            final GapFillingAdapter adapter = new GapFillingAdapter(mContext, questionBean);
            // getFillList must be non-null for type 7 questions.
            for (int i = 0; i < questionBean.getFillList().size(); i++) {
                // A final copy of i, so each watcher reports the index of its own blank.
                final int index = i;
                View view = adapter.getView(i, null, null);
                optionsLayout.addView(view);
                GapFillingAdapter.ViewHolder viewHolder = (GapFillingAdapter.ViewHolder) view.getTag();
                viewHolder.et_opt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit reports 0, the question's sort, the row position, the blank
                        // index and the text; this path does not write the text to the bean.
                        String string = s.toString();
                        LogUtil.e(string);
                        ((AnswerInterface)mContext).setUserFillList(0,questionBean.getSort(),helper.getAdapterPosition(),index,string);
                    }
                });
            }
        } else if (questionType == 6) {
            //添加用户输入内容
            final EditText et_option = new EditText(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dp2px( 20), Utils.dp2px( 10), Utils.dp2px( 20), Utils.dp2px( 10));
            et_option.setLayoutParams(layoutParams);
            et_option.setTextColor(mContext.getResources().getColor(R.color.color_66));
            et_option.setTextSize(13);
            et_option.setMinLines(4);
            et_option.setGravity(Gravity.START);
            et_option.setPadding(Utils.dp2px( 10), Utils.dp2px( 10), Utils.dp2px( 10), Utils.dp2px( 10));
            et_option.setBackgroundResource(R.drawable.shape_edit_gray);

            // The saved answer is restored before the watcher is attached, so restoring it is not
            // reported back as a new edit.
            if (!TextUtils.isEmpty(questionBean.getUserAnswer())) {
                et_option.setText(questionBean.getUserAnswer());
            }
            et_option.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("TAG", "onClick: 点击了这里 论述题");

                    ((AnswerInterface)mContext).setUserAnswer(0,questionBean.getSort(),helper.getAdapterPosition(),s.toString());
                    // Stored on the bean so that a later bind restores the typed text.
                    questionBean.setUserAnswer(s.toString());
                }
            });
            optionsLayout.addView(et_option);
        }  else {
            final RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            optionsLayout.addView(recyclerView);
            // OptionAdapter receives the current answer so it can mark the options already chosen.
            final OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_single_options, questionBean.getOptions(), questionBean.getUserAnswer());

            recyclerView.setAdapter(optionAdapter);

            optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 类型 5 和 2 为多选，其余按单选处理
                    if(questionType != 5 && questionType != 2) {
                        // A single-choice tap replaces the whole answer with the tapped option's
                        // order and pushes it to the option list, the your-answer line,
                        // AnswerInterface and the bean.
                        optionAdapter.setUserAnswer(questionBean.getOptions().get(position).getOptOrder());
                        setYourAnswer(helper, questionBean, questionBean.getOptions().get(position).getOptOrder());
                        Log.e("TAG", "onClick: 点击了这里 论述题3");
                        ((AnswerInterface)mContext).setUserAnswer(qstMiddleListBean.getSort()-1,questionBean.getSort(),helper.getAdapterPosition(),questionBean.getOptions().get(position).getOptOrder());
                        questionBean.setUserAnswer(questionBean.getOptions().get(position).getOptOrder());
                    }else {
                        String str = questionBean.getUserAnswer();
                        // A TreeSet seeded with each character of the current answer; the tapped
                        // option is toggled in it and the set is joined back in sorted order.
                        // Example: answer "CA" plus a tap on B gives {A, B, C}, so "ABC"; tapping
                        // A again gives "BC". Seeding by character relies on each optOrder being
                        // one character.
                        Set<String> set = new TreeSet<String>();
                        if(str != null && str.length() > 0) {
                            char[] stand = str.toCharArray();
                            for (int i = 0; i < str.length(); i++) {
                                set.add(String.valueOf(stand[i]));
                            }
                        }
                        if(!set.contains(questionBean.getOptions().get(position).getOptOrder())) {
                            set.add(questionBean.getOptions().get(position).getOptOrder());
                        }
                        else {
                            set.remove(questionBean.getOptions().get(position).getOptOrder());
                        }

                        Iterator iterator = set.iterator();
                        StringBuilder stringBuilder = new StringBuilder();
                        while(iterator.hasNext()) {
                            stringBuilder.append(iterator.next());
                        }
                        LogUtil.e("optList=="+stringBuilder.toString());
                        optionAdapter.setUserAnswer(stringBuilder.toString());
                        Log.e("TAG", "onClick: 点击了这里 论述题2");
                        ((AnswerInterface)mContext).setUserAnswer(qstMiddleListBean.getSort()-1,questionBean.getSort(),helper.getAdapterPosition(),stringBuilder.toString());
                        questionBean.setUserAnswer(stringBuilder.toString());
                        setYourAnswer(helper, questionBean, stringBuilder.toString());
                    }

                }
            });
        }
    }

    /**
     * Marks the answer correct only on an exact, case-sensitive match with getIsAsr, so a
     * multi-choice answer joined in sorted order must match the stored answer's order. optList
     * must be non-null.
     */
    private void setYourAnswer(BaseViewHolder helper,QuestionBean questionBean, String optList) {
        TextView tv_your_answer = helper.getView(R.id.tv_your_answer);
        tv_your_answer.setText(optList);
        if (optList.equals(questionBean.getIsAsr())) {
            tv_your_answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_53, 0);
        } else {
            tv_your_answer.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong_53,0);
        }
    }

    //更新试题笔记内容
    public void setQuestionNote(int favoritesId, String noteContent) {
        // Updates only the first bean whose getId equals favoritesId. That row must already have
        // been bound, because its cached parsing view is read without a null check.
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            QuestionBean qstMiddleBean = mData.get(i);
            if (qstMiddleBean.getId() ==favoritesId) {
                qstMiddleBean.setNoteContent(noteContent);
                View view = mAnalysisViewCache.get(i);
                TextView textView = view.findViewById(R.id.et_note);
                textView.setText(noteContent);
                break;
            }
        }
    }

    public void showAnalysis() {
        toggleAnalysis(true);
    }

    public void hideAnalysis() {
        toggleAnalysis(false);
    }
    public void setOnComprehensiveOrderListener(OnComprehensiveOrderListener onComprehensiveOrderListener) {
        this.onComprehensiveOrderListener = onComprehensiveOrderListener;
    }

    public interface OnComprehensiveOrderListener {
        void onAddNote(int questionId, String note);
    }

    public boolean isParsingShow() {
        return isParsingShow;
    }
    /**
     * Reads cache keys 0 to size minus one with get(i), which covers every cached view when the
     * cached positions run from 0 without gaps; a key that is absent returns null and is skipped.
     */
    private void toggleAnalysis(boolean isParsingShow) {
        this.isParsingShow = isParsingShow;
        int size = mAnalysisViewCache.size();
        for (int i = 0; i < size; i++) {
            View view = mAnalysisViewCache.get(i);
            if (view != null) {
                view.setVisibility(isParsingShow ? View.VISIBLE : View.GONE);
            }
        }
    }
}
