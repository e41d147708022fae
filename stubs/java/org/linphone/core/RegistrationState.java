/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the account
 * registration states.
 */
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed, Refreshing
}
