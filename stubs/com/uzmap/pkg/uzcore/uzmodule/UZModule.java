// Stand-in for the APICloud engine's module base: a module is made per web view, and a page reaches its jsmethod_<name>(UZModuleContext) methods through ModuleTable.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    public UZModule(UZWebView webView) {
    }
}
