package kr.co.sysavan.sspush;

import org.json.JSONObject;

/** One kept local push: its id, time (ms since the epoch), message and extra, as JSON. */
public class PushMessage {
    private final JSONObject data;

    public PushMessage(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
