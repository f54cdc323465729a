/*
 * OkHttp interceptor that, after the response arrives, checks LISTENER_MAP for the request URL
 * and, if a listener is registered, swaps in a body that counts bytes as the caller reads them.
 * Progress is reported while the body is consumed, not while the headers arrive. Callers must put
 * the listener in before the request starts and take it out themselves, because nothing here
 * removes entries.
 */
package com.user.quhua.glide_load;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports how much of a response body has been read to the listener registered for its URL in
 * LISTENER_MAP. Responses with no listener pass unchanged.
 */
public class ProgressInterceptor implements Interceptor {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Keys must match request.url().toString() exactly, query included. A ConcurrentHashMap lets
     * other threads register while network threads read it.
     */
    public static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the body is wrapped, so status and headers pass through untouched.
        Response response = chain.proceed(request);
        ProgressListener listener = LISTENER_MAP.get(request.url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        // newBuilder copies everything else from the original response.
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            // contentLength is -1 when the server gives no length. In that case the percent stays
            // 0.
            long total = body.contentLength();
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;
                private int percent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // At the end of the stream n is -1, which is not added to the count.
                    long n = super.read(sink, byteCount);
                    if (n > 0) {
                        read += n;
                    }
                    // Example: total 2000 and read 500 give 25.
                    int now = total > 0 ? (int) (read * 100 / total) : 0;
                    // percent starts at -1, so the first read always reports. After that, a value
                    // is reported only when it changes, so at most about 101 calls reach the
                    // listener when the length is known.
                    if (now != percent) {
                        percent = now;
                        listener.onProgress(now);
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Always the same buffered source, so the body can be read only once.
            return source;
        }
    }
}
