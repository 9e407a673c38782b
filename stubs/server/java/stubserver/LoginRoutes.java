// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** Sign-in, SMS codes, third-party binding and registration over the "users" store. */
final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        // Account, mobile or email with the password.
        s.route("/webapp/login", req -> {
            if (text(req, "account").isEmpty() || text(req, "password").isEmpty()) {
                return StubServer.fail("请输入账号和密码");
            }
            JsonObject user = checked(s, req);
            return user == null ? StubServer.fail("账号或密码错误") : signIn(user);
        });

        // Site settings by key, e.g. the registration switches "registerController".
        s.route("/webapp/website/profile", req -> {
            JsonElement e = s.obj("websiteProfile").get(text(req, "type"));
            return e == null ? StubServer.fail("没有该配置") : StubServer.ok(e);
        });

        // A six-digit code for a mobile, kept until a registration uses it.
        s.route("/webapp/sendMobileCode", req -> {
            String mobile = text(req, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail("请输入正确的手机号");
            }
            s.obj("mobileCodes").addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("message", "验证码已发送");
            return reply;
        });

        // Binds a third-party profile to an existing account and signs it in.
        s.route("/webapp/bindOldAccount", req -> {
            if (text(req, "userProfileId").isEmpty()) {
                return StubServer.fail("第三方授权信息缺失");
            }
            JsonObject user = checked(s, req);
            if (user == null) {
                return StubServer.fail("账号或密码错误");
            }
            bind(s, text(req, "userProfileId"), user);
            return signIn(user);
        });

        // Registers an account with the fields the registration switches ask for, binds the
        // third-party profile to it and signs it in.
        s.route("/webapp/registerBind", req -> {
            JsonObject sw = s.obj("websiteProfile").getAsJsonObject("registerController");
            String account = text(req, "account");
            String email = text(req, "email");
            String mobile = text(req, "mobile");
            boolean phone = !is(sw, "phoneRegister", "OFF");
            JsonElement code = s.obj("mobileCodes").get(mobile);
            if (text(req, "userProfileId").isEmpty()) {
                return StubServer.fail("第三方授权信息缺失");
            } else if (is(sw, "nameRegister", "ON") && account.isEmpty()) {
                return StubServer.fail("请输入用户名");
            } else if (phone && mobile.isEmpty()) {
                return StubServer.fail("请输入手机号");
            } else if (phone && is(sw, "phoneProving", "ON") && (code == null || !code.getAsString().equals(text(req, "code")))) {
                return StubServer.fail("验证码错误");
            } else if (!is(sw, "emailRegister", "OFF") && email.isEmpty()) {
                return StubServer.fail("请输入邮箱");
            } else if (text(req, "password").isEmpty()) {
                return StubServer.fail("请输入密码");
            } else if (find(s, account) != null || find(s, mobile) != null || find(s, email) != null) {
                return StubServer.fail("账号已存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", StubServer.nextId(s.list("users"), "id"));
            user.addProperty("account", account);
            user.addProperty("password", text(req, "password"));
            user.addProperty("userName", account);
            user.addProperty("displayName", !account.isEmpty() ? account : !mobile.isEmpty() ? mobile : email);
            user.addProperty("picImg", "");
            user.addProperty("email", email);
            user.addProperty("mobile", mobile);
            s.list("users").add(user);
            s.obj("mobileCodes").remove(mobile);
            bind(s, text(req, "userProfileId"), user);
            return signIn(user);
        });
    }

    private static String text(Request req, String name) {
        String v = req.param(name);
        return v == null ? "" : v.trim();
    }

    private static boolean is(JsonObject sw, String key, String value) {
        return sw != null && sw.has(key) && value.equals(sw.get(key).getAsString());
    }

    /** The user whose account, mobile or email is value; null if none or value is empty. */
    private static JsonObject find(StubServer s, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (String key : new String[]{"account", "mobile", "email"}) {
            JsonObject user = StubServer.findById(s.list("users"), key, value);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    /** The user named by the request's account whose password matches, or null. */
    private static JsonObject checked(StubServer s, Request req) {
        JsonObject user = find(s, text(req, "account"));
        JsonElement password = user == null ? null : user.get("password");
        return password != null && password.getAsString().equals(text(req, "password")) ? user : null;
    }

    private static void bind(StubServer s, String userProfileId, JsonObject user) {
        JsonArray logins = s.list("thirdLogins");
        JsonObject login = StubServer.findById(logins, "userProfileId", userProfileId);
        if (login == null) {
            login = new JsonObject();
            login.addProperty("userProfileId", userProfileId);
            logins.add(login);
        }
        login.addProperty("userId", user.get("id").getAsString());
    }

    /** A new token and login time for the user; the reply carries the user without the password. */
    private static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("lastSystemTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject entity = user.deepCopy();
        entity.remove("password");
        entity.addProperty("id", user.get("id").getAsString());
        return StubServer.ok(entity);
    }
}
