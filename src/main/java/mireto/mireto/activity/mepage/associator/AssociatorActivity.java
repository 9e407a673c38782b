/*
 * Shows the membership screen: the stored user name and avatar, then the member types the server
 * returns, split into an opened list and a not-opened list. initData sets up the title bar, calls
 * the presenter's first() and then getNetAssociator(). The presenter answers through parseData,
 * which builds one AssociatorAdapter per list and hides each list with its header when the list is
 * empty. The right title button opens RecordActivity, and a result with request code 273 and
 * RESULT_OK loads the data again.
 */
package mireto.mireto.activity.mepage.associator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mireto.mireto.R;
import mireto.mireto.activity.mepage.record.RecordActivity;
import mireto.mireto.adapter.AssociatorAdapter;
import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.view.CircleImageView;
import mireto.mireto.view.MyScrollView;

/**
 * 开通会员
 */
public class AssociatorActivity extends MVPBaseActivity<AssociatorContract.View, AssociatorPresenter>
        implements AssociatorContract.View {
    /**
     * These view fields are assigned by AssociatorActivity_ViewBinding from the layout ids and
     * must be bound before initData touches them.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    MyScrollView scrollView;
    TextView tvAsociator;
    CircleImageView ivAssociator;
    TextView tvNameAssociator;
    TextView tvTimeName;
    TextView tvNoasociator;
    ListView lvNoAsociator;
    ListView lvAsociator;
    /**
     * Created once in initData and retargeted on each tap of the record button, so onViewClicked
     * relies on initData having run first.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associator;
    }

    /**
     * Holds the entity part of the last successful response and is replaced on each reload.
     */
    private MyAssociatorEntity.EntityBean entity;

    @Override
    protected void initData() {
        scrollView.smoothScrollBy(0, 0);
        // first() creates the Retrofit service, so it must run before getNetAssociator below;
        // otherwise the presenter calls through a null interface.
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通会员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("开通记录");
        intent = new Intent();
        String userName = SPCacheUtils.getString(this, "user_name");
        String userIcon = SPCacheUtils.getString(this, "user_icon");
        // The stored icon value is appended to the fixed host prefix to form the image URL.
        Glide.with(this).load("https://media.example" + userIcon).into(ivAssociator);
        tvNameAssociator.setText(userName);//用户名称
        // Runs after the header is filled, so the stored name and avatar show even when the
        // request fails and requestError does nothing.
        mPresenter.getNetAssociator();
    }

    @Override
    public void parseData(MyAssociatorEntity entity) {
        // Both adapters receive the same memberShowInfo string that is shown in the header; they
        // differ only in their list and the third argument, 0 for the opened list and 1 for the
        // not-opened list.
        this.entity = entity.getEntity();
        tvTimeName.setText(this.entity.getMemberShowInfo());//最大的会员有效时间
        //已开通会员适配器
        AssociatorAdapter openedAdapter = new AssociatorAdapter(this, this.entity.getOpenedMemberList(), 0, this.entity.getMemberShowInfo());
        lvAsociator.setAdapter(openedAdapter);
        //未开通会员适配器
        AssociatorAdapter noOpenedAdapter = new AssociatorAdapter(this, this.entity.getNoOpenedMemberList(), 1, this.entity.getMemberShowInfo());
        lvNoAsociator.setAdapter(noOpenedAdapter);

        // Each header follows its own list's count: with 0 opened and 3 not-opened items, the
        // opened header and list go GONE and the not-opened pair shows, so a header never sits
        // over an empty list.
        tvAsociator.setVisibility(openedAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        lvAsociator.setVisibility(openedAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        tvNoasociator.setVisibility(noOpenedAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        lvNoAsociator.setVisibility(noOpenedAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestError(String info) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The same Intent object is reused, and only its target class is set here on each
                // tap.
                intent.setClass(this, RecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 273 and RESULT_OK triggers a fresh getNetAssociator, and
        // parseData then rebuilds both adapters; any other result leaves the lists as they are.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            mPresenter.getNetAssociator();
        }
    }
}
