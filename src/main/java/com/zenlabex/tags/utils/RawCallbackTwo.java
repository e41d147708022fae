/*
 * Behaves like RawCallbackOne. IOExceptions and non-2xx replies go to the wrapped onFailure, the
 * latter as HttpFailureException, and a successful body string goes to its onSuccess.
 */
package com.zenlabex.tags.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class RawCallbackTwo {
    final ApiRequestHelper.ApiCallback callback;

    RawCallbackTwo(ApiRequestHelper.ApiCallback callback) {
        this.callback = callback;
    }

    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    public void onResponse(Call call, Response response) {
        try {
            String jsonAnswer = response.body().string();
            if (!response.isSuccessful()) {
                // An empty error body parses to null, so the "{}" fallback keeps getErrorCode and
                // getErrorDesc from being called on null.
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
