/*
 * Pairs the operations the answer screen can call on its presenter with the callbacks that
 * presenter reports results through.
 */
package mireto.mireto.test.activity.answer;

import java.util.List;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.test.entity.AnswerEntity;

public class AnswerContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * AnswerPresenter creates its API client here, so this must be called before any of the
         * request methods below.
         */
        void first();

        void getExamPaperTimedData(AnswerActivity activity, String paperId);

        void getNetData(AnswerActivity activity, String stringExtra);

        void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList);

        void submitExamPaper(AnswerActivity activity, int optype, int subjectId, int testTime, int epId, int id, long currentTime);

        void addCollection(String qstId);

        void cancelCollection(String qstId);
    }

    interface View extends BaseView {
        /**
         * Both paper-loading requests in AnswerPresenter deliver their Gson-parsed response to
         * this one callback.
         */
        void parseData(AnswerEntity answerEntity);
        /**
         * Receives the raw response body of the cancel request, unparsed.
         */
        void cancelCollection(String string);

        /**
         * Receives the raw response body of the add request, unparsed.
         */
        void addCollection(String string);

        void onError(String info);

        void exitProgressDialog();
    }
}
