// Stand-in server routes for the novel content API: answers each path the novel screens call,
// computed from the request over NovelData.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NovelRoutes {

    static StandInServer.Reply reply(String path, Map<String, String> query) {
        String[] parts = path.substring(1).split("/");
        switch (parts[0]) {
            case "book":
                return book(parts, query);
            case "cats":
                return StandInServer.Reply.json(path.endsWith("/statistics") ? NovelData.categoryStats()
                        : NovelData.categoryTree());
            case "book-list":
                if (parts.length == 1) {
                    return StandInServer.Reply.json(NovelData.bookLists(query));
                }
                if (parts[1].equals("tagType")) {
                    List<Object> groups = new ArrayList<>();
                    for (String[] group : NovelData.BOOK_LIST_TAGS) {
                        groups.add(Json.obj("name", group[0], "tags", List.of(group).subList(1, group.length)));
                    }
                    return StandInServer.Reply.json(Json.obj("ok", true, "data", groups));
                }
                Map<String, Object> bookList = NovelData.bookList(parts[1]);
                return bookList == null ? null : StandInServer.Reply.json(bookList);
            case "ranking": {
                Map<String, Object> ranking = NovelData.ranking(parts[1]);
                return ranking == null ? null : StandInServer.Reply.json(ranking);
            }
            case "mix-toc": {
                NovelData.Novel novel = NovelData.find(parts[1]);
                return novel == null ? null : StandInServer.Reply.json(Json.obj("ok", true,
                        "mixToc", Json.obj("book", novel.id, "chapters", novel.toc())));
            }
            case "toc": {
                NovelData.Novel novel = parts.length > 1 ? NovelData.find(parts[1]) : null;
                return novel == null ? null : StandInServer.Reply.json(Json.obj("chapters", novel.toc()));
            }
            case "chapter": {
                Map<String, Object> chapter = NovelData.chapter(path.substring("/chapter/".length()));
                return chapter == null ? null : StandInServer.Reply.json(chapter);
            }
            case "post": {
                NovelData.Novel novel = NovelData.find(query.getOrDefault("book", ""));
                if (novel == null || !path.equals("/post/review/best-by-book")) {
                    return null;
                }
                List<Object> reviews = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    reviews.add(Json.obj("_id", novel.id + "r" + i, "rating", String.valueOf(5 - i),
                            "title", "评《" + novel.title + "》", "content", (i == 0 ? "好看，" : "还行，") + novel.intro(),
                            "author", Json.obj("_id", "u" + i, "avatar", "/avatar/u" + i + ".png",
                                    "nickname", i == 0 ? "书友甲" : "书友乙")));
                }
                return StandInServer.Reply.json(Json.obj("ok", true, "reviews", reviews));
            }
            default:
                return null;
        }
    }

    private static StandInServer.Reply book(String[] parts, Map<String, String> query) {
        if (parts.length < 2) {
            return null;
        }
        if (parts[1].equals("search-hotwords")) {
            List<Object> words = new ArrayList<>();
            for (NovelData.Novel novel : NovelData.NOVELS) {
                if (novel.hot >= 70) {
                    words.add(Json.obj("word", novel.title));
                }
            }
            return StandInServer.Reply.json(Json.obj("ok", true, "searchHotWords", words));
        }
        if (parts[1].equals("fuzzy-search")) {
            String word = query.getOrDefault("query", "");
            List<Object> books = new ArrayList<>();
            for (NovelData.Novel novel : NovelData.NOVELS) {
                if (!word.isEmpty() && (novel.title.contains(word) || novel.author.contains(word))) {
                    books.add(novel.summary());
                }
            }
            return StandInServer.Reply.json(Json.obj("ok", true, "total", books.size(), "books", books));
        }
        if (parts[1].equals("by-categories")) {
            return StandInServer.Reply.json(NovelData.byCategory(query));
        }
        if (parts[1].equals("accurate-search")) {
            List<Object> books = new ArrayList<>();
            for (NovelData.Novel novel : NovelData.NOVELS) {
                if (novel.author.equals(query.get("author"))) {
                    books.add(novel.summary());
                }
            }
            return StandInServer.Reply.json(Json.obj("ok", true, "books", books));
        }
        NovelData.Novel novel = NovelData.find(parts[1]);
        if (novel == null) {
            return new StandInServer.Reply(404, "application/json", "{\"ok\":false,\"msg\":\"book not found\"}"
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (parts.length == 3 && parts[2].equals("recommend")) {
            List<Object> books = new ArrayList<>();
            for (NovelData.Novel other : NovelData.NOVELS) {
                if (other != novel && other.gender() == novel.gender()) {
                    books.add(other.summary());
                }
            }
            return StandInServer.Reply.json(Json.obj("ok", true, "books", books));
        }
        return parts.length == 2 ? StandInServer.Reply.json(novel.detail()) : null;
    }
}
