/*
 * Groups a major string with its mins list and an ischecked flag, which stays false until
 * setIschecked changes it.
 */
package ts.novel.mfts.model.bean;

import java.util.ArrayList;

public class BookSublistBean {
    private String major;
    private ArrayList<String> mins;
    private boolean ischecked = false;

    public ArrayList<String> getMins() {
        // A null list yields a fresh empty list that isn't stored, so additions to it are lost.
        return this.mins == null ? new ArrayList<>() : mins;
    }

    public void setMins(ArrayList<String> mins) {
        this.mins = mins;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getMajor() {
        return major == null ? "" : major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
