/*
 * Links a presenter to its view with attachView and releases it with detachView.
 */
package mireto.mireto.mvp;

/**
 * MVP中的P层基础接口
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
