// Stand-in for the APICloud engine's module config and JavaScript bridge: a page calls uzmap.call(module, method, argsJson, callbackId), which runs the module's jsmethod_<method>(UZModuleContext).
package com.uzmap.pkg.uzcore.uzmodule;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ModuleTable {

    /** The name the bridge has on the page's window. */
    public static final String JS_NAME = "uzmap";

    /** The app's module config: the name a page asks for, and the module class. */
    private static final String[][] MODULES = {
            {"TaskTools", "com.user.quhua.modules.TaskTools"},
            {"Session", "com.user.quhua.modules.Session"},
            {"PopWindow", "com.user.quhua.modules.PopWindow"},
    };

    private final UZWebView webView;
    private final Map<String, UZModule> modules = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public ModuleTable(UZWebView webView) {
        this.webView = webView;
    }

    /**
     * A method returning ModuleResult (a *_sync one) runs at once and its answer is returned as JSON;
     * any other runs on the main thread and answers through the context. Returns null then, or on failure.
     */
    @JavascriptInterface
    public String call(String module, String method, String argsJson, int callbackId) {
        try {
            UZModule target = module(module);
            Method m = target.getClass().getMethod("jsmethod_" + method, UZModuleContext.class);
            UZModuleContext context = new UZModuleContext(webView,
                    new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson), callbackId);
            if (m.getReturnType() == ModuleResult.class) {
                ModuleResult result = (ModuleResult) m.invoke(target, context);
                return result == null ? null : result.json();
            }
            main.post(() -> {
                try {
                    m.invoke(target, context);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.w("ModuleTable", module + "." + method, e);
                }
            });
        } catch (Exception e) {
            Log.w("ModuleTable", module + "." + method, e);
        }
        return null;
    }

    private synchronized UZModule module(String name) throws ReflectiveOperationException {
        UZModule module = modules.get(name);
        if (module != null) return module;
        // Only the three fixed names resolve. Any other name throws, so call logs it and returns
        // null.
        for (String[] entry : MODULES) {
            if (entry[0].equals(name)) {
                module = (UZModule) Class.forName(entry[1]).getConstructor(UZWebView.class).newInstance(webView);
                modules.put(name, module);
                return module;
            }
        }
        throw new ClassNotFoundException("no module " + name);
    }
}
