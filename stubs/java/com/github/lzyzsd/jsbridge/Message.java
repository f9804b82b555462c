// Stands in for com.github.lzyzsd.jsbridge.Message of the JsBridge library: one message between page and
// native code, as JSON: a call (handlerName, data, callbackId) or a reply (responseId, responseData).
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public here, with no getters or setters as the library's Message has.
 */
public class Message {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static Message fromJson(JSONObject json) {
        Message m = new Message();
        m.callbackId = optString(json, CALLBACK_ID);
        m.responseId = optString(json, RESPONSE_ID);
        m.responseData = optString(json, RESPONSE_DATA);
        m.data = optString(json, DATA);
        m.handlerName = optString(json, HANDLER_NAME);
        return m;
    }

    /** The page's queue: a JSON array of messages, or a single message object. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            String trimmed = jsonStr.trim();
            // A lone object is also taken here; the library parses only an array and gives an
            // empty list for anything else.
            if (trimmed.startsWith("{")) {
                list.add(fromJson(new JSONObject(trimmed)));
            } else {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) list.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A malformed queue carries nothing that can be answered.
        }
        return list;
    }

    /** Object or array values (a page may pass JSON rather than a string) come back as their JSON text. */
    private static String optString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) return null;
        return String.valueOf(json.opt(key));
    }
}
