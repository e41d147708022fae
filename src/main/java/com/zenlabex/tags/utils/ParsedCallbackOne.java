/*
 * Adapts a String callback into a typed one. The body is mapped through parseResponse, so a null
 * body reaches the wrapped onSuccess as null. An exception thrown by the wrapped onSuccess is also
 * caught and sent to its onFailure.
 */
package com.zenlabex.tags.utils;

/**
 * 自定义Callback，将解析后的结果转发到{@link #callback
 * }中的onSuccess，将失败转发到其onFailure。
 */
final class ParsedCallbackOne implements ApiRequestHelper.ApiCallback<String> {
    final Class responseClass;
    final ApiRequestHelper.ApiCallback callback;

    ParsedCallbackOne(Class responseClass, ApiRequestHelper.ApiCallback callback) {
        this.responseClass = responseClass;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String jsonAnswer) {
        try {
            Object result = ApiRequestHelper.parseResponse(jsonAnswer, responseClass);
            callback.onSuccess(result);
        } catch (Exception e) {
            // The string form is computed but not used; only the exception itself reaches the
            // wrapped onFailure.
            e.toString();
            callback.onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFailure(e);
    }
}
