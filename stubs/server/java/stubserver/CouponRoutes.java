// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Coupons and addresses: the coupon centre (coupons on offer; one per user, received into
 * userCoupons, the store key the purchases use), the user's own coupons, the user's addresses and
 * the province/city/area list. Store keys: coupons, userCoupons, addresses, regions.
 */
final class CouponRoutes {
    private CouponRoutes() {
    }

    static void register(StubServer s) {
        // Coupons on offer: those for every course or exam of a kind, and those for one course.
        // Each says whether the user of the token has received it.
        s.route("/webapp/coupon/receiveList", req -> {
            if (!"ON".equals(str(s.obj("switch"), "couponOk"))) {
                return StubServer.fail("优惠券活动未开启");
            }
            JsonObject user = StubServer.findById(s.list("users"), "token", req.param("token"));
            JsonArray allType = new JsonArray();
            JsonArray forCourse = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                coupon.addProperty("received", user != null && received(s, str(user, "id"), str(coupon, "id")) != null);
                (str(coupon, "courseId").isEmpty() ? allType : forCourse).add(coupon);
            }
            JsonObject entity = new JsonObject();
            entity.add("allTypeCouponList", allType);
            entity.add("couponDTOList", forCourse);
            return StubServer.ok(entity);
        });

        // Receives the coupons of couponIds (comma separated) the user has not received yet.
        s.route("/webapp/coupon/receive", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            String userId = req.param("userId");
            JsonArray got = new JsonArray();
            for (String id : String.valueOf(req.param("couponIds")).split(",")) {
                JsonObject coupon = StubServer.findById(s.list("coupons"), "id", id.trim());
                if (coupon == null || received(s, userId, id.trim()) != null) {
                    continue;
                }
                JsonObject mine = new JsonObject();
                mine.addProperty("couponCode", "YH" + userId + "-" + id.trim());
                mine.addProperty("couponId", id.trim());
                mine.addProperty("userId", userId);
                for (String key : new String[]{"title", "amount", "useType", "courseId", "endTime"}) {
                    mine.addProperty(key, str(coupon, key));
                }
                mine.addProperty("used", false);
                s.list("userCoupons").add(mine);
                got.add(coupon);
            }
            if (got.size() == 0) {
                return StubServer.fail("优惠券已领取");
            }
            JsonObject entity = new JsonObject();
            entity.add("receivedCoupon", got);
            return StubServer.ok(entity);
        });

        // The user's coupons; canUse: not used and not past its end day.
        s.route("/webapp/coupon/myCoupon", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("userCoupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (str(coupon, "userId").equals(req.param("userId"))) {
                    JsonObject copy = coupon.deepCopy();
                    copy.addProperty("canUse", !"true".equals(str(coupon, "used")) && str(coupon, "endTime").compareTo(today) >= 0);
                    list.add(copy);
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("couponList", list);
            return StubServer.ok(entity);
        });

        s.route("/webapp/address/cityList", req -> {
            JsonObject entity = new JsonObject();
            entity.add("addressList", s.list("regions"));
            return StubServer.ok(entity);
        });

        s.route("/webapp/address/list", req -> s.user(req) == null ? StubServer.fail("请先登录") : addresses(s, req));

        s.route("/webapp/address/add", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(StubServer.nextId(s.list("addresses"), "id")));
            address.addProperty("userId", req.param("userId"));
            address.addProperty("isDefault", false);
            String error = fill(s, address, req);
            if (error != null) {
                return StubServer.fail(error);
            }
            s.list("addresses").add(address);
            return addresses(s, req);
        });

        s.route("/webapp/address/update", req -> {
            JsonObject address = own(s, req);
            if (address == null) {
                return StubServer.fail("地址不存在");
            }
            JsonObject changed = address.deepCopy();
            String error = fill(s, changed, req);
            if (error != null) {
                return StubServer.fail(error);
            }
            for (String key : changed.keySet()) {
                address.add(key, changed.get(key));
            }
            return addresses(s, req);
        });

        s.route("/webapp/address/delete", req -> {
            JsonObject address = own(s, req);
            if (address == null) {
                return StubServer.fail("地址不存在");
            }
            s.list("addresses").remove(address);
            return addresses(s, req);
        });

        // One default address per user.
        s.route("/webapp/address/setDefault", req -> {
            JsonObject address = own(s, req);
            if (address == null) {
                return StubServer.fail("地址不存在");
            }
            for (JsonElement e : s.list("addresses")) {
                JsonObject other = e.getAsJsonObject();
                if (str(other, "userId").equals(req.param("userId"))) {
                    other.addProperty("isDefault", other == address);
                }
            }
            return addresses(s, req);
        });
    }

    /** The user's copy of coupon couponId, or null. */
    private static JsonObject received(StubServer s, String userId, String couponId) {
        for (JsonElement e : s.list("userCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && str(c, "couponId").equals(couponId)) {
                return c;
            }
        }
        return null;
    }

    /** The request's address (id) when it is the request user's. */
    private static JsonObject own(StubServer s, Request req) {
        JsonObject address = StubServer.findById(s.list("addresses"), "id", req.param("id"));
        return address != null && str(address, "userId").equals(req.param("userId")) ? address : null;
    }

    /** The user's addresses. */
    private static JsonObject addresses(StubServer s, Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("addresses")) {
            if (str(e.getAsJsonObject(), "userId").equals(req.param("userId"))) {
                list.add(e);
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("addressList", list);
        return StubServer.ok(entity);
    }

    /**
     * Sets the request's name, phone, details and region (province, city, area ids; 0 for a level
     * the region has none of) with the region's names; an error text if one is missing or wrong.
     */
    private static String fill(StubServer s, JsonObject address, Request req) {
        for (String key : new String[]{"name", "phone", "details"}) {
            String value = req.param(key);
            if (value == null || value.trim().isEmpty()) {
                return "请填写完整的收货信息";
            }
            address.addProperty(key, value.trim());
        }
        JsonObject province = StubServer.findById(s.list("regions"), "id", req.param("province"));
        JsonObject city = child(province, "city", req.param("city"));
        JsonObject area = child(city, "area", req.param("area"));
        if (province == null || (city == null && child(province, "city", null) != null)
                || (area == null && child(city, "area", null) != null)) {
            return "请选择所在地区";
        }
        JsonObject[] levels = {province, city, area};
        String[] keys = {"province", "city", "area"};
        for (int i = 0; i < keys.length; i++) {
            address.addProperty(keys[i], levels[i] == null ? "0" : str(levels[i], "id"));
            address.addProperty(keys[i] + "Name", str(levels[i], "name"));
        }
        return null;
    }

    /** The entry id of parent's list key; with id null, its first entry; null if none. */
    private static JsonObject child(JsonObject parent, String key, String id) {
        JsonElement list = parent == null ? null : parent.get(key);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return null;
        }
        return id == null ? list.getAsJsonArray().get(0).getAsJsonObject() : StubServer.findById(list.getAsJsonArray(), "id", id);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
