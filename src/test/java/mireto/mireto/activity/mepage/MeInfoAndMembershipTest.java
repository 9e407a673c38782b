/*
 * Robolectric tests of the personal info screen (HideImageActivity), the membership centre
 * (AssociatorActivity with MemberBuyActivity) and the membership records (RecordActivity). All run
 * against a StubServer seeded from the DATA template. setUp signs in user 1 and clears Utils'
 * static lastClickTime so that each test's first click starts fresh. Tests act through taps,
 * dialogs, popups and delivered activity results. They then wait for toasts or list counts and
 * check both the views and the server's stored JSON, read back through user() or server.list.
 * tearDown resets the ID and stops the server.
 */
package mireto.mireto.activity.mepage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Random;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.buynowtwo.MemberBuyActivity;
import mireto.mireto.activity.mepage.associator.AssociatorActivity;
import mireto.mireto.activity.mepage.personalsetting.HideImageActivity;
import mireto.mireto.activity.mepage.record.RecordActivity;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.PictureUtils;
import mireto.mireto.utils.Utils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (nickname, avatar), the membership centre and its records. */
@RunWith(RobolectricTestRunner.class)
public class MeInfoAndMembershipTest {
    /**
     * The %s slot is filled with extra top-level arrays, either "" or a leading-comma
     * ",\"orders\":[...]", just before the closing brace. The base data gives user 1 a balance of
     * 500.00 and one member sale, id 3, priced 198.0.
     */
    private static final String DATA = "{\"users\":[{\"id\":1,\"displayName\":\"学员\",\"userName\":\"student\"}],"
            + "\"accounts\":[{\"userId\":\"1\",\"balance\":\"500.00\"}],"
            + "\"memberSales\":[{\"id\":3,\"name\":\"年度会员\",\"days\":12,\"price\":198.0}]%s}";

    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Constants.ID = 1;
        // lastClickTime is a static long in Utils, so it carries over between tests. Zeroing it
        // through reflection makes each test begin as if no earlier click had happened.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        Constants.ID = 0;
        server.stop();
    }

    private JsonObject user() {
        // Looks up user 1 in the server's current data on every call, so assertions see changes
        // the screen has made.
        return StubServer.findById(server.list("users"), "id", "1");
    }

    private HideImageActivity openInfo() throws Exception {
        server = Stand.start(String.format(DATA, ""));
        // Turns the seeded user into the UserBean that the screen expects in its "hideImage"
        // extra.
        UserAcountEntity.EntityBean.UserBean bean = new Gson().fromJson(user(), UserAcountEntity.EntityBean.UserBean.class);
        Intent intent = new Intent(app, HideImageActivity.class).putExtra("hideImage", bean);
        return Robolectric.buildActivity(HideImageActivity.class, intent).setup().get();
    }

    /** Taps the row and confirms its input dialog with text. */
    private static void enter(Activity a, int row, String text) {
        // The row opens an input dialog, and getLatestDialog returns that dialog so its field and
        // enter button can be used.
        a.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_edit_et)).setText(text);
        dialog.findViewById(R.id.dialog_input_edit_enter).performClick();
    }

    @Test
    public void nicknameSavedAndRefusedOneRestored() throws Exception {
        HideImageActivity a = openInfo();
        TextView nickname = a.findViewById(R.id.tv_user);
        assertEquals("学员", nickname.getText().toString());
        // rl_hide_usre edits the display name; the check on userName proves that only displayName
        // changed.
        enter(a, R.id.rl_hide_usre, "新昵称");
        Stand.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", user().get("displayName").getAsString());
        assertEquals("student", user().get("userName").getAsString());

        // Seventeen characters, one over the limit of 16, are refused. Both the view and the
        // server keep the previous nickname.
        enter(a, R.id.rl_hide_usre, "一二三四五六七八九十一二三四五六七");
        Stand.waitUntil(() -> "昵称不能超过16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", nickname.getText().toString());
        assertEquals("新昵称", user().get("displayName").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedIsCompressedAndUploaded() throws Exception {
        HideImageActivity a = openInfo();
        // External storage is mounted and write permission granted so that the avatar flow can
        // proceed to the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.name = "Gallery";
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.applicationInfo = new ApplicationInfo();
        gallery.activityInfo.applicationInfo.packageName = "gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);

        a.findViewById(R.id.rl_hide_image).performClick();
        // tv_pictures in the popup chooses picking from the gallery, which starts the pick for a
        // result.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pictures).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 1600 px noisy photo: far over Luban's 500 KB once saved as JPEG at quality 100.
        int side = 1600;
        // A fixed seed of 1 makes the noise the same on every run. Random pixels compress poorly,
        // so the saved file stays large.
        int[] pixels = new int[side * side];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing 0xFF000000 forces full opacity, while nextInt(0xFFFFFF) picks the RGB part.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file Uri as the gallery's result, which starts compression and upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Stand.waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject avatar = server.list("avatars").get(0).getAsJsonObject();
        // The user's picImg now points at the path the upload recorded.
        assertEquals(avatar.get("path").getAsString(), user().get("picImg").getAsString());
        // The compressed copy lands in the app's images directory. Its length matching the
        // uploaded size shows that the compressed file, not the original, was sent.
        File[] saved = new File(PictureUtils.getAppRootDirectory(), "images").listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].length(), avatar.get("size").getAsLong());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Only the bounds are decoded: the 1600 px side came out as 800, half the original.
        assertEquals(800, bounds.outWidth);
    }

    @Test
    public void aPullUpAfterTheFirstRecordsFailedEndsLoading() throws Exception {
        server = Stand.start(String.format(DATA, ""));
        // Makes the records endpoint throw so that the first records load fails.
        server.route("/webapp/user/associatorRecord", req -> {
            throw new IllegalStateException("down");
        });
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        EasyRefreshLayout layout = a.findViewById(R.id.easylayout);
        // The same 200 dp upward drag as elsewhere. After the failed first load, the pull-up must
        // leave the layout not loading.
        float distance = 100 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2 * distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        assertFalse(layout.isLoading());
    }

    @Test
    public void withoutAProfileTheAccountCanBeEntered() throws Exception {
        // Seeds a user with no userName and launches without the "hideImage" extra.
        server = Stand.start("{\"users\":[{\"id\":1,\"displayName\":\"学员\"}]}");
        HideImageActivity a = Robolectric.buildActivity(HideImageActivity.class).setup().get();
        // rl_hide_name sets the account name; displayName must stay as seeded.
        enter(a, R.id.rl_hide_name, "student");
        Stand.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("student", user().get("userName").getAsString());
        assertEquals("学员", user().get("displayName").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        server = Stand.start(String.format(DATA, ""));
        UserAcountEntity.EntityBean.UserBean bean = new Gson().fromJson(user(), UserAcountEntity.EntityBean.UserBean.class);
        // Keeps the controller so that the activity can be recreated before the result arrives.
        ActivityController<HideImageActivity> controller = Robolectric.buildActivity(HideImageActivity.class,
                new Intent(app, HideImageActivity.class).putExtra("hideImage", bean)).setup();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // tv_pat in the popup takes a photo, and the capture intent carries the output Uri in
        // EXTRA_OUTPUT.
        controller.get().findViewById(R.id.rl_hide_image).performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pat).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 40 by 40 PNG under the file name from that Uri in the app's images directory,
        // where the capture result is expected.
        File photo = new File(PictureUtils.getAppRootDirectory() + "/images", output.getLastPathSegment());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Recreating the activity before the result arrives, with null result data, shows that the
        // output path survives recreation and is enough to upload.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Stand.waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(server.list("avatars").get(0).getAsJsonObject().get("path").getAsString(), user().get("picImg").getAsString());
    }

    @Test
    public void buyingMembershipFromListReloadsIt() throws Exception {
        server = Stand.start(String.format(DATA, ""));
        AssociatorActivity a = Robolectric.buildActivity(AssociatorActivity.class).setup().get();
        ListView notOpened = a.findViewById(R.id.lv_no_asociator);
        ListView opened = a.findViewById(R.id.lv_asociator);
        // The one member sale gives one row in the not-opened list, and the opened list stays
        // hidden because user 1 has no membership.
        Stand.waitUntil(() -> notOpened.getChildCount() == 1);
        assertEquals(View.GONE, opened.getVisibility());
        notOpened.getChildAt(0).findViewById(R.id.bt_associator_open).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        // The buy screen starts with request code 273. The sale id goes as the string "3", and the
        // membership state as the Associator text.
        assertEquals(273, buy.requestCode);
        assertEquals(MemberBuyActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("3", buy.intent.getStringExtra("associaID"));
        assertEquals("未开通会员", buy.intent.getStringExtra("Associator"));

        MemberBuyActivity m = Robolectric.buildActivity(MemberBuyActivity.class, buy.intent).setup().get();
        // Waits for the buy screen's amounts to load before buying.
        Stand.waitUntil(() -> "￥0.00".contentEquals(((TextView) m.findViewById(R.id.tv_actual)).getText()));
        m.findViewById(R.id.bt_buy).performClick();
        // Buying asks for confirmation in a popup, and bt_login_determine confirms it.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        Stand.waitUntil(m::isFinishing);
        // Hands the buy screen's result code back, as Android would on finish, which makes the
        // membership screen reload.
        shadowOf(a).receiveResult(buy.intent, shadowOf(m).getResultCode(), null);

        // After the reload the membership appears in the opened list, the not-opened list is
        // hidden, and tv_time_name shows the valid-until text.
        Stand.waitUntil(() -> opened.getVisibility() == View.VISIBLE && opened.getChildCount() == 1);
        assertEquals(View.GONE, notOpened.getVisibility());
        String showInfo = ((TextView) a.findViewById(R.id.tv_time_name)).getText().toString();
        assertTrue(showInfo, showInfo.startsWith("会员有效期至"));
    }

    @Test
    public void recordsLoadNextPageAtTheEnd() throws Exception {
        StringBuilder orders = new StringBuilder(",\"orders\":[");
        // Builds twelve successful member orders, NO1 to NO12, each followed by a comma. NO13, in
        // INIT state, closes the array and is never listed.
        for (int i = 1; i <= 12; i++) {
            orders.append(String.format("{\"orderId\":\"%d\",\"orderNo\":\"NO%d\",\"userId\":\"1\",\"orderType\":\"MEMBER\",\"otherId\":\"3\","
                    + "\"goodsName\":\"年度会员\",\"orderAmount\":\"198.00\",\"states\":\"SUCCESS\",\"createTime\":\"2024-01-01 10:00:00\","
                    + "\"beginTime\":\"2024-01-01\",\"endTime\":\"2025-01-01\"},", i, i));
        }
        orders.append("{\"orderNo\":\"NO13\",\"userId\":\"1\",\"orderType\":\"MEMBER\",\"states\":\"INIT\"}]");
        server = Stand.start(String.format(DATA, orders));
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_content);
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // iv_course_me is the empty-state image, hidden once orders exist.
        assertEquals(View.GONE, a.findViewById(R.id.iv_course_me).getVisibility());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_order_ass);
        // The top row is NO12, so the newest order comes first.
        assertEquals("NO12", first.getText().toString());

        // The first scroll loads the second page of 2, for 12 in all. The second scroll finds
        // nothing more, and the count stays 12.
        list.scrollBy(0, 100000);
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        Stand.waitUntil(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
