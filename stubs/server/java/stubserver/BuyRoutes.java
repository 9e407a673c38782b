// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Purchases: the account balance, new and re-paid orders (paid from the balance first, the rest
 * through Alipay or WeChat), the Alipay confirmation, the user's coupons for a course or exam, and
 * the membership on sale. Store keys: accounts, orders, userCoupons, courses, papers, memberSales,
 * memberships.
 */
final class BuyRoutes {
    /** The WeChat app id the app registers (Constants.WXAPPID). */
    private static final String WX_APP_ID = "wx0000000000000000";

    private BuyRoutes() {
    }

    static void register(StubServer s) {
        s.route("/webapp/myAccount", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject entity = new JsonObject();
            JsonObject userAccount = new JsonObject();
            userAccount.addProperty("balance", money(balance(account(s, req.param("userId")))));
            entity.add("userAccount", userAccount);
            return StubServer.ok(entity);
        });

        s.route("/webapp/addOrder", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            String orderType = String.valueOf(req.param("orderType"));
            String type = String.valueOf(req.param("type"));
            String otherId = req.param("otherId");
            JsonObject goods = goods(s, orderType, type, otherId);
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            JsonObject order = new JsonObject();
            int id = StubServer.nextId(s.list("orders"), "orderId");
            order.addProperty("orderId", String.valueOf(id));
            order.addProperty("orderNo", "NO" + System.currentTimeMillis() + id);
            order.addProperty("userId", req.param("userId"));
            order.addProperty("orderType", orderType);
            order.addProperty("type", type);
            order.addProperty("otherId", otherId);
            order.addProperty("bargainPublishId", req.param("bargainPublishId"));
            order.addProperty("goodsName", goods.get("name").getAsString());
            // A course or paper bought with the user's bargain costs the price less what the bargain cut.
            double cut = !"COURSE".equals(orderType) ? 0 : "1".equals(type)
                    ? CourseRoutes.bargainCut(s, req.param("bargainPublishId"), req.param("userId"), otherId)
                    : ExamRoutes.bargainCut(s, req.param("bargainPublishId"), req.param("userId"), otherId);
            order.addProperty("orderAmount", money(goods.get("price").getAsDouble() - cut));
            order.addProperty("states", "INIT");
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            String error = applyCoupon(s, order, req.param("couponcode"));
            if (error != null) {
                return StubServer.fail(error);
            }
            s.list("orders").add(order);
            return settle(s, order, req.param("payType"));
        });

        s.route("/webapp/order/repay", req -> {
            JsonObject order = StubServer.findById(s.list("orders"), "orderId", req.param("orderId"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            if ("SUCCESS".equals(order.get("states").getAsString())) {
                return StubServer.fail("订单已支付");
            }
            String code = req.param("couponcode");
            if (code != null && !code.isEmpty() && !code.equals(str(order, "couponCode"))) {
                String error = applyCoupon(s, order, code);
                if (error != null) {
                    return StubServer.fail(error);
                }
            }
            return settle(s, order, req.param("payType"));
        });

        // Alipay reported the trade paid: the order becomes paid, with its balance part taken.
        s.route("/webapp/order/payStatus", req -> {
            JsonObject order = StubServer.findById(s.list("orders"), "orderNo", req.param("out_trade_no"));
            if (order == null || !str(order, "userId").equals(req.param("userId"))) {
                return StubServer.fail("订单不存在");
            }
            if (!"SUCCESS".equals(str(order, "states"))) {
                JsonObject account = account(s, str(order, "userId"));
                double part = Math.min(num(order, "balancePart"), balance(account));
                account.addProperty("balance", money(balance(account) - part));
                markPaid(s, order);
            }
            JsonObject reply = StubServer.ok(order);
            reply.addProperty("message", "支付成功");
            return reply;
        });

        // The user's unused coupons for a course (type "course") or an exam (type "exam").
        s.route("/webapp/coupon/queryByCourse", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray canUse = new JsonArray();
            for (JsonElement e : s.list("userCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (usable(c, req.param("userId"), req.param("type"), req.param("courseId"))) {
                    canUse.add(c);
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("canUseList", canUse);
            return StubServer.ok(entity);
        });

        // What a coupon saves on a course or exam (courseIds) or on an order (requestId = order no).
        s.route("/webapp/coupon/check", req -> {
            String userId = req.param("userId");
            JsonObject coupon = StubServer.findById(s.list("userCoupons"), "couponCode", req.param("couponCode"));
            if (s.user(req) == null || coupon == null || !userId.equals(str(coupon, "userId"))) {
                return StubServer.fail("优惠券不存在");
            }
            String requestId = req.param("requestId");
            JsonObject goods;
            String itemId;
            if (requestId != null && !requestId.isEmpty()) {
                JsonObject order = StubServer.findById(s.list("orders"), "orderNo", requestId);
                if (order == null || !userId.equals(str(order, "userId"))) {
                    return StubServer.fail("订单不存在");
                }
                itemId = str(order, "otherId");
                goods = goods(s, str(order, "orderType"), str(order, "type"), itemId);
            } else {
                itemId = req.param("courseIds");
                goods = goods(s, "COURSE", "exam".equals(str(coupon, "useType")) ? "2" : "1", itemId);
            }
            if (goods == null || !usable(coupon, userId, str(coupon, "useType"), itemId)) {
                return StubServer.fail("优惠券不可用");
            }
            double price = goods.get("price").getAsDouble();
            double amount = num(coupon, "amount");
            JsonObject entity = new JsonObject();
            entity.addProperty("payprice", money(price));
            entity.addProperty("yhmoney", money(amount));
            entity.addProperty("tempPrice", money(Math.max(0, price - amount)));
            return StubServer.ok(entity);
        });

        // A membership on sale, with the date the user's membership of it runs to.
        s.route("/webapp/user/payassociator", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject sale = StubServer.findById(s.list("memberSales"), "id", req.param("memberSaleId"));
            if (sale == null) {
                return StubServer.fail("会员不存在");
            }
            JsonObject membership = membership(s, req.param("userId"), req.param("memberSaleId"));
            JsonObject entity = new JsonObject();
            entity.add("memberSale", sale);
            entity.addProperty("authTime", membership == null ? "未开通" : str(membership, "endTime"));
            return StubServer.ok(entity);
        });
    }

    /** The item bought: {name, price} of a course (type "1"), exam paper (type "2") or membership. */
    private static JsonObject goods(StubServer s, String orderType, String type, String id) {
        JsonObject item;
        String name;
        String price;
        if ("MEMBER".equals(orderType)) {
            item = StubServer.findById(s.list("memberSales"), "id", id);
            name = "name";
            price = "price";
        } else if ("COURSE".equals(orderType) && "2".equals(type)) {
            item = StubServer.findById(s.list("papers"), "id", id);
            name = "name";
            price = "sellingPrice";
        } else if ("COURSE".equals(orderType)) {
            item = StubServer.findById(s.list("courses"), "courseId", id);
            name = "courseName";
            price = "currentPrice";
        } else {
            return null;
        }
        if (item == null) {
            return null;
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("name", str(item, name));
        goods.addProperty("price", num(item, price));
        return goods;
    }

    private static String useType(JsonObject order) {
        if ("MEMBER".equals(str(order, "orderType"))) {
            return "member";
        }
        return "2".equals(str(order, "type")) ? "exam" : "course";
    }

    private static boolean usable(JsonObject coupon, String userId, String useType, String itemId) {
        String courseId = str(coupon, "courseId");
        return str(coupon, "userId").equals(userId) && !"true".equals(str(coupon, "used"))
                && str(coupon, "useType").equals(useType) && (courseId.isEmpty() || courseId.equals(itemId));
    }

    /** Puts the coupon (or none for an empty code) on the order and sets what the order costs. */
    private static String applyCoupon(StubServer s, JsonObject order, String code) {
        double amount = 0;
        if (code != null && !code.isEmpty()) {
            JsonObject coupon = StubServer.findById(s.list("userCoupons"), "couponCode", code);
            if (coupon == null || !usable(coupon, str(order, "userId"), useType(order), str(order, "otherId"))) {
                return "优惠券不可用";
            }
            amount = num(coupon, "amount");
            order.addProperty("couponCode", code);
        }
        order.addProperty("couponAmount", money(amount));
        order.addProperty("sumMoney", money(Math.max(0, num(order, "orderAmount") - amount)));
        return null;
    }

    /**
     * The balance pays first. An order the balance covers is paid at once; otherwise the rest
     * is asked of Alipay (param: the order info) or WeChat (the fields of its pay request).
     */
    private static JsonObject settle(StubServer s, JsonObject order, String payType) {
        JsonObject account = account(s, str(order, "userId"));
        double balance = balance(account);
        double sum = num(order, "sumMoney");
        order.addProperty("payType", payType);
        JsonObject entity = new JsonObject();
        JsonObject reply;
        if (balance >= sum) {
            account.addProperty("balance", money(balance - sum));
            order.addProperty("balancePart", money(sum));
            markPaid(s, order);
            entity.addProperty("payState", true);
            reply = StubServer.ok(entity);
            reply.addProperty("message", "支付成功");
            return reply;
        }
        order.addProperty("balancePart", money(balance));
        String rest = money(sum - balance);
        entity.addProperty("payState", false);
        if ("WEIXIN".equals(payType)) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The app id, the partner id on the next line and the prepay id after it are fixed or
            // built from the order number in this stub, unlike WeChat Pay, where the prepay id is
            // issued by WeChat's unified-order call for the merchant.
            entity.addProperty("appid", WX_APP_ID);
            entity.addProperty("partnerid", "1900000109");
            entity.addProperty("prepayid", "wx" + str(order, "orderNo"));
            entity.addProperty("noncestr", nonce);
            entity.addProperty("timestamp", timestamp);
            entity.addProperty("package", "Sign=WXPay");
            // This sign is the hex form of Java's String.hashCode over the order number, the
            // amount due, the nonce and the timestamp. WeChat Pay's sign is instead an MD5 or
            // HMAC-SHA256 digest of the sorted request fields and the merchant key.
            entity.addProperty("sign", Integer.toHexString((str(order, "orderNo") + rest + nonce + timestamp).hashCode()));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(order, "orderNo"));
            biz.addProperty("total_amount", rest);
            biz.addProperty("subject", str(order, "goodsName"));
            // The order string carries only app_id, method, charset and biz_content, with no sign,
            // sign_type, timestamp or version. Alipay's app-pay order string, by contrast, must
            // carry those fields and be signed with the merchant's RSA key.
            entity.addProperty("param", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8));
        }
        reply = StubServer.ok(entity);
        reply.addProperty("message", "请支付剩余的" + rest + "元");
        return reply;
    }

    /**
     * The order becomes paid: its coupon is used up and a membership is extended (the order
     * keeps the period it bought: beginTime, endTime).
     */
    private static void markPaid(StubServer s, JsonObject order) {
        order.addProperty("states", "SUCCESS");
        JsonObject coupon = StubServer.findById(s.list("userCoupons"), "couponCode", str(order, "couponCode"));
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        if ("MEMBER".equals(str(order, "orderType"))) {
            JsonObject sale = StubServer.findById(s.list("memberSales"), "id", str(order, "otherId"));
            JsonObject membership = membership(s, str(order, "userId"), str(order, "otherId"));
            if (membership == null) {
                membership = new JsonObject();
                membership.addProperty("userId", str(order, "userId"));
                membership.addProperty("memberSaleId", str(order, "otherId"));
                s.list("memberships").add(membership);
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar end = Calendar.getInstance();
            try {
                Date old = day.parse(str(membership, "endTime"));
                if (old.after(end.getTime())) {
                    end.setTime(old);
                }
            } catch (ParseException ignored) {
                // not a member yet: counted from today
            }
            order.addProperty("beginTime", day.format(end.getTime()));
            end.add(Calendar.MONTH, (int) num(sale, "days"));
            membership.addProperty("endTime", day.format(end.getTime()));
            order.addProperty("endTime", day.format(end.getTime()));
        }
    }

    private static JsonObject membership(StubServer s, String userId, String memberSaleId) {
        for (JsonElement e : s.list("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userId").equals(userId) && str(m, "memberSaleId").equals(memberSaleId)) {
                return m;
            }
        }
        return null;
    }

    /** The user's account, opened with a zero balance when it has none. */
    private static JsonObject account(StubServer s, String userId) {
        JsonObject account = StubServer.findById(s.list("accounts"), "userId", userId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", userId);
            account.addProperty("balance", "0.00");
            s.list("accounts").add(account);
        }
        return account;
    }

    private static double balance(JsonObject account) {
        return num(account, "balance");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
