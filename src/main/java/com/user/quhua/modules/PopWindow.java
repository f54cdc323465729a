/*
 * Exposes script-callable methods that open, query and close WebPopupDialog instances, each kept
 * under a name the caller chooses. jsmethod_show builds a dialog, starts loading the url, shows it
 * through the activity's fragment manager and records it in the shared static POP_WINDOWS map.
 * jsmethod_getData_sync returns the data object that was given at show time. jsmethod_close passes
 * its own data to the callback set up by show, then removes the dialog from the map and dismisses
 * it. The map is the only link between these calls, so close and getData only find dialogs that
 * were shown earlier under the same name.
 */
package com.user.quhua.modules;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.user.quhua.popupwindow.WebPopupDialog;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PopWindow extends UZModule {
    /**
     * Static, so every module instance sees the same map; showing again under an existing name
     * overwrites that entry.
     */
    public static HashMap<String, WebPopupDialog> POP_WINDOWS = new HashMap<>();

    public PopWindow(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_close(final UZModuleContext moduleContext) throws JSONException {
        JSONObject ret = new JSONObject();
        if (moduleContext.isNull("name")) {
            ret.put("msg", "name不能为空");
            moduleContext.error(ret, ret, true);
            return;
        }
        String name = moduleContext.optString("name");
        WebPopupDialog dialog = POP_WINDOWS.get(name);
        if (dialog == null) {
            ret.put("msg", "弹窗不存在");
            // A popup that is not found is reported through success, not error, so the caller's
            // success handler receives the msg field.
            moduleContext.success(ret, true);
            return;
        }
        if (dialog.getCallback() != null) {
            // Hands close's data object to the callback registered in jsmethod_show, which answers
            // the original show request.
            dialog.getCallback().call(moduleContext.optJSONObject("data"));
        }
        POP_WINDOWS.remove(name);
        dialog.dismiss();
    }

    public ModuleResult jsmethod_getData_sync(final UZModuleContext moduleContext) throws JSONException {
        JSONObject ret = new JSONObject();
        if (moduleContext.isNull("name")) {
            ret.put("msg", "name不能为空");
            return new ModuleResult(ret);
        }
        String name = moduleContext.optString("name");
        WebPopupDialog dialog = POP_WINDOWS.get(name);
        if (dialog == null) {
            ret.put("msg", "弹窗不存在");
            return new ModuleResult(ret);
        }
        // Returns the same JSONObject that was passed as data to jsmethod_show.
        return new ModuleResult(dialog.getParams());
    }

    public void jsmethod_show(final UZModuleContext moduleContext) throws JSONException {
        JSONObject ret = new JSONObject();
        if (moduleContext.isNull("url")) {
            ret.put("msg", "url不能为空");
            moduleContext.error(ret, ret, true);
            return;
        }
        if (moduleContext.isNull("name")) {
            ret.put("msg", "name不能为空");
            moduleContext.error(ret, ret, true);
            return;
        }
        String url = moduleContext.optString("url");
        String name = moduleContext.optString("name");
        // Both casts require the module context to be an AppCompatActivity; show then uses name as
        // the fragment tag.
        WebPopupDialog dialog = new WebPopupDialog((Activity) moduleContext.getContext());
        dialog.setParams(moduleContext.optJSONObject("data"));
        // setUrl starts loading at once, so the page begins loading before the dialog view exists.
        dialog.setUrl(url);
        dialog.show(((AppCompatActivity) moduleContext.getContext()).getSupportFragmentManager(), name);
        // This callback only fires when jsmethod_close is called under the same name.
        dialog.setCallback(new WebPopupDialog.ResultCallback() {
            @Override
            public void call(JSONObject object) {
                moduleContext.success(object, true);
            }
        });
        POP_WINDOWS.put(name, dialog);
    }
}
