/*
 * Handles results the same way as ParsedCallbackOne. A parse error, or an exception thrown by the
 * wrapped onSuccess, is sent to the wrapped onFailure.
 */
package com.zenlabex.tags.utils;

final class ParsedCallbackTwo implements ApiRequestHelper.ApiCallback<String> {
    final Class responseClass;
    final ApiRequestHelper.ApiCallback callback;

    ParsedCallbackTwo(Class responseClass, ApiRequestHelper.ApiCallback callback) {
        this.responseClass = responseClass;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String jsonAnswer) {
        try {
            // Empty or non-JSON bodies throw from parseResponse here and are routed to onFailure
            // rather than onSuccess.
            Object result = ApiRequestHelper.parseResponse(jsonAnswer, responseClass);
            callback.onSuccess(result);
        } catch (Exception e) {
            e.toString();
            callback.onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFailure(e);
    }
}
