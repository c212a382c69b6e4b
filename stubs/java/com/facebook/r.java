// Stand-in for the Facebook SDK's GraphResponse (shipped as r).
package com.facebook;

import org.json.JSONObject;

public class r {
    private final JSONObject json;

    public r(JSONObject json) {
        this.json = json;
    }

    public JSONObject b() {
        return json;
    }
}
