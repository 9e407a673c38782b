/*
 * Lists the article strip on the exam page in a RecyclerView. Each row shows the title plus
 * publish time and read count. Tapping a row opens the article detail screen, passing the article
 * id under the extra "id".
 */
package mireto.mireto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.infodetail.InfoDetailActivity;
import mireto.mireto.test.entity.TestFragmentEntity;

/**
 * 考试页横向资讯条，点击打开资讯详情
 */
public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied. Changes to it are only shown after the matching notify call.
     */
    private final List<TestFragmentEntity.EntityBean.ArticleListBean> list;

    public TestRecyclerViewAdapter(Context context, List<TestFragmentEntity.EntityBean.ArticleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The article is final so the click listener created below can capture the item of this
        // binding. Each rebind sets a new listener, so a recycled row never opens the previous
        // article.
        final TestFragmentEntity.EntityBean.ArticleListBean article = list.get(position);
        holder.tvTitle.setText(article.getTitle());
        // Two spaces separate the time from 阅读 and the count, so a count of 12 reads as time, two
        // spaces, 阅读12.
        holder.tvInfo.setText(article.getPublishTime() + "  阅读" + article.getClickNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoDetailActivity.class);
                // InfoDetailActivity must read the id under this exact key.
                intent.putExtra("id", article.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_article_title);
            tvInfo = itemView.findViewById(R.id.tv_article_info);
        }
    }
}
