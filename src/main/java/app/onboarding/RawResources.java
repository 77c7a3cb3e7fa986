/*
 * Two public static int values, 2131951616 and 2131951619, neither of them final.
 */
package app.onboarding;

public abstract class RawResources {
	public static int eye_of_the_tiger = 2131951616;
	public static int onboardingcompletedforestvideo = 2131951619;
}
