/*
 * Declares an empty package-private abstract class that has no members.
 */
package com.xiaomi.mipush.sdk;

abstract class PushTypeSwitchMap {
}
