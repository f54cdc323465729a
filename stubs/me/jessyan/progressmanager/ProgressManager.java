// Stand-in for the ProgressManager library: an OkHttp interceptor reporting upload progress to listeners kept per URL.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressRequestBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int refreshTime = 150;

    /**
     * Only request bodies are wrapped, and responses pass through with no progress reported,
     * whereas the library's manager also reports download progress to listeners added with
     * addResponseListener.
     */
    private final Interceptor interceptor = chain -> {
        Request request = chain.request();
        List<ProgressListener> listeners;
        synchronized (requestListeners) {
            listeners = requestListeners.get(request.url().toString());
            listeners = listeners == null ? null : new ArrayList<>(listeners);
        }
        if (request.body() == null || listeners == null || listeners.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), listeners, handler, refreshTime))
                .build());
    };

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** Adds the progress interceptor; listeners are then told about bodies sent to their URL. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    public void addRequestListener(String url, ProgressListener listener) {
        synchronized (requestListeners) {
            List<ProgressListener> listeners = requestListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                requestListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    public Map<String, List<ProgressListener>> getRequestListeners() {
        return requestListeners;
    }

    /** Least time in milliseconds between two progress reports of one body. */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
