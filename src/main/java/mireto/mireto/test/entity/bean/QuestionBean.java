/*
 * Models one question, both as sent in a paper and as changed while answering: text, correct
 * answer, analysis, options, and the user's answer, note and favourite state. Only the user-side
 * fields have setters, so answering code changes those in place. Composite questions keep their
 * sub-questions in queryQuestionList, and QuestionFragment shows them as rows. Fill-in answers
 * live both per blank in userFillList and joined into userAnswer by QuestionFragment.fill.
 */
package mireto.mireto.test.entity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题：qstType 1 单选，2/5 多选，3 判断，4 综合（子题在queryQuestionList），6 论述，7 填空
 */
public class QuestionBean {
    private int id;
    private int qstId;
    private int paperMiddleId;
    private int pointId;
    private String pointName;
    private int qstType;
    private String qstContent;
    private String qstAnalyze;
    /** 正确答案，如"AC"；填空题各空以","连接 */
    private String isAsr;
    /**
     * Starts as "0" on a newly built bean. It is a String, so it must be parsed before arithmetic.
     */
    private String score = "0";
    private int sort;
    /** 收藏记录id，未收藏为0 */
    private int favoritesId;
    private String noteContent;
    /**
     * Choice answers are letter strings that OptionAdapter matches by substring; fill-in answers
     * are the blanks joined with "," by QuestionFragment.fill.
     */
    private String userAnswer;
    /** 填空题每空的答案 */
    private List<String> userFillList;
    /** 填空题的空，一项一空 */
    private List<String> fillList;
    private List<OptionsBean> options;
    private List<QuestionBean> queryQuestionList;

    public int getId() {
        return id;
    }

    public int getQstId() {
        return qstId;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public int getQstType() {
        return qstType;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public String getScore() {
        return score;
    }

    public int getSort() {
        return sort;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /** 按空的顺序，未作答为空列表 */
    public List<String> getUserFillList() {
        // The list is created on first access and kept, so items a caller adds to the returned
        // list stay on the bean; QuestionFragment.fill relies on this.
        if (userFillList == null) {
            userFillList = new ArrayList<>();
        }
        return userFillList;
    }

    public List<String> getFillList() {
        // Created lazily in the same way, so this getter never returns null.
        if (fillList == null) {
            fillList = new ArrayList<>();
        }
        return fillList;
    }

    public List<OptionsBean> getOptions() {
        // Unlike the two fill lists, this can return null.
        return options;
    }

    public List<QuestionBean> getQueryQuestionList() {
        return queryQuestionList;
    }

    public static class OptionsBean {
        /** 选项字母 A、B、C… */
        private String optOrder;
        private String optContent;

        public String getOptOrder() {
            return optOrder;
        }

        public String getOptContent() {
            return optContent;
        }
    }
}
