// Stand-in for the APICloud engine's answer from a module's jsmethod_<name>_sync method: handed back to the page as JSON.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {

    private final Object value;

    public ModuleResult(JSONObject value) {
        this.value = value;
    }

    public ModuleResult(String value) {
        this.value = value;
    }

    String json() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }
}
