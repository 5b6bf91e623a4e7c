/*
 * Holds one search history entry: the searched text and a time as a long. ReadHistoryManager
 * stores them in its keyword and time columns and lists them newest first.
 */
package ts.novel.mfts.model.bean;

/**
 * 一条搜索记录
 */
public class SearchRecordBean {
    private String searchContent;
    private long time;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Returns the same field as getSearchContent, so both names read one value.
     */
    public String getKeyword() {
        return searchContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
