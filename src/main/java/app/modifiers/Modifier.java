/*
 * Lists twelve constants named after Java modifier keywords, with no fields or behaviour.
 */
package app.modifiers;

public enum Modifier {
	PUBLIC,
	PROTECTED,
	PRIVATE,
	ABSTRACT,
	DEFAULT,
	STATIC,
	FINAL,
	TRANSIENT,
	VOLATILE,
	SYNCHRONIZED,
	NATIVE,
	STRICTFP;

	private Modifier() {
	}
}
