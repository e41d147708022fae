/*
 * Holds a SIP username and password, and counts as blank when either field is blank.
 */
package com.welsanor.deltapathmobilecallsdk.core

data class SipAccount(val username: String = "", val password: String = "") {
    fun isBlank(): Boolean {
        return username.isBlank() || password.isBlank()
    }
}
