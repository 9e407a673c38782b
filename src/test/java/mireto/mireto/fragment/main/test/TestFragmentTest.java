/*
 * Opens MainActivity's TEST tab against a stub server with two subjects and one paper and one
 * article for each. The tests check choosing a subject, opening papers, and the entry buttons. The
 * chosen subject is kept in SPCacheUtils preferences; with no choice stored, a picker dialog opens
 * when the tab starts. The last two tests store subject 1 first, so no picker appears. openTab
 * creates the server that tearDown stops, so every test must call it.
 */
package mireto.mireto.fragment.main.test;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.MainActivity;
import mireto.mireto.activity.infodetail.InfoDetailActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.fragment.infomationlist.InfomationListFragment;
import mireto.mireto.test.fragment.testlist.TestListFragment;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    /**
     * Paper 1 belongs to subject 1 and is priced; paper 2 belongs to subject 2 and is free.
     * Article 7 is subject 1's and article 8 is subject 2's.
     */
    private static final String DATA = "{" + Stand.SWITCH + ",\"users\":[{\"id\":1}],"
            + "\"examSubjects\":[{\"subjectId\":1,\"subjectName\":\"高等数学\"},{\"subjectId\":2,\"subjectName\":\"大学英语\"}],"
            + "\"papers\":[{\"id\":1,\"name\":\"数学卷\",\"subjectId\":1,\"virtualSell\":5,\"sellingPrice\":9.0},"
            + "{\"id\":2,\"name\":\"英语卷\",\"subjectId\":2,\"virtualSell\":3,\"sellingPrice\":0.0}],"
            + "\"articles\":[{\"id\":7,\"subjectId\":1,\"title\":\"数学指南\"},{\"id\":8,\"subjectId\":2,\"title\":\"英语听力\"}]}";
    /**
     * The same preferences the fragment reads, reached through the application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MainActivity activity;

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        Constants.ID = 0;
        server.stop();
    }

    private TestFragment openTab() throws Exception {
        server = Stand.start(DATA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.waitUntil(() -> ((TabLayout) activity.findViewById(R.id.tl_main)).getTabCount() > 0);
        activity.jumpToFragment("TEST");
        TestFragment fragment = (TestFragment) current();
        // The hot list's adapter is set once the first load is done.
        Stand.waitUntil(() -> fragment.lvTestHot.getAdapter() != null);
        return fragment;
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static String row(ListView list, int position) {
        // A fresh row built with a null convertView can be read without the ListView being laid
        // out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_paper_name)).getText().toString();
    }

    @Test
    public void theChosenSubjectIsStoredAndTheListsReloadForIt() throws Exception {
        TestFragment fragment = openTab();
        // Before a subject is chosen, the hot list shows both papers.
        assertEquals(2, fragment.lvTestHot.getAdapter().getCount());
        // No subject is stored, so the latest dialog is the subject picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second subject, id 2.
        picker.getListView().performItemClick(null, 1, 1);
        // Waits until the hot list has narrowed to subject 2's single paper and the article list
        // has an adapter.
        Stand.waitUntil(() -> fragment.lvTestHot.getAdapter().getCount() == 1 && fragment.recyclerviewTest.getAdapter() != null);
        assertEquals("2", SPCacheUtils.getString(app, "subjectid"));
        assertEquals("大学英语", SPCacheUtils.getString(app, "subjectName"));
        // Choosing a subject sets both flags.
        assertTrue(SPCacheUtils.getBoolean(app, "test_qiehuan"));
        assertTrue(SPCacheUtils.getBoolean(app, "test_qiehuan_no_one"));
        assertEquals("大学英语", fragment.tvTextQihuan.getText().toString());
        assertEquals("英语卷", row(fragment.lvTestHot, 0));
        assertEquals("英语卷", row(fragment.lvTestNew, 0));
        assertEquals(1, fragment.recyclerviewTest.getAdapter().getItemCount());
        // 已选科目：不再弹出选择框
        assertSame(picker, ShadowDialog.getLatestDialog());

        // 资讯条：点开资讯详情
        fragment.recyclerviewTest.getChildAt(0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), info.getComponent().getClassName());
        // Article 8 is the one for subject 2.
        assertEquals(8, info.getIntExtra("id", 0));

        // 点击科目再次弹出选择框
        fragment.llTextQihuan.performClick();
        // A new dialog instance shows that the picker was built again.
        Stand.waitUntil(() -> ShadowDialog.getLatestDialog() != picker);
    }

    @Test
    public void aHotPaperOpensItsDetailsForSignedInUsers() throws Exception {
        SPCacheUtils.putString(app, "subjectid", "1");
        SPCacheUtils.putBoolean(app, "test_qiehuan", true);
        TestFragment fragment = openTab();
        fragment.lvTestHot.performItemClick(null, 0, 0);
        // A signed-out click leads to the login page.
        assertEquals(LoginPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Constants.ID = 1;
        fragment.lvTestHot.performItemClick(null, 0, 0);
        // Signed in, the details screen starts only after a load, so the test waits for it before
        // taking the intent.
        Stand.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("TEST_DETAILS_ID", 0));
    }

    @Test
    public void theExamListEntriesShowTheirFragment() throws Exception {
        SPCacheUtils.putString(app, "subjectid", "1");
        SPCacheUtils.putBoolean(app, "test_qiehuan", true);
        openTab();
        int[] ids = {R.id.iv_examination, R.id.iv_topic_libray, R.id.iv_test_pass, R.id.iv_examination_package,
                R.id.iv_examination_timeed, R.id.ll_all_test};
        // Matched to ids by index. The null entry is the all-tests link, which opens
        // InfomationListFragment rather than a TestListFragment with a sellType.
        String[] types = {"examPaper", "practiceQuestion", "passThrough", "examPackage", "examTimed", null};
        for (int i = 0; i < ids.length; i++) {
            // current() must still be the TestFragment here, which the wait at the end of each
            // pass ensures.
            current().getView().findViewById(ids[i]).performClick();
            Stand.waitUntil(() -> !(current() instanceof TestFragment));
            if (types[i] == null) {
                assertTrue(current() instanceof InfomationListFragment);
            } else {
                assertTrue(current() instanceof TestListFragment);
                assertEquals(types[i], current().getArguments().getString("sellType"));
            }
            // Popping the back stack must bring back the TestFragment, so each entry has to add
            // its fragment to the back stack.
            activity.getSupportFragmentManager().popBackStackImmediate();
            Stand.waitUntil(() -> current() instanceof TestFragment);
        }
    }
}
