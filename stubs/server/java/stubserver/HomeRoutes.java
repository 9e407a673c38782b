// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home page: the recommend page (section names, banners, the coupon activity and the classes from
 * the store key home; courses and lives from courses by sellType, exams from papers; at most four
 * of each) and the paged free courses or lives (currentPrice 0) of a type. Store keys: home,
 * courses, papers.
 */
final class HomeRoutes {
    private static final int SECTION_SIZE = 4;
    private static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // The sections sit at the top level of the reply, next to success and message.
        s.route("/webapp/index/recommend", req -> {
            JsonObject home = s.obj("home");
            JsonObject reply = StubServer.ok(null);
            reply.remove("entity");
            reply.add("websiteName", home.has("websiteName") ? home.get("websiteName") : new JsonObject());
            reply.add("websiteImagesList", home.has("websiteImagesList") ? home.get("websiteImagesList") : new JsonArray());
            reply.add("recommendClass", home.has("recommendClass") ? home.get("recommendClass") : new JsonArray());
            // With no coupon activity the status is -1, which the app does not show.
            JsonObject coupon = new JsonObject();
            coupon.addProperty("status", -1);
            reply.add("footerCouponActivity", home.has("footerCouponActivity") ? home.get("footerCouponActivity") : coupon);
            reply.add("recommendCourse", courses(s, "COURSE", "PACKAGE", false, SECTION_SIZE));
            reply.add("recommendLive", courses(s, "LIVE", "LIVE", false, SECTION_SIZE));
            JsonArray exams = new JsonArray();
            for (JsonElement e : s.list("papers")) {
                JsonObject paper = e.getAsJsonObject();
                if (exams.size() < SECTION_SIZE) {
                    exams.add(copy(paper, "id", "name", "subjectName", "sellingPrice"));
                }
            }
            reply.add("recommendExam", exams);
            return reply;
        });

        // entity is the page's list and page the paging data, both at the top level.
        s.route("/webapp/index/free", req -> {
            String type = String.valueOf(req.param("type"));
            JsonArray free = courses(s, type, type, true, Integer.MAX_VALUE);
            int currentPage = req.intParam("currentPage", 1);
            JsonObject reply = StubServer.ok(StubServer.slice(free, currentPage, PAGE_SIZE));
            reply.add("page", StubServer.page(currentPage, PAGE_SIZE, free.size()));
            return reply;
        });
    }

    /** Up to max courses of either sell type (only free ones if freeOnly), as list items. */
    private static JsonArray courses(StubServer s, String sellType, String orSellType, boolean freeOnly, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("courses")) {
            JsonObject course = e.getAsJsonObject();
            String type = course.has("sellType") ? course.get("sellType").getAsString() : "";
            boolean free = course.has("currentPrice") && course.get("currentPrice").getAsDouble() == 0;
            if ((type.equals(sellType) || type.equals(orSellType)) && (free || !freeOnly) && out.size() < max) {
                out.add(copy(course, "courseId", "courseName", "logo", "currentPrice"));
            }
        }
        return out;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }
}
