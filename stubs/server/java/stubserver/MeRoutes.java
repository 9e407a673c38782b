// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The Me tab and personal info: the user's profile with the membership level, the unread letter
 * count, profile changes (an empty value leaves a field unchanged; account, e-mail and mobile can
 * be set only once), the avatar upload, the membership centre (opened and not-opened memberships)
 * and the paged membership records. Store keys: users, letters, avatars; memberSales, memberships
 * and orders as BuyRoutes keeps them.
 */
final class MeRoutes {
    private MeRoutes() {
    }

    static void register(StubServer s) {
        s.route("/webapp/user/info", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"picImg", "displayName", "userName", "email", "mobile"}) {
                profile.addProperty(key, str(user, key));
            }
            JsonArray opened = opened(s, req.param("userId"));
            JsonObject entity = new JsonObject();
            entity.add("user", profile);
            entity.addProperty("vipLevel", opened.size() == 0 ? "普通用户" : str(latest(opened), "name"));
            return StubServer.ok(entity);
        });

        s.route("/webapp/user/unReadLetter", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            int count = 0;
            for (JsonElement e : s.list("letters")) {
                JsonObject letter = e.getAsJsonObject();
                if (str(letter, "userId").equals(req.param("userId")) && !"true".equals(str(letter, "read"))) {
                    count++;
                }
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("unReadNum", count);
            return StubServer.ok(entity);
        });

        s.route("/webapp/updateUser", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String showName = text(req, "showName");
            String userName = text(req, "userName");
            String email = text(req, "email");
            String mobile = text(req, "mobile");
            if (showName.length() > 16) {
                return StubServer.fail("昵称不能超过16个字");
            } else if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StubServer.fail("请输入正确的邮箱");
            } else if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
                return StubServer.fail("请输入正确的手机号");
            }
            String[][] once = {{"userName", userName, "账户"}, {"email", email, "邮箱"}, {"mobile", mobile, "手机号"}};
            for (String[] field : once) {
                if (field[1].isEmpty() || field[1].equals(str(user, field[0]))) {
                    continue;
                }
                if (!str(user, field[0]).isEmpty()) {
                    return StubServer.fail(field[2] + "不可进行更改");
                }
                if (taken(s, user, field[1])) {
                    return StubServer.fail(field[2] + "已被使用");
                }
            }
            if (!showName.isEmpty()) {
                user.addProperty("displayName", showName);
            }
            for (String[] field : once) {
                if (!field[1].isEmpty()) {
                    user.addProperty(field[0], field[1]);
                }
            }
            if (!userName.isEmpty() && str(user, "account").isEmpty()) {
                user.addProperty("account", userName);
            }
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("message", "修改成功");
            return reply;
        });

        s.route("/webapp/user/uploadImage", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            byte[] image = req.files.get("file");
            if (image == null || !isImage(image)) {
                return StubServer.fail("请上传图片");
            }
            JsonArray avatars = s.list("avatars");
            int id = StubServer.nextId(avatars, "id");
            String path = "/images/upload/" + req.param("userId") + "_" + id + ".jpg";
            JsonObject avatar = new JsonObject();
            avatar.addProperty("id", id);
            avatar.addProperty("userId", req.param("userId"));
            avatar.addProperty("path", path);
            avatar.addProperty("size", image.length);
            avatars.add(avatar);
            user.addProperty("picImg", path);
            JsonObject reply = StubServer.ok(path);
            reply.addProperty("message", "头像上传成功");
            return reply;
        });

        s.route("/webapp/user/associator", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray opened = opened(s, req.param("userId"));
            JsonArray notOpened = new JsonArray();
            for (JsonElement e : s.list("memberSales")) {
                if (StubServer.findById(opened, "id", str(e.getAsJsonObject(), "id")) == null) {
                    notOpened.add(e);
                }
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("memberShowInfo", opened.size() == 0 ? "未开通会员" : "会员有效期至" + str(latest(opened), "endTime"));
            entity.add("openedMemberList", opened);
            entity.add("noOpenedMemberList", notOpened);
            return StubServer.ok(entity);
        });

        // The user's paid membership orders, newest first.
        s.route("/webapp/user/associatorRecord", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray records = new JsonArray();
            JsonArray orders = s.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if ("MEMBER".equals(str(order, "orderType")) && "SUCCESS".equals(str(order, "states"))
                        && str(order, "userId").equals(req.param("userId"))) {
                    JsonObject sale = StubServer.findById(s.list("memberSales"), "id", str(order, "otherId"));
                    JsonObject record = new JsonObject();
                    record.addProperty("courseName", str(order, "goodsName"));
                    record.addProperty("orderNo", str(order, "orderNo"));
                    record.addProperty("createTime", str(order, "createTime"));
                    record.addProperty("sourcePrice", str(order, "orderAmount"));
                    record.addProperty("beginTime", str(order, "beginTime"));
                    record.addProperty("lastUpdateTime", str(order, "endTime"));
                    record.addProperty("courseImg", str(sale, "imageUrl"));
                    records.add(record);
                }
            }
            int currentPage = req.intParam("currentPage", 1);
            int pageSize = req.intParam("pageSize", 10);
            JsonObject entity = new JsonObject();
            entity.add("page", StubServer.page(currentPage, pageSize, records.size()));
            entity.add("queryTrxorderDetailList", StubServer.slice(records, currentPage, pageSize));
            return StubServer.ok(entity);
        });
    }

    /** The memberships on sale the user holds until today or later, each with its endTime. */
    private static JsonArray opened(StubServer s, String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonArray opened = new JsonArray();
        for (JsonElement e : s.list("memberships")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject sale = StubServer.findById(s.list("memberSales"), "id", str(m, "memberSaleId"));
            if (sale != null && str(m, "userId").equals(userId) && str(m, "endTime").compareTo(today) >= 0) {
                JsonObject item = sale.deepCopy();
                item.addProperty("endTime", str(m, "endTime"));
                opened.add(item);
            }
        }
        return opened;
    }

    private static JsonObject latest(JsonArray opened) {
        JsonObject latest = null;
        for (JsonElement e : opened) {
            if (latest == null || str(e.getAsJsonObject(), "endTime").compareTo(str(latest, "endTime")) > 0) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    /** Whether another user signs in with value (account, user name, e-mail or mobile). */
    private static boolean taken(StubServer s, JsonObject self, String value) {
        for (JsonElement e : s.list("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != self && (value.equals(str(other, "account")) || value.equals(str(other, "userName"))
                    || value.equals(str(other, "email")) || value.equals(str(other, "mobile")))) {
                return true;
            }
        }
        return false;
    }

    /** JPEG or PNG bytes. */
    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8
                || (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    private static String text(Request req, String name) {
        String v = req.param(name);
        return v == null ? "" : v.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
