// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;

/** Lesson playback: the play entity stored for a lesson (kpoint) under "kpointPlay". */
final class PlayRoutes {

    private PlayRoutes() {
    }

    static void register(StubServer s) {
        // entity: type VIDEO/LIVE/PDF/TXT/AUDIO with the keys of its kind (see data.json).
        s.route("/webapp/video/url", req -> {
            JsonObject play = StubServer.findById(s.list("kpointPlay"), "kpointId", req.param("kpointId"));
            return play == null ? StubServer.fail("该课时暂无播放内容") : StubServer.ok(play);
        });
    }
}
