/*
 * Holds one quiz question as parsed from server JSON and sends the two requests of the
 * MemberQuestion controller. Each request method builds its URL with buildGetUrl, calls BIBStart
 * on the caller's callback, posts form fields through genHttpUtils, then parses the reply with
 * ResultsModel.getInstanseFromStr. State 1 sends the JSON data, deserialized by ThtGosn into a new
 * QuestionsModel, to BIBSucessful. Any other state hands the parsed ResultsModel to BIBFailed. The
 * instance a method is called on is not filled in, so callers must read the object passed to the
 * callback.
 */
package com.torrato.aomeijia.model.aimeijianew;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class QuestionsModel extends BaseModel {
    private static final String TAG = "QuestionsModel";
    public int question_id = 0;//问题编号
    public String question_content = "";//问题内容
    public String question_image = "";//问题图片
    public int sort = 0;//排序
    public int question_type = 0;//问题类型
    public int question_state = 0;//问题状态
    public int start_time = 0;//开始时间
    public int end_time = 0;//结束时间
    public int addtime = 0;//添加时间
    public int update_time = 0;//修改时间
    public String question_video_url = "";//视频地址
    /**
     * Answer options for the question. Unlike the fields above it has no initializer, so it stays
     * null unless the JSON supplies it.
     */
    public ArrayList<QuestionsAnswerModel> answer;
    /**
     * Nested question of this same type, so a reply object can carry a question inside it.
     */
    public QuestionsModel question;//问题
    public int question_originalid;
    public int is_right_key;//是否回答正确
    public String prompt_text;//提示文字
    public String prompt_image;//提示图片

    /**
     * 答题
     */
    public void answer_question(String key, int question_id, int qa_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberQuestion", "answer_question");
        // A null bib is only logged. The request is still sent, and BIBStart and the callbacks
        // still receive the null.
        if (bib == null) {
            LogUtils.e("TTError", "answer_question 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Ids travel as decimal strings; for example, question_id 12 is posted as "12".
        params.addBodyParameter("question_id", String.valueOf(question_id));
        params.addBodyParameter("qa_id", String.valueOf(qa_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 counts as success. Every other state, including a well-formed error
                // reply, goes to BIBFailed with the server's ResultsModel.
                if (rm.getState() == 1) {
                    QuestionsModel questionsModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<QuestionsModel>() {
                    }.getType());
                    QuestionsModel.this.BIBSucessful(bib, questionsModel);
                } else {
                    QuestionsModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure, whatever error and msg contain, is reported as the fixed
                // code -999 with the network-timeout message.
                QuestionsModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /***
     * 推荐的题库
     */
    public void question_recommend(String key, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberQuestion", "question_recommend");
        if (bib == null) {
            LogUtils.e("TTError", "question_recommend 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The whole raw reply is logged at debug level before parsing.
                    Log.d(TAG, "onSuccess: ----------->" + resultInfo.result);
                    // Parses into the same type as answer_question, using the class literal
                    // instead of a TypeToken; the result is a single object, not a list.
                    QuestionsModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), QuestionsModel.class);
                    QuestionsModel.this.BIBSucessful(bib, modelList);
                } else {
                    QuestionsModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                QuestionsModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

}
