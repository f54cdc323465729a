// Stand-in for the app-update library's HttpManager: how the update manager fetches the version check.
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {

    /** Answers are delivered on the main thread. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);
}
