/*
 * Loads a paper, keeps its sections, and submits the user's answers as flat form fields; it also
 * adds or cancels a collection entry for a question. Each request builds a string map, hands the
 * API call to the inherited setRequestData, and in the callback parses the body and reports to
 * mView. first() must run before any request, since it creates configurationApi. For a submit,
 * submitExamPaper copies the paper ids into fields. mapSub then turns the section list given to
 * dataPaperMiddleList into the shared subMap, which is sent as the request body.
 */
package mireto.mireto.test.activity.answer;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.test.activity.result.ResultActivity;
import mireto.mireto.test.entity.AnswerEntity;
import mireto.mireto.test.entity.bean.QuestionBean;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerPresenter extends BasePresenterImpl<AnswerContract.View> implements AnswerContract.Presenter {
    /**
     * Stays null until first() runs.
     */
    private ConfigurationApi configurationApi;
    /**
     * mapSub replaces this with a fresh map on each submit that has a non-empty section list.
     */
    private volatile HashMap<String, String> subMap = new HashMap<>();
    /**
     * The list is kept by reference, so later edits to the same list objects show up in the next
     * submit.
     */
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;
    /**
     * Next record index in the submit form. It is shared across all sections, and mapSub starts
     * numbering from 0 for each new form.
     */
    private int position = 0;
    /**
     * These four values are copied from submitExamPaper's arguments so that mapSub can read them;
     * id is sent only when it is above zero.
     */
    private int epId = 0;
    private int id = 0;
    private int testTime = 0;
    private int subjectId = 0;

    /**
     * Must run before any request method, because they all call configurationApi.
     */
    @Override
    public void first() {
        configurationApi = RetrofitManager.getInstance().create();
    }

    @Override
    public void getExamPaperTimedData(AnswerActivity activity, String paperId) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf on a String argument turns null into the text "null", so a null paperId
        // is sent as "null".
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        // Only the API method differs from getNetData; both parse the body into AnswerEntity and
        // pass it to parseData.
        setRequestData(configurationApi.getTestExamTimedData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String str) {
                AnswerEntity answerEntity = gson.fromJson(str, AnswerEntity.class);
                mView.parseData(answerEntity);
            }
        });
    }

    @Override
    public void getNetData(AnswerActivity activity, String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.getTestExamData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String str) {
                AnswerEntity answerEntity = gson.fromJson(str, AnswerEntity.class);
                mView.parseData(answerEntity);
            }
        });
    }

    @Override
    public void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> _paperMiddleList) {
        // The list is stored as given and is only read later, when mapSub runs during a submit.
        paperMiddleList = _paperMiddleList;
    }

    @Override
    public void submitExamPaper(AnswerActivity activity, final int optype, int subjectId, int testTime, int epId, int id, long currentTime) {
        // These fields are set first because mapSub reads them when it builds the form.
        this.subjectId = subjectId;
        this.testTime = testTime;
        this.epId = epId;
        this.id = id;
        // optype is sent as both strings of the event (optype 0 gives "0","0"). The event is
        // posted before the request, so it fires even when the submit later fails.
        EventBus.getDefault().post(new MessageEvent("" + optype, "" + optype));
        SPCacheUtils.putLong(activity, "currentTime", currentTime);
        // subMap must be rebuilt before the next line, because that line passes the current subMap
        // object to the submit call.
        mapSub(optype);
        setRequestData(configurationApi.getTestExamSubmitExamPaper(subMap), new OnResponseBodyListener() {

            @Override
            public void onRequestBodyListener(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // getBoolean and getString throw JSONException when the key is missing. That
                    // exception is only printed below, so nothing changes on screen.
                    boolean success = json.getBoolean("success");
                    String message = json.getString("message");
                    if (success) {
                        // Only optype 0 opens the result screen, but every successful submit
                        // finishes the activity.
                        if (optype == 0) {
                            // 跳转到结果页
                            Intent intent = new Intent(activity, ResultActivity.class);
                            // The response's integer entity becomes the "paperId" extra as text;
                            // an entity of 57 is sent as "57".
                            intent.putExtra("paperId",String.valueOf(json.getInt("entity")));
                            // If the view is already detached, this returns before both
                            // startActivity and finish.
                            if (mView == null) {
                                return;
                            }
                            activity.startActivity(intent);
                        }
                        activity.finish();

                    } else {
                        // On failure the server message is shown as a toast and the activity stays
                        // open.
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void mapSub(int optype) {
        // With a null or empty list nothing is built and only a log line is written.
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            subMap = new HashMap<>();
            // Record numbering restarts at 0 for each new form.
            position = 0;
            Log.e("TAG", "这个是AnswerActivity里面的提交试卷参数=userId=" + Constants.ID
                    + "subjectId=" + subjectId + "=epId=" + epId + "=id=" + id + "=testTime=" + testTime);
            subMap.put("optype", String.valueOf(optype));
            subMap.put("userId", Constants.ID + "");
            subMap.put("paperRecord.type", String.valueOf(1));
            subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
            subMap.put("paperRecord.testTime", String.valueOf(testTime));
            subMap.put("paperRecord.epId", String.valueOf(epId));
            // An id of 0 or less leaves the "id" key out of the form.
            if (id > 0) {
                subMap.put("id", String.valueOf(id));
            }
            Log.e("TAG", "subMap==" + subMap);
            // Records are numbered in order across all sections. For example, a section with two
            // questions followed by one with a single question gives record[0], record[1] and
            // record[2].
            for (int j = 0; j < paperMiddleList.size(); j++) {
                List<QuestionBean> qstMiddleList = paperMiddleList.get(j).getQstMiddleList();
                int type = paperMiddleList.get(j).getType();
                String name = paperMiddleList.get(j).getName();
                for (int i = 0; i < qstMiddleList.size(); i++) {
                    QuestionBean bean = qstMiddleList.get(i);
                    if (type == 4) {
                        // 带子题的题型，逐个子题提交
                        int num = bean.getQueryQuestionList().size();
                        // A question whose sub-question list is empty gets no record and does not
                        // advance position.
                        if (num > 0) {
                            subMap.put("record[" + position + "].paperMiddle", String.valueOf(bean.getPaperMiddleId()));
                            subMap.put("record[" + position + "].pointId", String.valueOf(bean.getPointId()));
                            subMap.put("record[" + position + "].answerLite", String.valueOf(bean.getIsAsr()));
                            subMap.put("record[" + position + "].qstIdsLite", String.valueOf(bean.getQstId()));
                            if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                                subMap.put("record[" + position + "].userAnswer", String.valueOf(bean.getUserAnswer()));
                            }
                            subMap.put("record[" + position + "].qstType", String.valueOf(bean.getQstType()));
                            // Scores are sent only when above zero, so "0" is omitted. A
                            // non-numeric score makes parseDouble throw NumberFormatException,
                            // which is not caught here and leaves submitExamPaper before the
                            // request is made.
                            if (Double.parseDouble(bean.getScore()) > 0) {
                                subMap.put("record[" + position + "].score", String.valueOf(bean.getScore()));
                            }
                            // Sub-question k gets nested keys record[p].queryQuestionList[k].*,
                            // and its paperMiddle is copied from the parent question.
                            for (int k = 0; k < num; k++) {
                                int qstType = bean.getQueryQuestionList().get(k).getQstType();
                                List<String> userFillList = bean.getQueryQuestionList().get(k).getUserFillList();
                                subMap.put("record[" + position + "].queryQuestionList[" + k + "]" + ".paperMiddle", String.valueOf(bean.getPaperMiddleId()));
                                if (Double.parseDouble(bean.getQueryQuestionList().get(k).getScore()) > 0) {
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].score", String.valueOf(bean.getQueryQuestionList().get(k).getScore()));
                                }
                                subMap.put("record[" + position + "].queryQuestionList[" + k + "].isAsr", String.valueOf(bean.getQueryQuestionList().get(k).getIsAsr()));
                                subMap.put("record[" + position + "].queryQuestionList[" + k + "].id", String.valueOf(bean.getQueryQuestionList().get(k).getId()));
                                subMap.put("record[" + position + "].queryQuestionList[" + k + "].pointId", String.valueOf(bean.getQueryQuestionList().get(k).getPointId()));
                                subMap.put("record[" + position + "].queryQuestionList[" + k + "].qstType", String.valueOf(bean.getQueryQuestionList().get(k).getQstType()));
                                // For sub-question type 7, the fill answers are joined with
                                // commas, so ["a","b","c"] becomes "a,b,c". An empty list still
                                // sends "", while other types send userAnswer only when it is
                                // non-empty.
                                if (qstType == 7) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int ki = 0; ki < userFillList.size(); ki++) {
                                        if (ki == 0) {
                                            builder.append(userFillList.get(ki));
                                        } else {
                                            builder.append("," + userFillList.get(ki));
                                        }
                                    }
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].userAnswer", builder.toString());
                                } else {
                                    if (!TextUtils.isEmpty(bean.getQueryQuestionList().get(k).getUserAnswer())) {
                                        subMap.put("record[" + position + "].queryQuestionList[" + k + "].userAnswer", String.valueOf(bean.getQueryQuestionList().get(k).getUserAnswer()));
                                    }
                                }
                            }
                            // A question with sub-questions takes one record slot, however many
                            // sub-questions it has.
                            position += 1;
                        }
                    } else if (type == 7 || "填空题".equals(name)) {
                        // 如果是填空题，那就循环
                        subMap.put("record[" + position + "].paperMiddle", String.valueOf(bean.getPaperMiddleId()));
                        subMap.put("record[" + position + "].pointId", String.valueOf(bean.getPointId()));
                        subMap.put("record[" + position + "].answerLite", String.valueOf(bean.getIsAsr()));
                        subMap.put("record[" + position + "].qstIdsLite", String.valueOf(bean.getQstId()));
                        subMap.put("record[" + position + "].qstType", String.valueOf(bean.getQstType()));
                        if (Double.parseDouble(bean.getScore()) > 0) {
                            subMap.put("record[" + position + "].score", String.valueOf(bean.getScore()));
                        }
                        List<String> userFillList = bean.getUserFillList();
                        StringBuilder builder = new StringBuilder();
                        for (int ki = 0; ki < userFillList.size(); ki++) {
                            if (ki == 0) {
                                builder.append(userFillList.get(ki));
                            } else {
                                builder.append("," + userFillList.get(ki));
                            }
                        }
                        // Unlike the other branches, userAnswer is always put here, even as ""
                        // when no blanks were filled.
                        subMap.put("record[" + position + "].userAnswer", builder.toString());
                        position += 1;
                    } else {
                        subMap.put("record[" + position + "].paperMiddle", String.valueOf(bean.getPaperMiddleId()));
                        subMap.put("record[" + position + "].pointId", String.valueOf(bean.getPointId()));
                        subMap.put("record[" + position + "].answerLite", String.valueOf(bean.getIsAsr()));
                        subMap.put("record[" + position + "].qstIdsLite", String.valueOf(bean.getQstId()));
                        // A single answer is sent only when it is non-empty, so unanswered
                        // questions carry no userAnswer key.
                        if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                            subMap.put("record[" + position + "].userAnswer", String.valueOf(bean.getUserAnswer()));
                        }
                        subMap.put("record[" + position + "].qstType", String.valueOf(bean.getQstType()));
                        if (Double.parseDouble(bean.getScore()) > 0) {
                            subMap.put("record[" + position + "].score", String.valueOf(bean.getScore()));
                        }
                        position += 1;
                    }
                }
            }
        } else {
            // No new map is built in this case, and position is not reset.
            Log.i("TAG", "=AnswerActivity答题页面数据为空==");
        }
    }

    @Override
    public void cancelCollection(String qstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(qstId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.getTestExamCancelCollection(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String str) {
                // The raw body goes to the view first; the refresh_collection event then lets any
                // other subscriber reload its collection list.
                mView.cancelCollection(str);
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }

    @Override
    public void addCollection(String qstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(qstId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.getTestExamAddCollection(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String str) {
                // This mirrors cancelCollection: the raw body goes to the view, then
                // refresh_collection is posted on the default EventBus.
                mView.addCollection(str);
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }

}
