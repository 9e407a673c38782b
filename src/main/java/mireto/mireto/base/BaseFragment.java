/*
 * Fragment skeleton whose lifecycle calls subclass hooks in a fixed order: onAttach stores the
 * context, onCreateView returns whatever initView() builds, and onViewCreated then runs initData()
 * before registerListener(). Data setup can therefore assume the view exists, and listeners are
 * attached last.
 */
package mireto.mireto.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类在initView()中创建布局，视图建好后调用initData()和registerListener()
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached; initView may use it because
     * attaching always comes before view creation.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        registerListener();
    }

    public abstract View initView();

    public void initData() {
    }

    public void registerListener() {
    }
}
