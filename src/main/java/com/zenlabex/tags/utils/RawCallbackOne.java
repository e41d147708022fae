/*
 * Turns the outcome of an OkHttp call into ApiCallback events. A transport IOException passes
 * straight through. A non-2xx reply becomes HttpFailureException built from the ErrorData in its
 * body, matching postJson. A 2xx reply's body string goes to onSuccess unparsed.
 */
package com.zenlabex.tags.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 自定义Callback，将响应体字符串转发到{@link #callback
 * }中的onSuccess，将失败转发到其onFailure。
 */
final class RawCallbackOne {
    final ApiRequestHelper.ApiCallback callback;

    RawCallbackOne(ApiRequestHelper.ApiCallback callback) {
        this.callback = callback;
    }

    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    /**
     * The catch also covers exceptions thrown by callback.onSuccess, so a callback that throws is
     * then given onFailure as well.
     */
    public void onResponse(Call call, Response response) {
        try {
            String jsonAnswer = response.body().string();
            if (!response.isSuccessful()) {
                model.ErrorData sgrErrorData = ApiRequestHelper.gson.fromJson(jsonAnswer, model.ErrorData.class);
                if (sgrErrorData == null) {
                    sgrErrorData = ApiRequestHelper.gson.fromJson("{}", model.ErrorData.class);
                }
                throw new ApiRequestHelper.HttpFailureException(response.code(), sgrErrorData.getErrorCode(), sgrErrorData.getErrorDesc());
            }
            callback.onSuccess(jsonAnswer);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
