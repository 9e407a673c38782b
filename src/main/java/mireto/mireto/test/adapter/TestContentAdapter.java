/*
 * Adds navigation to the package-paper list. It keeps the host Activity and starts a screen for a
 * chosen row. The rows come from the constructor's list through setNewData, and
 * contentItemListener reads the paper id by position from that same data.
 */
package mireto.mireto.test.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.test.activity.passthrough.PassThroughActivity;
import mireto.mireto.test.activity.practise.PractiseActivity;
import mireto.mireto.test.entity.TestDetailsEntity;

/**
 * 试题套餐的试卷列表，可按位置打开其中的试卷
 */
public class TestContentAdapter extends NewTestContentAdapter {
    private final Activity activity;

    public TestContentAdapter(Activity activity, List<TestDetailsEntity.EntityBean.PaperListBean> paperList) {
        this.activity = activity;
        // Replaces the adapter's data; the inherited convert binds the rows.
        setNewData(paperList);
    }

    /**
     * 按试卷类型打开第position个试卷：闯关、练习题或做题页
     */
    public void contentItemListener(String sellType, int position) {
        // getItem(position) returns the row's paper. Its id goes out under "id" or "paperId",
        // depending on which screen opens.
        int id = getItem(position).getId();
        Intent intent = new Intent();
        // The sellType argument, not the item's own sellType, picks the screen. Any value other
        // than the two strings matched here, null included, opens AnswerActivity.
        if (TextUtils.equals(sellType, "passThrough")) {
            intent.setClass(activity, PassThroughActivity.class).putExtra("id", id);
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            intent.setClass(activity, PractiseActivity.class).putExtra("id", id).putExtra("type", "Practise");
        } else {
            intent.setClass(activity, AnswerActivity.class).putExtra("paperId", id);
        }
        activity.startActivity(intent);
    }
}
