/*
 * Declares a stateless class whose public constructor does nothing.
 */
package app.officehours;

public class EmptyStub {

	public EmptyStub() {
	}

}
