// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Taking a paper: the paper's questions (with the user's saved answers and favourites), the timed
 * exam's questions, handing in or saving (a record scored against the stored correct answers) and
 * question favourites. Store keys: "papers" (with their questions), "paperRecords", "questionFavorites".
 */
final class AnswerRoutes {

    private AnswerRoutes() {
    }

    static void register(StubServer s) {
        s.route("/webapp/exam/paper", req -> paper(s, req, false));
        s.route("/webapp/exam/timedPaper", req -> paper(s, req, true));

        // optype 0 hands in, 1 saves to go on later; "id" continues a saved record.
        s.route("/webapp/exam/submit", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject paper = StubServer.findById(s.list("papers"), "id", req.param("paperRecord.epId"));
            if (paper == null) {
                return StubServer.fail("试卷不存在");
            }
            Map<String, JsonObject> stored = questions(paper);
            JsonObject answers = new JsonObject();
            double score = 0;
            for (int n = 0; req.param("record[" + n + "].qstIdsLite") != null; n++) {
                String r = "record[" + n + "]";
                score += mark(stored, req.param(r + ".qstIdsLite"), req.param(r + ".userAnswer"), answers);
                for (int k = 0; req.param(r + ".queryQuestionList[" + k + "].id") != null; k++) {
                    String c = r + ".queryQuestionList[" + k + "]";
                    score += mark(stored, req.param(c + ".id"), req.param(c + ".userAnswer"), answers);
                }
            }
            JsonArray records = s.list("paperRecords");
            JsonObject record = null;
            if (req.intParam("id", 0) > 0) {
                record = StubServer.findById(records, "id", String.valueOf(req.intParam("id", 0)));
                if (record == null || !user.get("id").getAsString().equals(record.get("userId").getAsString())
                        || !"saved".equals(record.get("status").getAsString())) {
                    return StubServer.fail("记录不存在或已交卷");
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", StubServer.nextId(records, "id"));
                records.add(record);
            }
            record.add("userId", user.get("id"));
            record.add("paperId", paper.get("id"));
            record.addProperty("subjectId", req.intParam("paperRecord.subjectId", 0));
            record.addProperty("status", req.intParam("optype", 0) == 1 ? "saved" : "finished");
            record.addProperty("testTime", req.intParam("paperRecord.testTime", 0));
            record.add("answers", answers);
            record.addProperty("userScore", score);
            return StubServer.ok(record.get("id").getAsInt());
        });

        s.route("/webapp/exam/question/addFavorite", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray favorites = s.list("questionFavorites");
            if (favorite(favorites, req.param("userId"), req.param("qstId")) >= 0) {
                return StubServer.fail("已收藏");
            }
            JsonObject fav = new JsonObject();
            fav.addProperty("id", StubServer.nextId(favorites, "id"));
            fav.addProperty("userId", req.intParam("userId", 0));
            fav.addProperty("qstId", req.intParam("qstId", 0));
            favorites.add(fav);
            JsonObject reply = StubServer.ok(fav.get("id").getAsInt());
            reply.addProperty("message", "收藏成功");
            return reply;
        });

        s.route("/webapp/exam/question/cancelFavorite", req -> {
            JsonArray favorites = s.list("questionFavorites");
            int index = favorite(favorites, req.param("userId"), req.param("qstId"));
            if (s.user(req) == null || index < 0) {
                return StubServer.fail("未收藏");
            }
            favorites.remove(index);
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("message", "已取消收藏");
            return reply;
        });
    }

    /** The paper for the user, with the answers of a saved record and the favourite ids filled in. */
    private static JsonObject paper(StubServer s, Request req, boolean timed) {
        JsonObject user = s.user(req);
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject stored = StubServer.findById(s.list("papers"), "id", req.param("paperId"));
        if (stored == null) {
            return StubServer.fail("试卷不存在");
        }
        if (timed != "examTimed".equals(text(stored, "sellType"))) {
            return StubServer.fail(timed ? "不是限时考试" : "限时考试请在考试时间内进入");
        }
        JsonObject paper = stored.deepCopy();
        JsonObject entity = new JsonObject();
        JsonObject queryPaper = new JsonObject();
        queryPaper.add("id", paper.get("id"));
        queryPaper.add("name", paper.get("name"));
        queryPaper.add("subjectId", paper.get("subjectId"));
        entity.add("queryPaper", queryPaper);
        JsonObject answers = new JsonObject();
        for (JsonElement e : s.list("paperRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (user.get("id").getAsString().equals(r.get("userId").getAsString())
                    && paper.get("id").getAsString().equals(r.get("paperId").getAsString())
                    && "saved".equals(text(r, "status"))) {
                JsonObject saved = new JsonObject();
                saved.add("id", r.get("id"));
                saved.add("testTime", r.get("testTime"));
                entity.add("paperRecord", saved);
                answers = r.getAsJsonObject("answers");
            }
        }
        JsonArray favorites = s.list("questionFavorites");
        for (Map.Entry<String, JsonObject> q : questions(paper).entrySet()) {
            JsonElement answer = answers.get(q.getKey());
            if (answer != null) {
                q.getValue().add("userAnswer", answer);
                JsonArray fills = new JsonArray();
                for (String fill : answer.getAsString().split(",", -1)) {
                    fills.add(fill);
                }
                q.getValue().add("userFillList", fills);
            }
            int index = favorite(favorites, user.get("id").getAsString(), text(q.getValue(), "qstId"));
            if (index >= 0) {
                q.getValue().add("favoritesId", favorites.get(index).getAsJsonObject().get("id"));
            }
        }
        entity.add("paperMiddleList", paper.get("paperMiddleList"));
        return StubServer.ok(entity);
    }

    /** Every question of the paper by id: the top questions by qstId, sub-questions by id. */
    private static Map<String, JsonObject> questions(JsonObject paper) {
        Map<String, JsonObject> map = new HashMap<>();
        for (JsonElement section : paper.getAsJsonArray("paperMiddleList")) {
            for (JsonElement e : section.getAsJsonObject().getAsJsonArray("qstMiddleList")) {
                JsonObject q = e.getAsJsonObject();
                map.put(text(q, "qstId"), q);
                JsonArray subs = q.getAsJsonArray("queryQuestionList");
                for (int i = 0; subs != null && i < subs.size(); i++) {
                    map.put(text(subs.get(i).getAsJsonObject(), "id"), subs.get(i).getAsJsonObject());
                }
            }
        }
        return map;
    }

    /** Keeps a non-empty answer; the question's score when it equals the stored answer (essays: 0). */
    private static double mark(Map<String, JsonObject> stored, String id, String answer, JsonObject answers) {
        if (answer == null || answer.isEmpty()) {
            return 0;
        }
        answers.addProperty(id, answer);
        JsonObject q = stored.get(id);
        if (q == null || "6".equals(text(q, "qstType")) || !answer.equals(text(q, "isAsr"))) {
            return 0;
        }
        return Double.parseDouble(text(q, "score"));
    }

    /** Index of the user's favourite of the question, or -1. */
    private static int favorite(JsonArray favorites, String userId, String qstId) {
        for (int i = 0; i < favorites.size(); i++) {
            JsonObject f = favorites.get(i).getAsJsonObject();
            if (f.get("userId").getAsString().equals(userId) && f.get("qstId").getAsString().equals(qstId)) {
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
