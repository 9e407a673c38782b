// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The exam tab (subjects, hot and new papers of a subject), articles (list by subject, details,
 * likes), the user's exams (papers bought or answered) and the user's messages. Store keys read:
 * examSubjects, papers, orders, paperRecords, users; kept: articles, articlePraises, letters.
 */
final class TestTabRoutes {
    /** How many papers the hot and the new list show. */
    private static final int PAPERS_SHOWN = 5;

    private TestTabRoutes() {
    }

    static void register(StubServer s) {
        // subjectId "0" (or none) means every subject.
        s.route("/webapp/exam/index", req -> {
            List<JsonObject> papers = new ArrayList<>();
            for (JsonElement e : s.list("papers")) {
                if (ofSubject(e.getAsJsonObject(), req.param("subjectId"))) {
                    papers.add(e.getAsJsonObject());
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("examSubjectList", s.list("examSubjects"));
            papers.sort((a, b) -> Integer.compare(num(b, "virtualSell"), num(a, "virtualSell")));
            entity.add("hotPaperList", summaries(papers));
            papers.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
            entity.add("newPaperList", summaries(papers));
            return StubServer.ok(entity);
        });

        // Newest first.
        s.route("/webapp/article/list", req -> {
            JsonArray found = new JsonArray();
            JsonArray all = s.list("articles");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (ofSubject(all.get(i).getAsJsonObject(), req.param("subjectId"))) {
                    found.add(all.get(i));
                }
            }
            return StubServer.ok(paged(req, "articleList", found));
        });

        // Each reading counts one click.
        s.route("/webapp/article/info", req -> {
            JsonObject article = StubServer.findById(s.list("articles"), "id", req.param("id"));
            if (article == null) {
                return StubServer.fail("资讯不存在");
            }
            article.addProperty("clickNum", num(article, "clickNum") + 1);
            JsonObject shown = article.deepCopy();
            shown.remove("content");
            shown.add("articleId", article.get("id"));
            JsonObject entity = new JsonObject();
            entity.add("article", shown);
            entity.add("content", article.get("content"));
            entity.addProperty("userPraise", praise(s, req.param("userId"), req.param("id")) >= 0);
            return StubServer.ok(entity);
        });

        // Likes the article, or takes back the user's like.
        s.route("/webapp/article/praise", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            if (StubServer.findById(s.list("articles"), "id", req.param("articleId")) == null) {
                return StubServer.fail("资讯不存在");
            }
            JsonArray praises = s.list("articlePraises");
            int i = praise(s, req.param("userId"), req.param("articleId"));
            if (i >= 0) {
                praises.remove(i);
                return done("已取消点赞");
            }
            JsonObject praise = new JsonObject();
            praise.addProperty("userId", req.param("userId"));
            praise.addProperty("articleId", req.param("articleId"));
            praises.add(praise);
            return done("点赞成功");
        });

        // Papers the user bought (paid orders of type "2") or has answered, in that order.
        s.route("/webapp/exam/myPaper", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            String userId = req.param("userId");
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if ("COURSE".equals(str(o, "orderType")) && "2".equals(str(o, "type"))
                        && "SUCCESS".equals(str(o, "states")) && userId.equals(str(o, "userId"))) {
                    ids.add(str(o, "otherId"));
                }
            }
            for (JsonElement e : s.list("paperRecords")) {
                if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                    ids.add(str(e.getAsJsonObject(), "paperId"));
                }
            }
            JsonArray mine = new JsonArray();
            for (String id : ids) {
                JsonObject paper = StubServer.findById(s.list("papers"), "id", id);
                if (paper != null) {
                    mine.add(summary(paper));
                }
            }
            return StubServer.ok(paged(req, "paperList", mine));
        });

        // The user's messages, newest first; the page shown becomes read.
        s.route("/webapp/letter", req -> {
            if (s.user(req) == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray mine = new JsonArray();
            JsonArray all = s.list("letters");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (req.param("userId").equals(str(all.get(i).getAsJsonObject(), "userId"))) {
                    mine.add(all.get(i));
                }
            }
            JsonObject entity = paged(req, "letterList", mine);
            for (JsonElement e : entity.getAsJsonArray("letterList")) {
                e.getAsJsonObject().addProperty("read", true);
            }
            return StubServer.ok(entity);
        });

        s.route("/webapp/delLetterInbox", req -> {
            JsonArray letters = s.list("letters");
            JsonObject letter = StubServer.findById(letters, "id", req.param("id"));
            if (s.user(req) == null || letter == null || !str(letter, "userId").equals(req.param("userId"))) {
                return StubServer.fail("消息不存在");
            }
            letters.remove(letter);
            return done("删除成功");
        });
    }

    /** The request's page (currentPage, pageSize) of all under key, with the paging data. */
    private static JsonObject paged(Request req, String key, JsonArray all) {
        int page = req.intParam("currentPage", 1);
        int size = req.intParam("pageSize", 10);
        JsonObject entity = new JsonObject();
        entity.add(key, StubServer.slice(all, page, size));
        entity.add("page", StubServer.page(page, size, all.size()));
        return entity;
    }

    private static boolean ofSubject(JsonObject o, String subjectId) {
        return subjectId == null || subjectId.isEmpty() || "0".equals(subjectId) || subjectId.equals(str(o, "subjectId"));
    }

    private static JsonArray summaries(List<JsonObject> papers) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < papers.size() && i < PAPERS_SHOWN; i++) {
            out.add(summary(papers.get(i)));
        }
        return out;
    }

    /** A paper without its questions. */
    private static JsonObject summary(JsonObject paper) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"id", "name", "subjectId", "subjectName", "sellingPrice", "virtualSell"}) {
            if (paper.has(key)) {
                p.add(key, paper.get(key));
            }
        }
        return p;
    }

    /** The index of the user's like of the article, or -1. */
    private static int praise(StubServer s, String userId, String articleId) {
        JsonArray praises = s.list("articlePraises");
        for (int i = 0; i < praises.size(); i++) {
            JsonObject p = praises.get(i).getAsJsonObject();
            if (str(p, "userId").equals(userId) && str(p, "articleId").equals(articleId)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject done(String message) {
        JsonObject reply = StubServer.ok(null);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }
}
