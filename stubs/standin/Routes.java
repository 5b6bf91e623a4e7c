// Stand-in server routes: answers each path the app calls, computed from the request.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Routes {

    static StandInServer.Reply reply(String self, String path, Map<String, String> query) {
        try {
            if (path.startsWith("/audio/")) {
                return audio(self, path.substring("/audio/".length()), query);
            }
            StandInServer.Reply novel = NovelRoutes.reply(path, query);
            if (novel != null) {
                return novel;
            }
            if (path.startsWith("/agent/cover/") || path.startsWith("/avatar/")) {
                return new StandInServer.Reply(200, "image/png", AudioData.cover(path));
            }
            if (path.startsWith("/cover/")) {
                String id = path.substring("/cover/".length()).replace(".png", "");
                return AudioData.find(id) == null ? null : new StandInServer.Reply(200, "image/png", AudioData.cover(id));
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static StandInServer.Reply audio(String self, String path, Map<String, String> query) {
        String[] parts = path.split("/");
        if (parts[0].equals("book") && parts.length == 2) {
            AudioData.Book book = AudioData.find(parts[1]);
            if (book == null) {
                return null;
            }
            List<Object> recommends = new ArrayList<>();
            for (AudioData.Book other : AudioData.BOOKS) {
                if (other.category == book.category && other != book && recommends.size() < 5) {
                    recommends.add(other.summary(self));
                }
            }
            return StandInServer.Reply.json(Json.obj("book", book.summary(self), "chapters", book.chapterList(self),
                    "recommends", recommends));
        }
        if (parts[0].equals("home")) {
            int type = Integer.parseInt(query.getOrDefault("type", "1"));
            List<AudioData.Book> books = books();
            books.removeIf(book -> type == 2 && book.category != 6 && book.category != 3
                    || type == 3 && (book.category == 3 || book.category > 5)
                    || type == 4 && book.finished);
            List<AudioData.Book> hot = new ArrayList<>(books);
            hot.sort((a, b) -> b.hot - a.hot);
            books.sort(type == 1 || type == 4 ? (a, b) -> a.daysSinceUpdate - b.daysSinceUpdate : (a, b) -> b.hot - a.hot);
            List<Object> recommends = new ArrayList<>();
            for (AudioData.Book book : hot.subList(0, Math.min(8, hot.size()))) {
                recommends.add(book.summary(self));
            }
            Map<String, Object> json = page(self, books, Integer.parseInt(query.getOrDefault("page", "1")),
                    Integer.parseInt(query.getOrDefault("limit", "10")), "updates", "totalPages");
            json.put("recommends", recommends);
            return StandInServer.Reply.json(json);
        }
        if (parts[0].equals("classify")) {
            Map<String, Object> json = Json.obj();
            for (int group = 0; group < AudioData.GROUPS.length; group++) {
                List<Object> categories = new ArrayList<>();
                for (int c = group * 3; c < group * 3 + 3; c++) {
                    categories.add(Json.obj("id", AudioData.CATEGORY_IDS[c], "name", AudioData.CATEGORY_NAMES[c]));
                }
                json.put(AudioData.GROUPS[group], categories);
            }
            return StandInServer.Reply.json(json);
        }
        if (parts[0].equals("sort")) {
            int classify = Integer.parseInt(query.getOrDefault("classify", "0"));
            int sort = Integer.parseInt(query.getOrDefault("sort", "1"));
            List<AudioData.Book> books = books();
            books.removeIf(book -> AudioData.CATEGORY_IDS[book.category] != classify
                    || sort == 3 && !book.finished || sort == 4 && book.finished);
            books.sort(sort == 2 ? (a, b) -> a.daysSinceUpdate - b.daysSinceUpdate : (a, b) -> b.hot - a.hot);
            return StandInServer.Reply.json(page(self, books, Integer.parseInt(query.getOrDefault("page", "1")),
                    Integer.parseInt(query.getOrDefault("limit", "10")), "books", "pageCount"));
        }
        if (parts[0].equals("search")) {
            String keyword = query.getOrDefault("keyword", "");
            List<Object> books = new ArrayList<>();
            for (AudioData.Book book : AudioData.BOOKS) {
                if (!keyword.isEmpty() && (book.title.contains(keyword) || book.reader.contains(keyword))) {
                    books.add(Json.obj("_id", book.id, "title", book.title, "author", book.reader,
                            "cover", self + "/cover/" + book.id + ".png", "shortIntro", book.intro(),
                            "lastChapter", book.title + " 第" + book.chapters + "集"));
                }
            }
            return StandInServer.Reply.json(Json.obj("ok", true, "total", books.size(), "books", books));
        }
        if (parts[0].equals("file") && parts.length == 3) {
            AudioData.Book book = AudioData.find(parts[1]);
            int index = Integer.parseInt(parts[2].replace(".wav", ""));
            if (book == null || index < 0 || index >= book.chapters) {
                return null;
            }
            return new StandInServer.Reply(200, "audio/wav", AudioData.audio(index));
        }
        return null;
    }

    /** One page (1-based) of a list, with the page count, under the given names. */
    static Map<String, Object> page(String self, List<AudioData.Book> books, int page, int limit, String listName,
                                    String countName) {
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(books.size(), page * limit); i++) {
            list.add(books.get(i).summary(self));
        }
        return Json.obj(listName, list, countName, (books.size() + limit - 1) / limit);
    }

    static List<AudioData.Book> books() {
        return new ArrayList<>(AudioData.BOOKS);
    }
}
