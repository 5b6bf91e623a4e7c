// Stand-in server data: the novels it serves (a small data set of its own), with chapter texts
// made from each book and chapter, and the reviews, recommendations and searches over them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NovelData {
    static final String[] GENDERS = {"male", "female", "press"};
    /** {gender index, major, minors...} */
    static final String[][] CATEGORIES = {
            {"0", "玄幻", "东方玄幻", "异世大陆"},
            {"0", "都市", "都市生活", "异术超能"},
            {"0", "仙侠", "古典仙侠", "幻想修仙"},
            {"1", "古代言情", "宫闱宅斗", "女尊王朝"},
            {"1", "现代言情", "豪门总裁", "婚恋情缘"},
            {"2", "传记名著", "名人传记", "外国名著"},
    };
    /** {title, author, category index, minor index} */
    private static final String[][] BOOKS = {
            {"青云剑主", "萧鼎风", "0", "0"}, {"星河霸体", "唐三少", "0", "1"}, {"万古神王", "萧鼎风", "0", "0"},
            {"都市修真录", "李小闲", "1", "0"}, {"超能狂少", "唐三少", "1", "1"}, {"小城故事", "李小闲", "1", "0"},
            {"问道长生", "陈默", "2", "0"}, {"九天仙途", "陈默", "2", "1"},
            {"凤倾天下", "沐清雨", "3", "0"}, {"长安宫词", "苏小暖", "3", "0"}, {"女帝风华", "沐清雨", "3", "1"},
            {"总裁的契约", "苏小暖", "4", "0"}, {"时光微凉", "林夕", "4", "1"},
            {"旧时光里的人", "许知远", "5", "0"}, {"远方的灯塔", "海明", "5", "1"}, {"岁月札记", "许知远", "5", "0"},
    };
    private static final String[] SENTENCES = {
            "山风吹过竹林，叶声沙沙作响。", "他抬头望向远处的城楼，灯火一盏接一盏亮起。", "街角的茶馆里坐满了赶路的客人。",
            "她把信纸折好，轻轻放进袖中。", "夜色渐深，雨点打在青石板上。", "老人笑了笑，没有再说什么。",
            "马车在官道上缓缓前行，车轮碾过泥泞。", "少年握紧了手中的长剑，目光坚定。", "窗外传来几声犬吠，随即又归于寂静。",
            "河面上泛着微光，一叶小舟顺流而下。", "众人面面相觑，谁也没有料到这样的结局。", "天边的云霞被夕阳染成了金红色。",
    };
    static final List<Novel> NOVELS = new ArrayList<>();
    /** The ranking boards the content API knows, by gender: ids as the API names them. */
    static final String[][] RANKING_IDS = {
            {"54d42d92321052167dfb75e3", "564d820bc319238a644fb408", "564d8494fe996c25652644d2",
                    "54d42e72d9de23382e6877fb", "564eee3ea82e3ada6f14b195", "564eeeabed24953671f2a577",
                    "564547c694f1c6a144ec979b", "564d898f59fd983667a5e3fa", "564d8a004a15bb8369d9e28d",
                    "564eb878efe5b8e745508fde", "564eb12c3edb8b45511139ff", "564eea0b731ade4d6c509493"},
            {"54d43437d47d13ff21cad58b", "564d853484665f97662d0810", "564d85b6dd2bd1ec660ea8e2",
                    "54d43709fd6ec9ae04184aa5", "564eee77e3a44c9f0e5fd7ae", "564eeeca5e6ba6ae074f10ec",
                    "5645482405b052fe70aeb1b5", "564d8b6b36d10ccd6951195d", "564d8c37752bcca16a976168",
                    "564eb8a9cf77e9b25056162d", "564ee8ec146f8f1739777740", "564eeae6c3345baa6bf06e38"},
            {"582fb5c412a401a20ea50275", "564ef4f985ed965d0280c9c2", "564d8003aca44f4f61850fcd",
                    "564d80457408cfcd63ae2dd0", "54d430e9a8cb149d07282496", "54d4306c321052167dfb75e4",
                    "54d430962c12d3740e4a3ed2", "54d4312d5f3c22ae137255a1", "5732aac02dbb268b5f037fc4",
                    "550b8397de12381038ad8c0b", "550b836229cd462830ff4d1d", "550b841715db45cd4b022107",
                    "564d80d0e8c613016446c5aa", "564d81151109835664770ad7"},
    };
    private static final String[] RANKING_KINDS = {"最热榜", "好评榜", "热搜榜", "潜力榜", "完结榜"};
    private static final String[] RANKING_PERIODS = {"周榜", "月榜", "总榜"};

    static {
        for (int i = 0; i < BOOKS.length; i++) {
            NOVELS.add(new Novel(i));
        }
    }

    static class Novel {
        final String id;
        final String title;
        final String author;
        final int category;
        final int minor;
        final int hot;
        final boolean finished;
        int chapters;

        Novel(int n) {
            id = String.format("5a%022d", n + 1);
            title = BOOKS[n][0];
            author = BOOKS[n][1];
            category = Integer.parseInt(BOOKS[n][2]);
            minor = Integer.parseInt(BOOKS[n][3]);
            hot = 100 - (n * 29) % 70;
            finished = n % 2 == 0;
            chapters = 6 + (n * 7) % 9;
        }

        int gender() {
            return Integer.parseInt(CATEGORIES[category][0]);
        }

        String major() {
            return CATEGORIES[category][1];
        }

        String minorName() {
            return CATEGORIES[category][2 + minor];
        }

        String chapterTitle(int index) {
            return "第" + (index + 1) + "章 " + title.charAt(index % title.length()) + "之" + (index + 1);
        }

        String chapterText(int index) {
            StringBuilder text = new StringBuilder();
            for (int p = 0; p < 14; p++) {
                for (int s = 0; s < 4; s++) {
                    text.append(SENTENCES[((id.hashCode() + index * 5 + p * 3 + s) & 0x7fffffff) % SENTENCES.length]);
                }
                text.append(p == 0 ? "《" + title + "》" + chapterTitle(index) + "。" : "").append('\n');
            }
            return text.toString();
        }

        String intro() {
            return "《" + title + "》是" + author + "所著的" + major() + "小说（" + minorName() + "），共" + chapters
                    + "章，" + (finished ? "已完结" : "连载中") + "。" + SENTENCES[id.hashCode() & 7] + SENTENCES[3];
        }

        String cover() {
            return "/agent/cover/" + id + ".jpg";
        }

        Map<String, Object> summary() {
            return Json.obj("_id", id, "title", title, "author", author, "shortIntro", intro(), "cover", cover(),
                    "majorCate", major(), "minorCate", minorName(), "lastChapter", chapterTitle(chapters - 1),
                    "latelyFollower", hot * 100, "retentionRatio", 40 + hot / 3, "bookCount", 1);
        }

        Map<String, Object> detail() {
            Map<String, Object> json = summary();
            json.put("longIntro", intro());
            json.put("chaptersCount", chapters);
            json.put("wordCount", chapters * 1800);
            json.put("serializeWordCount", finished ? 0 : 3600);
            json.put("isForbidForFreeApp", false);
            json.put("rating", Json.obj("score", String.valueOf(hot / 10.0), "count", String.valueOf(hot * 37)));
            return json;
        }

        List<Object> toc() {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < chapters; i++) {
                list.add(Json.obj("title", chapterTitle(i), "link", id + "-" + i, "unreadble", false));
            }
            return list;
        }
    }

    /**
     * A ranking board: its title from its place in the gender's list, its books those of the
     * gender (all books for the third list), ordered by how hot they are, the kind of board
     * deciding the order.
     */
    static Map<String, Object> ranking(String id) {
        for (int gender = 0; gender < RANKING_IDS.length; gender++) {
            for (int i = 0; i < RANKING_IDS[gender].length; i++) {
                if (RANKING_IDS[gender][i].equals(id)) {
                    int kind = i / 3 % RANKING_KINDS.length;
                    List<Novel> books = new ArrayList<>();
                    for (Novel novel : NOVELS) {
                        if ((gender == 2 || novel.gender() == gender) && (kind != 4 || novel.finished)) {
                            books.add(novel);
                        }
                    }
                    books.sort((a, b) -> kind % 2 == 0 ? b.hot - a.hot : a.hot - b.hot);
                    List<Object> list = new ArrayList<>();
                    for (Novel novel : books) {
                        list.add(novel.summary());
                    }
                    String title = (gender == 0 ? "男生" : gender == 1 ? "女生" : "全站") + RANKING_KINDS[kind]
                            + RANKING_PERIODS[i % 3];
                    return Json.obj("ok", true, "ranking", Json.obj("_id", id, "title", title, "books", list));
                }
            }
        }
        return null;
    }

    /** Per gender, each major category with its number of books and the cover of its first. */
    static Map<String, Object> categoryStats() {
        Map<String, Object> json = Json.obj("ok", true);
        for (int gender = 0; gender < GENDERS.length; gender++) {
            List<Object> list = new ArrayList<>();
            for (String[] category : CATEGORIES) {
                if (Integer.parseInt(category[0]) == gender) {
                    List<Object> covers = new ArrayList<>();
                    for (Novel novel : NOVELS) {
                        if (novel.major().equals(category[1])) {
                            covers.add(novel.cover());
                        }
                    }
                    list.add(Json.obj("name", category[1], "bookCount", covers.size(), "bookCover", covers));
                }
            }
            json.put(GENDERS[gender], list);
        }
        return json;
    }

    /** Per gender, each major category with its minor categories. */
    static Map<String, Object> categoryTree() {
        Map<String, Object> json = Json.obj("ok", true);
        for (int gender = 0; gender < GENDERS.length; gender++) {
            List<Object> list = new ArrayList<>();
            for (String[] category : CATEGORIES) {
                if (Integer.parseInt(category[0]) == gender) {
                    List<Object> mins = new ArrayList<>(List.of(category).subList(2, category.length));
                    list.add(Json.obj("major", category[1], "mins", mins));
                }
            }
            json.put(GENDERS[gender], list);
        }
        return json;
    }

    /**
     * The books of a gender's major category (and minor, when one is given): "over" keeps the
     * finished ones; "hot" and "reputation" put the hottest first, "new" the latest added first;
     * then the page from start, limit long.
     */
    static Map<String, Object> byCategory(Map<String, String> query) {
        String type = query.getOrDefault("type", "hot");
        String minor = query.getOrDefault("minor", "");
        List<Novel> books = new ArrayList<>();
        for (Novel novel : NOVELS) {
            if (GENDERS[novel.gender()].equals(query.get("gender")) && novel.major().equals(query.get("major"))
                    && (minor.isEmpty() || novel.minorName().equals(minor)) && (!type.equals("over") || novel.finished)) {
                books.add(novel);
            }
        }
        if (type.equals("new")) {
            books.sort((a, b) -> b.id.compareTo(a.id));
        } else {
            books.sort((a, b) -> b.hot - a.hot);
        }
        int start = Math.min(Integer.parseInt(query.getOrDefault("start", "0")), books.size());
        int end = Math.min(books.size(), start + Integer.parseInt(query.getOrDefault("limit", "20")));
        List<Object> list = new ArrayList<>();
        for (Novel novel : books.subList(start, end)) {
            list.add(novel.summary());
        }
        return Json.obj("ok", true, "total", books.size(), "books", list);
    }

    /** Tag groups of the book lists: {group name, tags...}. */
    static final String[][] BOOK_LIST_TAGS = {{"类型", "玄幻", "都市", "仙侠", "言情"}, {"风格", "热血", "爽文", "虐心", "治愈"}};
    /** The book lists: {title, gender, author, tags (comma separated), novel indexes (comma separated)}. */
    private static final String[][] BOOK_LISTS = {
            {"热血玄幻不可错过", "male", "书友甲", "玄幻,热血", "0,1,2"},
            {"都市爽文合集", "male", "书友乙", "都市,爽文", "3,4,5"},
            {"修仙路上的好书", "male", "书友甲", "仙侠,热血", "6,7,0"},
            {"宫斗虐心精选", "female", "书友丙", "言情,虐心", "8,9,10"},
            {"治愈系言情", "female", "书友丙", "言情,治愈", "11,12"},
    };

    private static String bookListId(int n) {
        return String.format("5b%022d", n + 1);
    }

    private static List<Novel> bookListBooks(String[] list) {
        List<Novel> books = new ArrayList<>();
        for (String index : list[4].split(",")) {
            books.add(NOVELS.get(Integer.parseInt(index)));
        }
        return books;
    }

    /** The book lists of a gender carrying the tag (any tag when it is empty), most collected first. */
    static Map<String, Object> bookLists(Map<String, String> query) {
        String tag = query.getOrDefault("tag", "");
        List<Object> lists = new ArrayList<>();
        for (int n = 0; n < BOOK_LISTS.length; n++) {
            String[] list = BOOK_LISTS[n];
            if (list[1].equals(query.get("gender")) && (tag.isEmpty() || List.of(list[3].split(",")).contains(tag))) {
                List<Novel> books = bookListBooks(list);
                lists.add(Json.obj("_id", bookListId(n), "title", list[0], "author", list[2],
                        "desc", "《" + books.get(0).title + "》等" + books.size() + "本书", "cover", books.get(0).cover(),
                        "bookCount", books.size(), "collectorCount", 900 - n * 100));
            }
        }
        return Json.obj("ok", true, "bookLists", lists);
    }

    /** One book list with its author, tags and books, or null. */
    static Map<String, Object> bookList(String id) {
        for (int n = 0; n < BOOK_LISTS.length; n++) {
            if (bookListId(n).equals(id)) {
                String[] list = BOOK_LISTS[n];
                List<Object> books = new ArrayList<>();
                for (Novel novel : bookListBooks(list)) {
                    books.add(Json.obj("comment", "推荐《" + novel.title + "》", "book", Json.obj("_id", novel.id,
                            "cat", novel.major(), "title", novel.title, "cover", novel.cover(), "longIntro", novel.intro(),
                            "latelyFollower", String.valueOf(novel.hot * 100), "wordCount", novel.chapters * 1800,
                            "retentionRatio", String.valueOf(40 + novel.hot / 3))));
                }
                return Json.obj("ok", true, "bookList", Json.obj("_id", id, "desc", list[0] + "：" + list[3],
                        "tags", List.of(list[3].split(",")), "books", books,
                        "author", Json.obj("_id", "u" + n, "avatar", "/avatar/u" + n + ".png", "nickname", list[2])));
            }
        }
        return null;
    }

    static Novel find(String id) {
        for (Novel novel : NOVELS) {
            if (novel.id.equals(id)) {
                return novel;
            }
        }
        return null;
    }

    /** The chapter a link names ("bookId-index"), or null. */
    static Map<String, Object> chapter(String link) {
        int dash = link.lastIndexOf('-');
        Novel novel = dash < 0 ? null : find(link.substring(0, dash));
        int index = novel == null ? -1 : Integer.parseInt(link.substring(dash + 1));
        if (novel == null || index < 0 || index >= novel.chapters) {
            return null;
        }
        String body = novel.chapterText(index);
        return Json.obj("ok", true, "chapter", Json.obj("title", novel.chapterTitle(index), "body", body,
                "cpContent", body));
    }
}
