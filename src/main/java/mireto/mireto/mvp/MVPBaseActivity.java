/*
 * Activity base class. onCreate sets the layout, binds views and creates the presenter from the
 * second type argument. It then attaches this as the view and calls initData, so initData can use
 * both views and mPresenter. onDestroy detaches the presenter and unbinds the views.
 */
package mireto.mireto.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;


import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Activity基类：设置布局、绑定控件、按泛型创建P层并关联，再调用initData()
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    protected T mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // getClass() is the concrete subclass, and its generic superclass carries the presenter
        // type.
        mPresenter = MVPBaseFragment.createPresenter(getClass());
        // Unchecked cast; the subclass must implement V.
        mPresenter.attachView((V) this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops pending request results from reaching listeners after the activity
            // is destroyed.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected void replaceFragment(@IdRes int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the replacement happen even after state has been saved, but
        // that change can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
