/*
 * Shows one numbered cell per question on an answer card, filled or blank depending on whether the
 * question has a user answer, and a tap scrolls PractiseActivity's pager to that question.
 * getCount flattens the input list into myQuestionList, replacing each question that has
 * sub-questions with those sub-questions. This flattening runs inside getItemCount, so
 * onBindViewHolder depends on RecyclerView asking for the count first, and every count query
 * rebuilds the list from the input's current contents.
 */
package mireto.mireto.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.test.activity.practise.PractiseActivity;
import mireto.mireto.test.entity.bean.QuestionBean;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {

    private Context mContext;
    private List<QuestionBean> myQuestionList;
    /**
     * This is the caller's list itself; it is read on every count, so changes the caller makes to
     * it appear at the next getItemCount.
     */
    private List<QuestionBean> queryQuestionList;

    public AnswerCardAdapter(Context mContext, List<QuestionBean> queryQuestionList) {
        this.mContext = mContext;
        this.myQuestionList = new ArrayList<>();
        this.queryQuestionList = queryQuestionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_question_number, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_qst_number.setText(String.valueOf(position +1));
        // position indexes the flattened list, so numbering runs across sub-questions; a null or
        // empty user answer counts as not done.
        if (!TextUtils.isEmpty(myQuestionList.get(position).getUserAnswer())) {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }
        // mContext must be a PractiseActivity, or the cast inside the click throws
        // ClassCastException.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseActivity)mContext).scrollToViewPager(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
    /**
     * Example: an input of [A with sub-questions a1 and a2, B with none] gives myQuestionList [a1,
     * a2, B] and count 3, and A gets no cell of its own.
     */
    public int getCount(){
        int count = 0;
        if (myQuestionList.size() > 0) {
            myQuestionList.clear();
        }
        for (int i = 0; i < queryQuestionList.size(); i++) {
            if (queryQuestionList.get(i).getQueryQuestionList() != null
                    && queryQuestionList.get(i).getQueryQuestionList().size() > 0) {
                for (int j = 0; j < queryQuestionList.get(i).getQueryQuestionList().size(); j++) {
                    myQuestionList.add(queryQuestionList.get(i).getQueryQuestionList().get(j));
                    count++;
                }
            } else {
                myQuestionList.add(queryQuestionList.get(i));
                count++;
            }
        }
        return count;
    }
    class ViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = itemView.findViewById(R.id.tv_qst_number);
        }
    }
}
