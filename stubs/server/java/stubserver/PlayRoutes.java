// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Lesson playback: the play entity stored for a lesson (kpoint) under "kpointPlay". A lesson of a
 * priced course plays only for a user who owns the course (as the course page decides it).
 */
final class PlayRoutes {

    private PlayRoutes() {
    }

    static void register(StubServer s) {
        // entity: type VIDEO/LIVE/PDF/TXT/AUDIO with the keys of its kind (see data.json).
        s.route("/webapp/video/url", req -> {
            JsonObject course = CourseRoutes.courseOfLesson(s, req.param("kpointId"));
            if (course != null && course.has("currentPrice") && course.get("currentPrice").getAsDouble() > 0
                    && !CourseRoutes.owned(s, course.get("courseId").getAsString(), req.param("userId"))) {
                return StubServer.fail("请先购买该课程");
            }
            JsonObject play = StubServer.findById(s.list("kpointPlay"), "kpointId", req.param("kpointId"));
            return play == null ? StubServer.fail("该课时暂无播放内容") : StubServer.ok(play);
        });
    }
}
