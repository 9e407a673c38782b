// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A paper's details page: the paper with the user's state (bought, member, favourite, enrolled,
 * attempts and last record), recommended papers, a package's papers and the latest students;
 * enrolling in a timed exam; paper favourites. The papers are the "papers" store the purchase and
 * answer routes use (sale fields and questions in one object); a paper's bargain activity is one of
 * the course routes' bargainActivities with a "paperId". Store keys read: papers, users, orders,
 * memberships, paperRecords, bargainActivities, bargainPublishes; kept: paperEnrolments, paperFavorites.
 */
final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(StubServer s) {
        s.route("/webapp/exam/details", req -> {
            JsonObject paper = StubServer.findById(s.list("papers"), "id", req.param("paperId"));
            if (paper == null) {
                return StubServer.fail("试卷不存在");
            }
            return StubServer.ok(details(s, paper, s.user(req) == null ? null : req.param("userId")));
        });

        s.route("/webapp/exam/enroll", req -> {
            JsonObject paper = StubServer.findById(s.list("papers"), "id", req.param("paperId"));
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            if (paper == null || !"examTimed".equals(text(paper, "sellType"))) {
                return StubServer.fail("不是限时考试");
            }
            if (!owned(s, paper, req.param("userId"))) {
                return StubServer.fail("请先购买");
            }
            return keep(s.list("paperEnrolments"), req, "已报名", "报名成功");
        });

        s.route("/webapp/exam/paperFavorite/add", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            if (StubServer.findById(s.list("papers"), "id", req.param("paperId")) == null) {
                return StubServer.fail("试卷不存在");
            }
            return keep(s.list("paperFavorites"), req, "已收藏", "收藏成功");
        });

        s.route("/webapp/exam/paperFavorite/cancel", req -> {
            JsonArray favorites = s.list("paperFavorites");
            int i = index(favorites, req.param("userId"), req.param("paperId"));
            if (s.user(req) == null || i < 0) {
                return StubServer.fail("未收藏");
            }
            favorites.remove(i);
            return done("已取消收藏");
        });
    }

    /** Keeps the request's {userId, paperId} in arr unless it is there already. */
    private static JsonObject keep(JsonArray arr, Request req, String already, String message) {
        if (index(arr, req.param("userId"), req.param("paperId")) >= 0) {
            return StubServer.fail(already);
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", req.param("userId"));
        o.addProperty("paperId", req.param("paperId"));
        arr.add(o);
        return done(message);
    }

    private static JsonObject done(String message) {
        JsonObject reply = StubServer.ok(null);
        reply.addProperty("message", message);
        return reply;
    }

    /** The details entity; userId null for a visitor (nothing bought, no records). */
    private static JsonObject details(StubServer s, JsonObject paper, String userId) {
        String paperId = text(paper, "id");
        JsonObject queryPaper = paper.deepCopy();
        queryPaper.remove("paperMiddleList");
        queryPaper.remove("paperIds");
        queryPaper.addProperty("qstCount", questionCount(paper));

        int done = 0;
        JsonObject last = null;
        Set<String> students = new LinkedHashSet<>();
        JsonArray records = s.list("paperRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (!paperId.equals(text(r, "paperId"))) {
                continue;
            }
            students.add(text(r, "userId"));
            if (text(r, "userId").equals(userId) && "finished".equals(text(r, "status"))) {
                done++;
                if (last == null || r.get("id").getAsInt() > last.get("id").getAsInt()) {
                    last = r;
                }
            }
        }
        for (JsonElement e : s.list("orders")) {
            if (paidPaperOrder(e.getAsJsonObject(), paperId, null)) {
                students.add(text(e.getAsJsonObject(), "userId"));
            }
        }
        int joinFrequency = paper.has("joinFrequency") ? paper.get("joinFrequency").getAsInt() : 0;

        JsonObject entity = new JsonObject();
        entity.add("queryPaper", queryPaper);
        entity.addProperty("isOk", owned(s, paper, userId));
        entity.addProperty("hasVip", userId != null && member(s, userId));
        entity.addProperty("isFavorites", index(s.list("paperFavorites"), userId, paperId) >= 0);
        entity.addProperty("enroll", index(s.list("paperEnrolments"), userId, paperId) >= 0);
        entity.addProperty("joinFrequency", joinFrequency);
        entity.addProperty("doPaperRecordNum", done);
        entity.addProperty("remainderDoPaperRecordNum", joinFrequency == 0 ? -1 : Math.max(0, joinFrequency - done));
        entity.addProperty("lastPaperRecord", last == null ? 0 : last.get("id").getAsInt());
        if (last != null) {
            JsonObject record = new JsonObject();
            record.add("id", last.get("id"));
            entity.add("paperRecord", record);
        }
        JsonObject activity = StubServer.findById(s.list("bargainActivities"), "paperId", paperId);
        if (activity != null) {
            entity.add("bargainActivityDto", activity);
            JsonObject p = CourseRoutes.publish(s, activity, userId);
            if (p != null) {
                JsonObject publishDto = new JsonObject();
                publishDto.add("id", p.get("id"));
                entity.add("bargainPublishDto", publishDto);
            }
        }
        entity.add("recommendPaperList", recommended(s, paper));
        entity.add("paperList", packagePapers(s, paper));
        JsonArray users = new JsonArray();
        for (String id : students) {
            JsonObject u = StubServer.findById(s.list("users"), "id", id);
            if (u != null && users.size() < 10) {
                JsonObject user = new JsonObject();
                user.addProperty("userName", text(u, "displayName"));
                user.addProperty("picImg", text(u, "picImg"));
                users.add(user);
            }
        }
        entity.add("userList", users);
        return entity;
    }

    /** What the user's bargain on the paper's bargain activity has cut (0 when it is not theirs). */
    static double bargainCut(StubServer s, String publishId, String userId, String paperId) {
        JsonObject p = StubServer.findById(s.list("bargainPublishes"), "id", publishId);
        JsonObject activity = p == null ? null : StubServer.findById(s.list("bargainActivities"), "id", text(p, "activityId"));
        return activity != null && text(p, "userId").equals(userId) && text(activity, "paperId").equals(paperId)
                ? p.get("cutAmount").getAsDouble() : 0;
    }

    /** Free, or bought by the user in a paid order. */
    private static boolean owned(StubServer s, JsonObject paper, String userId) {
        if (userId == null) {
            return false;
        }
        if (text(paper, "sellingPrice").isEmpty() || paper.get("sellingPrice").getAsDouble() == 0) {
            return true;
        }
        for (JsonElement e : s.list("orders")) {
            if (paidPaperOrder(e.getAsJsonObject(), text(paper, "id"), userId)) {
                return true;
            }
        }
        return false;
    }

    /** A paid order for the paper (type "2"), by the user when userId is given. */
    private static boolean paidPaperOrder(JsonObject o, String paperId, String userId) {
        return "COURSE".equals(text(o, "orderType")) && "2".equals(text(o, "type")) && paperId.equals(text(o, "otherId"))
                && "SUCCESS".equals(text(o, "states")) && (userId == null || userId.equals(text(o, "userId")));
    }

    /** A membership running to today or later. */
    private static boolean member(StubServer s, String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonElement e : s.list("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(text(m, "userId")) && text(m, "endTime").compareTo(today) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** Other papers of the same subject. */
    private static JsonArray recommended(StubServer s, JsonObject paper) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (!text(p, "id").equals(text(paper, "id")) && text(p, "subjectName").equals(text(paper, "subjectName"))) {
                out.add(summary(p, "sellingPrice"));
            }
        }
        return out;
    }

    /** The papers a package ("paperIds") holds, in its order. */
    private static JsonArray packagePapers(StubServer s, JsonObject paper) {
        JsonArray out = new JsonArray();
        JsonArray ids = paper.getAsJsonArray("paperIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JsonObject p = StubServer.findById(s.list("papers"), "id", ids.get(i).getAsString());
            if (p != null) {
                JsonObject item = summary(p, null);
                item.addProperty("qstCount", questionCount(p));
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject summary(JsonObject p, String extra) {
        JsonObject item = new JsonObject();
        item.add("id", p.get("id"));
        item.add("name", p.get("name"));
        item.add("sellType", p.get("sellType"));
        if (extra != null) {
            item.add(extra, p.get(extra));
        }
        return item;
    }

    /** The questions of the paper's sections. */
    private static int questionCount(JsonObject paper) {
        int n = 0;
        JsonArray sections = paper.getAsJsonArray("paperMiddleList");
        for (int i = 0; sections != null && i < sections.size(); i++) {
            n += sections.get(i).getAsJsonObject().getAsJsonArray("qstMiddleList").size();
        }
        return n;
    }

    /** Index of the user's entry for the paper, or -1. */
    private static int index(JsonArray arr, String userId, String paperId) {
        for (int i = 0; userId != null && i < arr.size(); i++) {
            JsonObject o = arr.get(i).getAsJsonObject();
            if (userId.equals(text(o, "userId")) && paperId.equals(text(o, "paperId"))) {
                return i;
            }
        }
        return -1;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
