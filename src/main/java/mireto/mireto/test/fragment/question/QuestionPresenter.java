package mireto.mireto.test.fragment.question;

import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.mvp.BaseView;

/**
 * 试题页的P层：试题页不发请求（作答交给宿主Activity），MVPBaseFragment按泛型创建它
 */
public class QuestionPresenter extends BasePresenterImpl<BaseView> {
}
