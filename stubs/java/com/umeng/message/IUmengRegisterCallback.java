/*
 * Stand-in for the Umeng push SDK's register callback (com.umeng.message).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
