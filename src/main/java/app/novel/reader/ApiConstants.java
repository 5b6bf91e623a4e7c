/*
 * Holds the app's fixed identifiers and builds every request URL for the audiobook API and the
 * book API. Each URL method only concatenates a base address, a path and the caller's arguments,
 * which are inserted verbatim, so the result depends on nothing but its inputs. PACKAGE_NAME and
 * ZSREADER_PACKAGE are reused as the packageName query parameter by fuzzySearchUrl and
 * recommendUrl. CHANNEL and UMENG_APP_KEY are read by App.onCreate to start analytics.
 */
package app.novel.reader;

public class ApiConstants {
    //友盟开发平台key
    public static final String UMENG_APP_KEY="YOUR_UMENG_APP_KEY";
    /**
     * Passed with UMENG_APP_KEY to UMConfigure.init in App.onCreate, so analytics reports are
     * grouped under this channel name.
     */
    public static final String CHANNEL="XiaoMiMarket";



    //---------------热修复相关-----------------------
    public static final String PACKAGE_NAME="ts.novel.mfts";
    public static final String VERSION_NAME="1.2";
    public static final String APP_NAME_CN="小米";
    public static final String APP_NAME="FreeNovelMFTs";
    public static final String APP_DISPLAY_NAME="FreeNovelMFTs";
    public static final String SOPHIX_APP_ID="YOUR_SOPHIX_APP_ID";
    public static final String SOPHIX_APP_SECRET="YOUR_SOPHIX_APP_SECRET";
    public static final String SOPHIX_RSA_KEY="YOUR_SOPHIX_RSA_PRIVATE_KEY";
    /**
     * Sent as packageName by recommendUrl; bookRecommendUrl and accurateSearchUrl send a different
     * literal package name instead.
     */
    public static final String ZSREADER_PACKAGE = "com.ushaqi.zhuishushenqi";

    //---------------有声书内容接口-----------------------
    public static final String AUDIO_API = "http://api.audiobook.example/audio";

    //有声书详情（书籍信息、章节与推荐）
    public static String audioBookUrl(String bookId) {
        return AUDIO_API + "/book/" + bookId;
    }

    //首页内容：type 1 最近更新，2 热门评书，3 热门小说，4 最新连载；page 从1开始
    public static String audioHomeUrl(int type, int page) {
        // Page size is fixed at 10, so for type 2 and page 1 the query ends
        // "/home?type=2&page=1&limit=10", and page 2 asks for the next ten items.
        return AUDIO_API + "/home?type=" + type + "&page=" + page + "&limit=10";
    }

    //分类列表
    public static String audioClassifyUrl() {
        return AUDIO_API + "/classify";
    }

    //分类下的书籍：sort 1 热门，2 最新，3 完结，4 连载；page 从1开始
    public static String audioSortUrl(int classifyId, int sort, int page) {
        // Page size here is fixed at 6; classifyId 3, sort 1 and page 2 give
        // "/sort?classify=3&sort=1&page=2&limit=6".
        return AUDIO_API + "/sort?classify=" + classifyId + "&sort=" + sort + "&page=" + page + "&limit=6";
    }

    //有声书搜索
    public static String audioSearchUrl(String keyword) {
        // The keyword goes into the query exactly as passed, with no escaping applied here.
        return AUDIO_API + "/search?keyword=" + keyword;
    }

    public static final String RANKING_GENDER_URL = "http://api.zhuishushenqi.com/v2/ranking/gender";
    //追书神器API

    //推荐书籍-接口
    public static String recommendUrl(String cat, String gender) {
        // Query parameters are appended in a fixed order, cats, packageName, gender, so
        // recommendUrl("a", "male") ends "?cats=a&packageName=" plus ZSREADER_PACKAGE plus
        // "&gender=male".
        StringBuffer sb = new StringBuffer();
        sb.append("http://api.zhuishushenqi.com/v2/book/recommend?");
        sb.append("cats=").append(cat);
        sb.append("&packageName=").append(ZSREADER_PACKAGE);
        sb.append("&gender=").append(gender);
        return sb.toString();
    }

    //混合目录-接口
    public static String tocUrl(String id){
        return "https://api.zhuishushenqi.com/mix-toc/"+id;
    }


    //热搜词
    public static final String hotWordsUrl() {
        return "http://api.zhuishushenqi.com/book/search-hotwords";
    }

    //模糊搜索
    public static final String fuzzySearchUrl(String name) {
        // start=0 and limit=50 are fixed, so only the first 50 matches for the query can come
        // back.
        return "https://api.zhuishushenqi.com/book/fuzzy-search?start=0&limit=50&v=1&query=" + name + "&packageName=" + ApiConstants.PACKAGE_NAME;
    }

    //分类按照性别获取分类名称列表
    public static final String maleCategoryUrl() {
        // maleCategoryUrl, femaleCategoryUrl and femaleCategory2Url differ only in their fixed
        // node value and sex parameter.
        return "https://b.zhuishushenqi.com/category/minlist?node=d9a25e6f474146c38f78688d14930a50&sex=male&pl=android";
    }

    public static final String femaleCategoryUrl() {
        return "https://b.zhuishushenqi.com/category/minlist?node=d322f092a8104c9784feff4680ef18c1&sex=female&pl=android";
    }

    public static final String femaleCategory2Url() {
        return "https://b.zhuishushenqi.com/category/minlist?node=c593c40b08414ca5b9d9b28851f60de1&sex=female&pl=android";
    }
    //获取分类及统计
    public static final String categoryStatsUrl() {
        return "http://api.zhuishushenqi.com/cats/lv2/statistics";
    }

    public static final String categoriesUrl() {
        return "https://api.zhuishushenqi.com/cats/lv2";
    }

    //根据不同的二级分类加载不同的小说列表
    public static final String bookByCategoriesUrl(String gender, String type, String major, String minor, int limit) {
        // start is fixed at 0, so limit is always counted from the first book of the chosen major
        // and minor category.
        return "http://api.zhuishushenqi.com/book/by-categories?gender=" + gender + "&type=" + type + "&major=" + major + "&minor=" + minor + "&start=0&limit=" + limit;
    }


    //小说详情
    public static final String bookUrl(String bookId) {
        return "https://api.zhuishushenqi.com/book/" + bookId;
    }

    //热门书评-接口
    public static final String bestReviewsUrl(String bookId) {
        return "http://api.zhuishushenqi.com/post/review/best-by-book?book=" + bookId;
    }

    //推荐书籍
    public static final String bookRecommendUrl(String bookId, int limit) {
        // Uses a different host from the other book endpoints and a literal packageName rather
        // than either constant.
        return "http://api03icqj.zhuishushenqi.com/book/" + bookId + "/recommend?packageName=com.zsreader.sdk";
    }

    //搜索作者所有的书接口
    public static final String accurateSearchUrl(String author) {
        return "http://api03icqj.zhuishushenqi.com/book/accurate-search?author=" + author + "&packageName=com.zsreader.sdk";
    }


    //分类书单-接口
    public static final String bookListCategoryUrl(String recomS, int length) {
        // recomS becomes the node parameter and length the size parameter; st is fixed at 1.
        return "https://b.zhuishushenqi.com/category/booklist?ajax=ajax&node=" + recomS + "&size=" + length + "&st=1";
    }

    //排行榜-接口
    public static final String rankingUrl(String rankingName) {
        return "https://api.zhuishushenqi.com/ranking/" + rankingName;
    }


    //书单标签类型
    public static final String bookListTagTypeUrl() {
        return "http://api.zhuishushenqi.com/book-list/tagType";
    }

    //书单的筛选列表
    public static final String bookListUrl(String duration, String sort, int limit, String tag, String gender) {
        // As in bookByCategoriesUrl, start is fixed at 0 and limit sets how many lists come back
        // from the top.
        return "http://api.zhuishushenqi.com/book-list?duration=" + duration + "&sort=" + sort + "&start=0&limit=" + limit + "&tag=" + tag + "&gender=" + gender;
    }

    //书单的详情
    public static final String bookListDetailUrl(String id) {
        return "http://api.zhuishushenqi.com/book-list/" + id;
    }

    //目录概要
    public static final String tocSummaryUrl(String bookId) {
        return "https://api.zhuishushenqi.com/toc?view=summary&book=" + bookId;
    }

    //章节目录列表
    public static final String chaptersUrl(String tocId) {
        // Takes a toc id, not a book id, unlike tocSummaryUrl which is keyed by bookId.
        return "https://api.zhuishushenqi.com/toc/" + tocId + "?view=chapters";
    }

    //章节内容
    public static final String chapterContentUrl(String linkId){

        // The link id is appended unchanged as the final path segment on its own chapter host.
        return "https://chapter2.zhuishushenqi.com/chapter/"+linkId;
    }

}
