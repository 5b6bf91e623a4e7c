/*
 * Holds one hot search word, which is read and written only through its getter and setter.
 */
package ts.novel.mfts.model.bean;

/**
 * 一个搜索热词
 */
public class SearchHotBean {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
