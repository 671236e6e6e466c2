package com.torrato.aomeijia.model;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.torrato.aomeijia.AppContancts;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.io.Serializable;

/**
 * Base of every model: the server address of an act/op pair, the HTTP client, and the hand-over of
 * a request's outcome to the caller's callback (a null callback is skipped).
 */
public class BaseModel implements Serializable {

    public interface BaseModelIB {
        void StartOp();

        void successful(Object data);

        void failed(ResultsModel rm);
    }

    public interface BaseModelIB2 extends BaseModelIB {
        void onLoading(long total, long current, boolean isUploading);
    }

    public String buildGetUrl(String act, String op) {
        return AppContancts.getServerUrl() + "/Mobile/" + act + "/" + op;
    }

    /** The address with the query-string parameters of params on it. */
    public String buildGetUrl(String act, String op, RequestParams params) {
        return params.withQuery(buildGetUrl(act, op));
    }

    public HttpUtils genHttpUtils() {
        return new HttpUtils();
    }

    public void BIBStart(BaseModelIB bib) {
        if (bib != null) {
            bib.StartOp();
        }
    }

    public void BIBSucessful(BaseModelIB bib, Object data) {
        if (bib != null) {
            bib.successful(data);
        }
    }

    public void BIBFailed(BaseModelIB bib, ResultsModel rm) {
        if (bib != null) {
            bib.failed(rm);
        }
    }

    public void BIBOnLoading(BaseModelIB2 bib, long total, long current, boolean isUploading) {
        if (bib != null) {
            bib.onLoading(total, current, isUploading);
        }
    }

    public String toJson() {
        return ThtGosn.genGson().toJson(this);
    }

    public Object fromJson(String json) {
        return ThtGosn.genGson().fromJson(json, getClass());
    }
}
