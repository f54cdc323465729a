// Stand-in for the ProgressManager library's request body wrapper: counts written bytes and reports them.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {

    private static final AtomicLong NEXT_ID = new AtomicLong(SystemClock.elapsedRealtime());

    private final RequestBody delegate;
    private final List<ProgressListener> listeners;
    private final Handler handler;
    private final int refreshTime;
    private final ProgressInfo info = new ProgressInfo(NEXT_ID.incrementAndGet());

    public ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners, Handler handler, int refreshTime) {
        this.delegate = delegate;
        this.listeners = listeners;
        this.handler = handler;
        this.refreshTime = refreshTime;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        final long[] written = {0};
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long lastReport;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written[0] += byteCount;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= refreshTime) {
                    lastReport = now;
                    report(written[0], total, false);
                }
            }
        });
        try {
            delegate.writeTo(counting);
            counting.flush();
        } catch (IOException | RuntimeException e) {
            for (ProgressListener listener : listeners) {
                handler.post(() -> listener.onError(info.getId(), e));
            }
            throw e;
        }
        report(written[0], total, true);
    }

    /**
     * Unlike the library, whose reports also carry the transfer speed and the bytes sent per
     * interval, this stub reports only the bytes written so far and the total.
     */
    private void report(long written, long total, boolean done) {
        handler.post(() -> {
            info.update(written, total, done);
            for (ProgressListener listener : listeners) {
                listener.onProgress(info);
            }
        });
    }
}
