// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Course details: the course with the user's favourite, purchase (a paid order of the course or of
 * a package holding it) and bargain, its catalogue, comments (one per user, newest first), lesson
 * completion, shares, and bargains (started on a bargain activity, cut once per user down to the
 * low price). Store keys: courses (shared with the purchases), courseFavorites, courseComments,
 * courseStudy, shares, bargainActivities, bargainPublishes; orders are read.
 */
final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        s.route("/webapp/front/couinfo", req -> {
            JsonObject course = course(s, req.param("courseId"));
            return course == null ? StubServer.fail("课程不存在") : StubServer.ok(details(s, course, req.param("userId")));
        });

        // entity.parentKpointList is there even for an unknown course: the catalogue reads it unchecked.
        s.route("/webapp/course/kpoints", req -> {
            JsonObject course = course(s, req.param("courseId"));
            JsonObject entity = new JsonObject();
            entity.add("parentKpointList", course != null && course.has("parentKpointList") ? course.get("parentKpointList") : new JsonArray());
            JsonObject reply = StubServer.ok(entity);
            reply.addProperty("success", course != null);
            return reply;
        });

        // entity is there even on failure: the comments tab reads it before the success flag.
        s.route("/webapp/comment/list", req -> {
            JsonArray all = new JsonArray();
            boolean commented = false;
            double sum = 0;
            JsonArray comments = s.list("courseComments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (str(c, "otherId").equals(req.param("otherId")) && str(c, "type").equals(req.param("type"))) {
                    all.add(c);
                    sum += c.get("commentScore").getAsInt();
                    commented |= str(c, "userId").equals(req.param("userId"));
                }
            }
            int page = req.intParam("currentPage", 1);
            int size = req.intParam("pageSize", 10);
            JsonObject entity = new JsonObject();
            entity.addProperty("comment", commented);
            entity.addProperty("evaluateR", all.size() == 0 ? 0 : round(sum / all.size()));
            entity.add("page", StubServer.page(page, size, all.size()));
            entity.add("commentList", StubServer.slice(all, page, size));
            return StubServer.ok(entity);
        });

        s.route("/webapp/comment/add", req -> {
            JsonObject user = s.user(req);
            String content = req.param("content");
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (content == null || content.trim().isEmpty()) {
                return StubServer.fail("评论内容不能为空");
            }
            JsonArray comments = s.list("courseComments");
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "otherId").equals(req.param("otherId")) && str(c, "type").equals(req.param("type"))
                        && str(c, "userId").equals(req.param("userId"))) {
                    return StubServer.fail("您已经评论过了");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", StubServer.nextId(comments, "commentId"));
            c.addProperty("otherId", req.param("otherId"));
            c.addProperty("type", req.param("type"));
            c.addProperty("userId", req.param("userId"));
            c.addProperty("userName", user.has("displayName") ? str(user, "displayName") : str(user, "userName"));
            c.addProperty("picImg", str(user, "picImg"));
            c.addProperty("content", content.trim());
            c.addProperty("commentScore", Math.max(0, Math.min(10, req.intParam("commentScore", 10))));
            c.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            c.addProperty("replyCount", 0);
            c.add("commentList", new JsonArray());
            comments.add(c);
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("message", "评论成功");
            return reply;
        });

        s.route("/webapp/course/favorite/add", req -> {
            if (s.user(req) == null || course(s, req.param("courseId")) == null) {
                return StubServer.fail("收藏失败");
            }
            if (favorite(s, req) != null) {
                return StubServer.fail("已收藏");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", req.param("userId"));
            f.addProperty("courseId", req.param("courseId"));
            s.list("courseFavorites").add(f);
            return message("收藏成功");
        });

        s.route("/webapp/course/favorite/cancel", req -> {
            JsonObject f = favorite(s, req);
            if (f == null) {
                return StubServer.fail("未收藏");
            }
            s.list("courseFavorites").remove(f);
            return message("取消收藏成功");
        });

        s.route("/webapp/course/complete", req -> {
            if (s.user(req) == null || course(s, req.param("courseId")) == null) {
                return StubServer.fail("课程不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", req.param("userId"));
            record.addProperty("courseId", req.param("courseId"));
            record.addProperty("kpointId", req.param("kpointId"));
            if (!s.list("courseStudy").contains(record)) {
                s.list("courseStudy").add(record);
            }
            return StubServer.ok(null);
        });

        s.route("/webapp/share/complete", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject share = new JsonObject();
            share.addProperty("userId", req.param("userId"));
            share.addProperty("time", System.currentTimeMillis());
            s.list("shares").add(share);
            return StubServer.ok(null);
        });

        s.route("/webapp/bargain/start", req -> {
            JsonObject activity = StubServer.findById(s.list("bargainActivities"), "id", req.param("bargainActivityId"));
            String userId = req.param("userId");
            if (s.user(req) == null || activity == null) {
                return StubServer.fail("砍价活动不存在");
            }
            if (owned(s, str(activity, "courseId"), userId)) {
                return StubServer.fail("您已购买该课程");
            }
            if (publish(s, activity, userId) != null) {
                return StubServer.fail("您已发起过砍价");
            }
            JsonArray publishes = s.list("bargainPublishes");
            JsonObject p = new JsonObject();
            p.addProperty("id", StubServer.nextId(publishes, "id"));
            p.addProperty("activityId", str(activity, "id"));
            p.addProperty("courseId", str(activity, "courseId"));
            p.addProperty("userId", userId);
            p.addProperty("cutAmount", 0);
            p.add("cuts", new JsonArray());
            publishes.add(p);
            return StubServer.ok(view(s, p, 0));
        });

        // Each user cuts a bargain once: 30% of what is left above the low price (at least 0.01).
        s.route("/webapp/bargain/cut", req -> {
            JsonObject p = StubServer.findById(s.list("bargainPublishes"), "id", req.param("bargainPublishId"));
            if (s.user(req) == null || p == null) {
                return StubServer.fail("砍价不存在");
            }
            for (JsonElement e : p.getAsJsonArray("cuts")) {
                if (str(e.getAsJsonObject(), "userId").equals(req.param("userId"))) {
                    return StubServer.fail("您已经砍过了");
                }
            }
            JsonObject activity = StubServer.findById(s.list("bargainActivities"), "id", str(p, "activityId"));
            double left = round(activity.get("originalPrice").getAsDouble() - activity.get("lowPrice").getAsDouble()
                    - p.get("cutAmount").getAsDouble());
            if (left < 0.01) {
                return StubServer.fail("已经砍到底价了");
            }
            double amount = Math.min(left, Math.max(0.01, round(left * 0.3)));
            JsonObject cut = new JsonObject();
            cut.addProperty("userId", req.param("userId"));
            cut.addProperty("amount", amount);
            p.getAsJsonArray("cuts").add(cut);
            p.addProperty("cutAmount", round(p.get("cutAmount").getAsDouble() + amount));
            return StubServer.ok(view(s, p, amount));
        });

        s.route("/webapp/bargain/show", req -> {
            JsonObject p = StubServer.findById(s.list("bargainPublishes"), "id", req.param("bargainPublishId"));
            if (p == null || !str(p, "userId").equals(req.param("userId"))) {
                return StubServer.fail("砍价不存在");
            }
            return StubServer.ok(view(s, p, 0));
        });
    }

    /** What the user's bargain has cut off a course bought with it (0 when it is not theirs). */
    static double bargainCut(StubServer s, String publishId, String userId, String courseId) {
        JsonObject p = StubServer.findById(s.list("bargainPublishes"), "id", publishId);
        return p != null && str(p, "userId").equals(userId) && str(p, "courseId").equals(courseId) ? p.get("cutAmount").getAsDouble() : 0;
    }

    private static JsonObject details(StubServer s, JsonObject course, String userId) {
        String courseId = str(course, "courseId");
        JsonObject bean = course.deepCopy();
        bean.remove("parentKpointList");
        bean.remove("teacherList");
        bean.remove("packageCourseIds");
        int buyers = 0;
        for (JsonElement e : s.list("orders")) {
            buyers += paidCourse(e.getAsJsonObject(), courseId) ? 1 : 0;
        }
        bean.addProperty("pageBuycount", buyers);
        JsonObject entity = new JsonObject();
        entity.add("course", bean);
        entity.addProperty("isFavorites", favorite(s, userId, courseId) != null);
        entity.addProperty("isok", owned(s, courseId, userId));
        JsonObject activity = StubServer.findById(s.list("bargainActivities"), "courseId", courseId);
        if (activity != null) {
            entity.add("bargainActivityDto", activity);
            JsonObject p = publish(s, activity, userId);
            if (p != null) {
                JsonObject publishDto = new JsonObject();
                publishDto.add("id", p.get("id"));
                entity.add("bargainPublishDto", publishDto);
            }
        }
        entity.add("teacherList", course.has("teacherList") ? course.get("teacherList") : new JsonArray());
        entity.addProperty("shareUrl", "https://wx.courses.example/front/couinfo/" + courseId);
        entity.addProperty("freeVideoId", firstLesson(course));
        JsonArray recommend = new JsonArray();
        JsonArray packageCourses = new JsonArray();
        for (JsonElement e : s.list("courses")) {
            JsonObject other = e.getAsJsonObject().deepCopy();
            other.remove("parentKpointList");
            other.remove("teacherList");
            if (inPackage(course, str(other, "courseId"))) {
                packageCourses.add(other);
            } else if (!str(other, "courseId").equals(courseId) && recommend.size() < 3) {
                recommend.add(other);
            }
        }
        entity.add("recommendCourseList", recommend);
        entity.add("packageCourseList", packageCourses);
        return entity;
    }

    /** The lessons of the course's catalogue, in order. */
    private static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> lessons = new ArrayList<>();
        if (course.has("parentKpointList")) {
            for (JsonElement chapter : course.getAsJsonArray("parentKpointList")) {
                for (JsonElement k : chapter.getAsJsonObject().getAsJsonArray("kpointList")) {
                    lessons.add(k.getAsJsonObject());
                }
            }
        }
        return lessons;
    }

    /** The first playable (non-exercise) lesson of the catalogue, 0 if none. */
    private static int firstLesson(JsonObject course) {
        for (JsonObject k : lessons(course)) {
            if (!"EXERCISES".equals(str(k, "fileType"))) {
                return k.get("kpointId").getAsInt();
            }
        }
        return 0;
    }

    /** The course whose catalogue holds the lesson, null if none. */
    static JsonObject courseOfLesson(StubServer s, String kpointId) {
        for (JsonElement e : s.list("courses")) {
            for (JsonObject k : lessons(e.getAsJsonObject())) {
                if (str(k, "kpointId").equals(kpointId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A paid order of the course, or of a package holding it. */
    static boolean owned(StubServer s, String courseId, String userId) {
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "userId").equals(userId)) {
                continue;
            }
            if (paidCourse(order, courseId) || paidCourse(order, str(order, "otherId"))
                    && inPackage(course(s, str(order, "otherId")), courseId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inPackage(JsonObject pack, String courseId) {
        if (pack != null && pack.has("packageCourseIds")) {
            for (JsonElement id : pack.getAsJsonArray("packageCourseIds")) {
                if (id.getAsString().equals(courseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean paidCourse(JsonObject order, String courseId) {
        return "SUCCESS".equals(str(order, "states")) && "COURSE".equals(str(order, "orderType"))
                && "1".equals(str(order, "type")) && courseId.equals(str(order, "otherId"));
    }

    static JsonObject publish(StubServer s, JsonObject activity, String userId) {
        for (JsonElement e : s.list("bargainPublishes")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "activityId").equals(str(activity, "id")) && str(p, "userId").equals(userId)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject view(StubServer s, JsonObject p, double thisCut) {
        JsonObject course = course(s, str(p, "courseId"));
        // A paper's bargain activity names its paper instead of a course.
        JsonObject activity = StubServer.findById(s.list("bargainActivities"), "id", str(p, "activityId"));
        JsonObject paper = activity == null || !activity.has("paperId") ? null : StubServer.findById(s.list("papers"), "id", str(activity, "paperId"));
        String name = paper != null ? str(paper, "name") : course == null ? "" : str(course, "courseName");
        JsonObject v = new JsonObject();
        v.add("id", p.get("id"));
        v.add("cutAmount", p.get("cutAmount"));
        v.addProperty("cutCount", p.getAsJsonArray("cuts").size());
        v.addProperty("thisCut", thisCut);
        v.addProperty("shareInfo", "我正在砍价购买《" + name + "》，快来帮我砍一刀吧！");
        v.addProperty("bargainShareUrl", "https://wx.courses.example/bargain/" + str(p, "id"));
        return v;
    }

    private static JsonObject course(StubServer s, String courseId) {
        return StubServer.findById(s.list("courses"), "courseId", courseId);
    }

    private static JsonObject favorite(StubServer s, Request req) {
        return favorite(s, req.param("userId"), req.param("courseId"));
    }

    private static JsonObject favorite(StubServer s, String userId, String courseId) {
        for (JsonElement e : s.list("courseFavorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userId").equals(userId) && str(f, "courseId").equals(courseId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject message(String message) {
        JsonObject reply = StubServer.ok(null);
        reply.addProperty("message", message);
        return reply;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
