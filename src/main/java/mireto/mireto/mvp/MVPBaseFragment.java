/*
 * Fragment base that mirrors MVPBaseActivity. onCreateView inflates and binds the layout, creates
 * and attaches a presenter, then calls initData. Views are unbound in onDestroyView, but the
 * presenter is detached only in onDestroy. Each onCreateView call creates a new presenter.
 */
package mireto.mireto.mvp;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment基类：加载布局、绑定控件、按泛型创建P层并关联，再调用initData()
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    protected T mPresenter;
    protected View view;
    private Unbinder baseUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter(getClass());
        mPresenter.attachView((V) this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 取子类声明的第二个泛型参数（P层）并实例化
     */
    static <P> P createPresenter(Class<?> cls) {
        // Walks up the hierarchy. For example, if A extends MVPBaseFragment<V, P> and B extends A,
        // then B's generic superclass is the plain class A. The loop moves to A, finds
        // parameterized arguments [V, P] and instantiates P.
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable in second place, as in a generic subclass that leaves the
                // presenter open, is skipped and the walk continues.
                if (args.length > 1 && args[1] instanceof Class) {
                    try {
                        // Needs an accessible no-arg constructor; any failure is rethrown as
                        // RuntimeException.
                        return (P) ((Class<?>) args[1]).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached when no superclass gives a concrete second type argument.
        throw new IllegalStateException("no presenter type");
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
