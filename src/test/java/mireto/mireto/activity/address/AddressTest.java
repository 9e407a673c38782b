/*
 * Tests the address screen against a StubServer holding a region tree and three addresses, with
 * user 1 signed in. Helpers wait for rows to exist before clicking in them, read the server's
 * stored addresses by array index and work the region wheels with synthetic taps. The tests cover
 * adding an address with a wheel-picked region, editing, switching the default and deleting. They
 * also check how the wheel dialog reports levels that have no data.
 */
package mireto.mireto.activity.address;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.address.dialog.MyWheelLocationDialog;
import mireto.mireto.activity.address.entity.WheelLocationEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private static final String REGIONS = "[{\"id\":1,\"name\":\"北京市\",\"city\":[{\"id\":11,\"name\":\"北京市\",\"area\":[{\"id\":111,\"name\":\"东城区\"}]}]},"
            + "{\"id\":2,\"name\":\"广东省\",\"city\":[{\"id\":21,\"name\":\"广州市\",\"area\":[{\"id\":211,\"name\":\"天河区\"}]},"
            + "{\"id\":22,\"name\":\"深圳市\",\"area\":[{\"id\":221,\"name\":\"南山区\"}]}]}]";
    private static final String ADDRESS = "{\"id\":\"%s\",\"userId\":\"%s\",\"name\":\"%s\",\"phone\":\"13800000000\",\"province\":\"1\","
            + "\"city\":\"11\",\"area\":\"111\",\"provinceName\":\"北京市\",\"cityName\":\"北京市\",\"areaName\":\"东城区\",\"details\":\"一号\",\"isDefault\":false}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Constants.ID = 1;
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", 1);
        // Address ids 1 and 2 belong to user 1 and id 3 to user 2, so user 1's list shows two rows
        // while the server array starts with three entries.
        server = Stand.start("{\"users\":[{\"id\":1},{\"id\":2}],\"regions\":" + REGIONS + ",\"addresses\":["
                + String.format(ADDRESS, 1, 1, "张三") + "," + String.format(ADDRESS, 2, 1, "李四") + "," + String.format(ADDRESS, 3, 2, "王五") + "]}");
    }

    @After
    public void tearDown() {
        Constants.ID = 0;
        server.stop();
    }

    private static AddressActivity open(int rows) {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Rows come from an asynchronous request; waiting on the adapter count makes sure they
        // have arrived.
        Stand.waitUntil(() -> list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(AddressActivity activity) {
        return activity.findViewById(R.id.rv_address);
    }

    private static View row(AddressActivity activity, int position) {
        // RecyclerView keeps holders only for rows on screen, so the row is scrolled into view and
        // its holder awaited before use.
        list(activity).scrollToPosition(position);
        Stand.waitUntil(() -> list(activity).findViewHolderForAdapterPosition(position) != null);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickInRow(AddressActivity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
    }

    private JsonObject stored(int index) {
        return server.data.getAsJsonArray("addresses").get(index).getAsJsonObject();
    }

    /** Taps the row `rows` below (negative: above) the wheel's current one. */
    private static void roll(Dialog dialog, int wheelId, int rows) {
        View wheel = dialog.findViewById(wheelId);
        // Before layout the height is zero, which would put every tap at y 0.
        Stand.waitUntil(() -> wheel.getHeight() > 0);
        // Each step is a fifth of the wheel's height. For a wheel 500 px tall tapped with rows 1,
        // y = 250 + 100 = 350, the row just below the middle.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void anAddressIsAddedWithTheRegionPickedOnTheWheels() {
        AddressActivity activity = open(2);
        activity.findViewById(R.id.btn_address_add).performClick();
        ((EditText) activity.findViewById(R.id.et_address_name)).setText("赵六");
        ((EditText) activity.findViewById(R.id.et_address_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.et_address_details)).setText("科技园8号");
        activity.findViewById(R.id.tv_address_region).performClick();
        Stand.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheel_location_city) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One step down on each of the first two wheels moves from the first province to the
        // second and from its first city to the second; the area wheel keeps that city's only
        // area.
        roll(dialog, R.id.wheel_location_province, 1);
        roll(dialog, R.id.wheel_location_city, 1);
        dialog.findViewById(R.id.wheel_sure_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("广东省 深圳市 南山区", ((TextView) activity.findViewById(R.id.tv_address_region)).getText().toString());

        activity.findViewById(R.id.btn_address_save).performClick();
        Stand.waitUntil(() -> list(activity).getAdapter().getItemCount() == 3);
        // Index 3, because the new address is appended after the three seeded ones, including user
        // 2's.
        JsonObject added = stored(3);
        // Joining the fields gives one readable failure message; 2, 22 and 221 are the ids behind
        // the picked names in REGIONS.
        assertEquals("赵六|13900000000|科技园8号|2|22|221|1", added.get("name").getAsString() + "|" + added.get("phone").getAsString() + "|"
                + added.get("details").getAsString() + "|" + added.get("province").getAsString() + "|" + added.get("city").getAsString() + "|"
                + added.get("area").getAsString() + "|" + added.get("userId").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_address_form).getVisibility());
        assertEquals("广东省 深圳市 南山区 科技园8号",
                ((TextView) row(activity, 2).findViewById(R.id.tv_address_detail)).getText().toString());
    }

    @Test
    public void anAddressIsEditedDefaultedAndDeleted() {
        AddressActivity activity = open(2);
        // Row 1 is the second of user 1's addresses, stored at server index 1.
        clickInRow(activity, 1, R.id.tv_address_edit);
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_address_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_address_details)).setText("二号");
        activity.findViewById(R.id.btn_address_save).performClick();
        Stand.waitUntil(() -> "二号".equals(stored(1).get("details").getAsString()));
        // The area is unchanged, showing that an edit keeps the fields the form did not touch.
        assertEquals("111", stored(1).get("area").getAsString());

        clickInRow(activity, 1, R.id.tv_address_default);
        Stand.waitUntil(() -> stored(1).get("isDefault").getAsBoolean());
        Stand.waitUntil(() -> "默认地址".equals(((TextView) row(activity, 1).findViewById(R.id.tv_address_default)).getText().toString()));
        // Moving the default to row 0 must clear it on row 1, since only one address is default at
        // a time.
        clickInRow(activity, 0, R.id.tv_address_default);
        Stand.waitUntil(() -> "默认地址".equals(((TextView) row(activity, 0).findViewById(R.id.tv_address_default)).getText().toString()));
        assertTrue(stored(0).get("isDefault").getAsBoolean());
        assertFalse(stored(1).get("isDefault").getAsBoolean());

        clickInRow(activity, 0, R.id.tv_address_delete);
        Stand.waitUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        JsonArray left = server.data.getAsJsonArray("addresses");
        // The deleted address with id 1 is gone; id 2 and user 2's id 3 remain, in order.
        assertEquals("2,3", left.get(0).getAsJsonObject().get("id").getAsString() + "," + left.get(1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theWheelsReportEachLevelWithZeroForALevelWithoutData() {
        List<WheelLocationEntity.EntityBean> regions = new Gson().fromJson("[{\"id\":1,\"name\":\"P1\",\"city\":["
                + "{\"id\":11,\"name\":\"C1\",\"area\":[{\"id\":111,\"name\":\"a1\"},{\"id\":112,\"name\":\"a2\"}]},{\"id\":12,\"name\":\"C2\"}]},"
                + "{\"id\":2,\"name\":\"P2\",\"city\":[{\"id\":21,\"name\":\"C3\",\"area\":[{\"id\":211,\"name\":\"a3\"}]},{\"id\":22,\"name\":\"C4\"}]},"
                + "{\"id\":3,\"name\":\"P3\"}]", new TypeToken<List<WheelLocationEntity.EntityBean>>() { }.getType());
        // The opened activity only serves as the dialog's host; its rows are not used.
        MyWheelLocationDialog wheels = new MyWheelLocationDialog(open(2));
        List<String> picked = new ArrayList<>();
        wheels.setDialogWheelLocationListener((name, ids) -> picked.add(name + "|" + ids[0] + "," + ids[1] + "," + ids[2]));
        wheels.setWheelLocationData(regions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rolls build on each other because the wheels keep their positions between shows.
        // They move the area to a2, the city to C2, which has no areas, the province to P2, and
        // then the province again to P3, which has no cities.
        int[][] rolls = {{R.id.wheel_location_Area, 1}, {R.id.wheel_location_city, 1}, {R.id.wheel_location_province, 1}, {R.id.wheel_location_province, 1}};
        for (int[] roll : rolls) {
            // Confirming closes the dialog, so it is shown again before each roll.
            wheels.show();
            roll(dialog, roll[0], roll[1]);
            dialog.findViewById(R.id.wheel_sure_tv).performClick();
        }
        // 换省后市回到第一个
        assertEquals("[P1 C1 a2|1,11,112, P1 C2 |1,12,0, P2 C3 a3|2,21,211, P3  |3,0,0]", picked.toString());
    }
}
