// Stand-in for the ProgressManager library's ProgressInfo: one request's transfer state, updated in place.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long id;
    private long currentBytes;
    private long contentLength;
    private boolean finish;

    ProgressInfo(long id) {
        this.id = id;
    }

    /** Grows with each new request, so a newer request has a higher id. */
    public long getId() {
        return id;
    }

    public int getPercent() {
        if (finish) return 100;
        if (contentLength <= 0) return 0;
        return (int) (currentBytes * 100 / contentLength);
    }

    void update(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }
}
