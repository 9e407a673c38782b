/*
 * Base for screens with a back button. A subclass supplies a layout id, which onCreate sets, binds
 * with ButterKnife and wires to the title bar when one is present. The binding is released in
 * onDestroy.
 */
package mireto.mireto.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import mireto.mireto.R;

/**
 * 带返回的Activity基类：设置getContentLayout()布局并绑定控件
 */
public abstract class BackActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        // Binding must come after setContentView so the views exist. The Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 布局含标题栏（title_bar）时：标题取清单中的页面名称，返回键关闭页面
     */
    private void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // Layouts without tv_title skip the bar entirely. A layout that has tv_title must also
        // contain iv_back, since its listener is set without a null check.
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public abstract int getContentLayout();
}
