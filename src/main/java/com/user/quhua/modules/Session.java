/*
 * Gives page scripts synchronous access to the stored login state: the token as SPUtil returns it,
 * and the user object turned into a JSONObject by serialising it with Gson and parsing that text
 * back.
 */
package com.user.quhua.modules;

import com.google.gson.Gson;
import com.user.quhua.util.SPUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends UZModule {
    public Session(UZWebView webView) {
        super(webView);
    }

    public ModuleResult jsmethod_getToken_sync(UZModuleContext moduleContext) throws JSONException {
        return new ModuleResult(SPUtil.getToken());
    }

    public ModuleResult jsmethod_getUserInfo_sync(UZModuleContext moduleContext) throws JSONException {
        return new ModuleResult(new JSONObject(new Gson().toJson(SPUtil.getUser())));
    }
}
