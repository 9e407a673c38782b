/*
 * Pager page base: onCreateView inflates getContentLayout() without attaching it to the container,
 * binds the ButterKnife fields to it, and runs initData() before returning the view. initData
 * therefore sees bound views but a view not yet attached; getTitle() supplies the tab label.
 */
package mireto.mireto.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ViewPager页面Fragment基类：加载getContentLayout()并绑定控件，getTitle()为页签标题
 */
public abstract class PagerFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; unbinder is only assigned there, so this
        // depends on onCreateView having run.
        unbinder.unbind();
    }

    protected abstract int getContentLayout();

    public abstract String getTitle();

    public void initData() {
    }
}
