/*
 * The JSON object is kept as given, neither parsed nor copied; readers query json directly.
 */
package com.mineto.internal.ad.model;

import org.json.JSONObject;

/**
 * The free-form "extra" object of an ad response, kept as it came.
 */
public class AdExtra {

    public JSONObject json;

    public AdExtra(JSONObject json) {
        this.json = json;
    }
}
