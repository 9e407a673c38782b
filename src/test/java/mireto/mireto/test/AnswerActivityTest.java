/*
 * Robolectric tests that drive the answer and practice screens against a server started from DATA,
 * then read back what it stored. setUp starts a fresh server and sets Constants.ID to user 1
 * before any activity opens, and tearDown resets both. The helpers open a paper, find the visible
 * ViewPager page, wait for its rows and click options. The tests answer, hand in, save, favourite
 * and jump with the answer card, then check intents, toasts and the paperRecords and
 * questionFavorites in server.data.
 */
package mireto.mireto.test;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.test.activity.practise.PractiseActivity;
import mireto.mireto.test.activity.result.ResultActivity;
import mireto.mireto.utils.Constants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {
    /** A choice, a fill-in, and a comprehensive question (a choice and an essay). */
    private static final String SECTIONS = "[{'id':1,'name':'单选题','type':1,'qstMiddleList':[{'id':1,'qstId':1,'paperMiddleId':1,'qstType':1,"
            + "'sort':1,'score':'2','qstContent':'首都？','isAsr':'A','options':[{'optOrder':'A','optContent':'北京'},{'optOrder':'B','optContent':'上海'}]}]},"
            + "{'id':2,'name':'填空题','type':7,'qstMiddleList':[{'id':2,'qstId':2,'paperMiddleId':2,'qstType':7,'sort':2,'score':'2',"
            + "'qstContent':'月___天___','isAsr':'12,7','fillList':['月','天']}]},"
            + "{'id':3,'name':'综合题','type':4,'qstMiddleList':[{'id':3,'qstId':3,'paperMiddleId':3,'qstType':4,'sort':3,'score':'0',"
            + "'qstContent':'材料','isAsr':'','queryQuestionList':[{'id':4,'qstType':1,'sort':1,'score':'3','qstContent':'几点？','isAsr':'B',"
            + "'options':[{'optOrder':'A','optContent':'六点'},{'optOrder':'B','optContent':'七点'}]},"
            + "{'id':5,'qstType':6,'sort':2,'score':'3','qstContent':'怎样去？','isAsr':'步行'}]}]}]";
    /**
     * User 1 matches Constants.ID. Paper 2 is timed, and its single section holds one type-3
     * question with an empty option list.
     */
    private static final String DATA = ("{" + Stand.SWITCH + ",'users':[{'id':1}],'papers':["
            + "{'id':1,'name':'模拟','subjectId':1,'sellType':'examPaper','paperMiddleList':" + SECTIONS + "},"
            + "{'id':2,'name':'限时','subjectId':1,'sellType':'examTimed','paperMiddleList':[{'id':4,'name':'判断题','type':3,'qstMiddleList':"
            + "[{'id':6,'qstId':6,'qstType':3,'sort':1,'score':'2','isAsr':'A','options':[]}]}]}]}").replace('\'', '"');

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so records written by one test never appear
        // in another.
        server = Stand.start(DATA);
        Constants.ID = 1;
    }

    @After
    public void tearDown() {
        // Constants.ID is static, so it is reset here to keep it from leaking into other test
        // classes.
        Constants.ID = 0;
        server.stop();
    }

    /**
     * type is null for an untimed paper. setup() runs the activity up to resumed, and the wait
     * returns only once a page holding rv_question has been inflated.
     */
    private static AnswerActivity open(int paperId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("paperId", paperId);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent.putExtra("type", type)).setup().get();
        Stand.waitUntil(() -> activity.findViewById(R.id.rv_question) != null);
        return activity;
    }

    /** Row `row` of the current question page, after a layout pass. */
    private static View row(AnswerActivity activity, int row) {
        // Waiting for more than row children keeps callers from getting null while the
        // RecyclerView is still laying out.
        Stand.waitUntil(() -> page(activity).getChildCount() > row);
        return page(activity).getChildAt(row);
    }

    /**
     * The ViewPager keeps neighbouring pages alive, each with its own rv_question, so
     * activity.findViewById could hit the wrong one; the fragment whose user-visible hint is set
     * is taken instead. The pager serves only the failure message.
     */
    private static RecyclerView page(AnswerActivity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_content);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_question);
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    private static void choose(AnswerActivity activity, int row, int option) {
        // The option list is the first child of the row's ll_options, and options count from 0, so
        // option 1 is choice B.
        RecyclerView options = (RecyclerView) ((ViewGroup) row(activity, row).findViewById(R.id.ll_options)).getChildAt(0);
        Stand.waitUntil(() -> options.getChildCount() > option);
        options.getChildAt(option).performClick();
    }

    private static void click(Activity activity, int id) {
        // The empty wait gives queued main-thread work a turn, so ButterKnife's click guard has
        // re-enabled clicks before this one.
        Stand.waitUntil(() -> true);
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensPaperFromItsReplyAndFromItsId() {
        // The host is handed a ready reply holding queryPaper and the same sections; the intent it
        // sends is captured rather than launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerActivity.startActivity(host, 1, null, ("{'success':true,'message':'','entity':{'queryPaper':{'id':1},'paperMiddleList':"
                + SECTIONS + "}}").replace('\'', '"'));
        Intent sent = shadowOf(host).getNextStartedActivity();
        // With the server stopped, the header can only come from the reply carried in the intent.
        server.stop();
        AnswerActivity fromReply = Robolectric.buildActivity(AnswerActivity.class, sent).setup().get();
        // Three top-level questions give "/3"; the comprehensive one counts once despite its two
        // sub-questions.
        assertEquals("/3", ((TextView) fromReply.findViewById(R.id.tv_question_count)).getText().toString());
        assertEquals("1", ((TextView) fromReply.findViewById(R.id.tv_current_num)).getText().toString());
    }

    @Test
    public void opensPaperFromOnlyItsIdTimedOrNot() {
        AnswerActivity paper = open(1, null);
        assertEquals("/3", ((TextView) paper.findViewById(R.id.tv_question_count)).getText().toString());
        AnswerActivity timed = open(2, "timed");
        assertEquals("/1", ((TextView) timed.findViewById(R.id.tv_question_count)).getText().toString());
    }

    /**
     * Answers every kind correctly except the essay: choice A on page 0, both blanks on page 1,
     * and B for the sub choice in row 0 of page 2. row() waits for each newly selected page.
     */
    private static void answerAll(AnswerActivity activity) {
        choose(activity, 0, 0);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        ViewGroup blanks = row(activity, 0).findViewById(R.id.ll_options);
        ((EditText) blanks.getChildAt(0).findViewById(R.id.et_opt_content)).setText("12");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.et_opt_content)).setText("7");
        pager.setCurrentItem(2);
        choose(activity, 0, 1);
    }

    private JsonObject record(int index) {
        // Index 0 is the first record stored in this test; a missing array or entry fails the
        // test.
        return server.data.getAsJsonArray("paperRecords").get(index).getAsJsonObject();
    }

    @Test
    public void answersEachKindAndHandsIn() {
        AnswerActivity activity = open(1, null);
        answerAll(activity);
        // 重新绑定一行不会再添加一遍选项
        page(activity).getAdapter().notifyDataSetChanged();
        Stand.waitUntil(() -> true);
        // The visible page is the comprehensive one, whose row 0 must still hold only its single
        // option list.
        assertEquals(1, ((ViewGroup) row(activity, 0).findViewById(R.id.ll_options)).getChildCount());

        click(activity, R.id.tv_sheet_submit);
        Stand.waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("paperId"));
        JsonObject record = record(0);
        // Answers are keyed by question id, so the sub choice appears under 4, and the unanswered
        // essay 5 is absent.
        assertEquals("{\"1\":\"A\",\"2\":\"12,7\",\"4\":\"B\"}", record.get("answers").toString());
        assertEquals(7, record.get("userScore").getAsInt());
        assertEquals("finished", record.get("status").getAsString());
    }

    @Test
    public void savesToGoOnLaterAndContinuesTheSameRecord() {
        AnswerActivity first = open(1, null);
        choose(first, 0, 1);
        // tv_another_do closes without opening a result screen and leaves a record in state
        // "saved".
        click(first, R.id.tv_another_do);
        Stand.waitUntil(first::isFinishing);
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals("saved", record(0).get("status").getAsString());

        AnswerActivity again = open(1, null);
        // Reopening paper 1 restores the saved choice B.
        assertEquals("B", ((TextView) row(again, 0).findViewById(R.id.tv_your_answer)).getText().toString());
        click(again, R.id.tv_sheet_submit);
        Stand.waitUntil(again::isFinishing);
        // Handing in updates the saved record instead of adding a second one.
        assertEquals(1, server.data.getAsJsonArray("paperRecords").size());
        assertEquals("finished", record(0).get("status").getAsString());
        assertEquals("{\"1\":\"B\"}", record(0).get("answers").toString());
    }

    @Test
    public void handInAfterARefusalSendsTheAnswersAgainFromTheFirstRecord() {
        AnswerActivity activity = open(1, null);
        choose(activity, 0, 0);
        // An id absent from the server's users gets the hand-in refused with a please-log-in
        // toast, and the screen stays open.
        Constants.ID = 99;
        click(activity, R.id.tv_sheet_submit);
        Stand.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        Constants.ID = 1;
        click(activity, R.id.tv_sheet_submit);
        Stand.waitUntil(activity::isFinishing);
        // The choice made before the refusal still reaches the server on the retry.
        assertEquals("{\"1\":\"A\"}", record(0).get("answers").toString());
    }

    @Test
    public void favouritesAndUnfavouritesTheCurrentQuestion() {
        AnswerActivity activity = open(1, null);
        TextView collection = activity.findViewById(R.id.tv_collection);
        click(activity, R.id.tv_collection);
        Stand.waitUntil(() -> "已收藏".equals(collection.getText().toString()));
        JsonObject favorite = server.data.getAsJsonArray("questionFavorites").get(0).getAsJsonObject();
        // qstId 1 is the question on the page shown first.
        assertEquals(1, favorite.get("qstId").getAsInt());
        click(activity, R.id.tv_collection);
        Stand.waitUntil(() -> "收藏".equals(collection.getText().toString()));
        assertEquals(0, server.data.getAsJsonArray("questionFavorites").size());
    }

    @Test
    public void answerCardMovesThePracticePager() {
        // This intent is reused below with questionsNum added, so id and type still apply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseActivity.class)
                .putExtra("id", 1).putExtra("type", "Practise");
        PractiseActivity activity = Robolectric.buildActivity(PractiseActivity.class, intent).setup().get();
        RecyclerView card = activity.findViewById(R.id.rv_card);
        // 综合题的两道子题各占一格，都在第3页
        Stand.waitUntil(() -> card.getChildCount() == 4);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_content);
        // Cell 3 is the essay sub-question on page 2, and cell 1 is the fill-in on page 1; the
        // pager moves at once, without a wait.
        card.getChildAt(3).findViewById(R.id.tv_qst_number).performClick();
        assertEquals(2, pager.getCurrentItem());
        card.getChildAt(1).findViewById(R.id.tv_qst_number).performClick();
        assertEquals(1, pager.getCurrentItem());

        // With questionsNum 2, the pager holds two of the paper's three pages.
        PractiseActivity random = Robolectric.buildActivity(PractiseActivity.class, intent.putExtra("questionsNum", 2)).setup().get();
        Stand.waitUntil(() -> ((android.support.v4.view.ViewPager) random.findViewById(R.id.vp_content)).getAdapter() != null);
        assertEquals(2, ((android.support.v4.view.ViewPager) random.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
