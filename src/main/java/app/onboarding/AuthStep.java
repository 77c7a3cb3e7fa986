/*
 * Three lowercase constants with ordinals 0 to 2 in order login, signup, finish.
 */
package app.onboarding;

public enum AuthStep {
	login,
	signup,
	finish
}
