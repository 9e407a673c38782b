/*
 * Declares the callbacks the exam screen implements and the requests it sends. The requests fetch
 * exam info, article lists and test details and open the subject picker; the callbacks return
 * results and the picked subject.
 */
package mireto.mireto.fragment.main.test;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.test.entity.TestFragmentEntity;

public class TestContract {

    interface View extends BaseView {
        void onError(String info);
        void testInfoResponse(TestFragmentEntity testFragmentEntity);
        void testListInfoResponse(TestFragmentEntity testFragmentEntity);
        /**
         * TestFragment adopts subject as its subjectId and subjectName as the switcher label, then
         * refetches.
         */
        void testDialogCallBack(String subject,String subjectName);

    }

    interface Presenter extends BasePresenter<View> {
        void getNetTestInfo(String subjectId,Context context);
        void getNetTestListInfo(String subjectId,Context context);
        void testDialog(Context context,List<TestFragmentEntity.EntityBean.ExamSubjectListBean> examSubjectList);
        void getTestDetailsData(Activity activity,int mTestID);
        void first();
    }
}
