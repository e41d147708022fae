/*
 * Immutable value holding SIP user, SIP secret, token and domain strings.
 */
package com.welsanor.deltapathmobilesdk.core

data class CoreInfo(
    val sipUser: String,
    val sipSecret: String,
    val token: String,
    val domain: String
)
