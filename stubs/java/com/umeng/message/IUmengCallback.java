/*
 * Stand-in for the Umeng push SDK's enable/disable callback (com.umeng.message).
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
