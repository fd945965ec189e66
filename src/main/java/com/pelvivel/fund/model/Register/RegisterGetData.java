/*
 * Pairs a flag, read from a nested head object, with a top-level message string.
 */
package com.pelvivel.fund.model.Register;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterGetData {
    private String flag;

    private String message;

    /**
     * Builds and returns a new instance and leaves this one untouched. The flag is set before the
     * message, so a JSONException while reading head leaves message null; any such exception is
     * swallowed and the partly filled object is returned.
     */
    public RegisterGetData parsonFromJson(JSONObject object) {
        RegisterGetData getData = new RegisterGetData();
        try {
            if (object.has("head")) {

                JSONObject head = object.getJSONObject("head");
                if (head.has("flag")) {
                    getData.setFlag(head.getString("flag"));
                }

            }
            if (object.has("message")) {
                getData.setMessage(object.getString("message"));
            }
        } catch (JSONException e) {

        }
        return getData;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
