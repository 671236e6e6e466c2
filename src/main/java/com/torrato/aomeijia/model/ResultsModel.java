package com.torrato.aomeijia.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's reply {"state": int, "datas": ..., "msg": text}; state 1 is success.
 */
public class ResultsModel {
    private int state;
    private JsonElement datas;
    private String msg;

    public ResultsModel(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    /** A reply that is not a JSON object becomes a failure with state -998. */
    public static ResultsModel getInstanseFromStr(String str) {
        try {
            JsonObject o = new JsonParser().parse(str).getAsJsonObject();
            JsonElement msg = o.get("msg");
            ResultsModel rm = new ResultsModel(o.get("state").getAsInt(),
                    msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            rm.datas = o.get("datas");
            return rm;
        } catch (RuntimeException e) {
            return new ResultsModel(-998, "数据格式错误");
        }
    }

    public Integer getState() {
        return state;
    }

    /** The JSON text of datas, or the text itself when datas is a string (null when there is none). */
    public String getJsonDatas() {
        return datas == null || datas.isJsonNull() ? null
                : datas.isJsonPrimitive() && datas.getAsJsonPrimitive().isString() ? datas.getAsString() : datas.toString();
    }

    /** datas as plain text: a string or number without quotes, anything else as JSON. */
    public String getStringDatas() {
        if (datas == null || datas.isJsonNull()) {
            return "";
        }
        return datas.isJsonPrimitive() ? datas.getAsString() : datas.toString();
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResultsModel{state=" + state + ", msg=" + msg + ", datas=" + datas + "}";
    }
}
