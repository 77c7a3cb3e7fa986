/*
 * Six public static int values under fade and zoom names; none is final, so an assignment anywhere
 * changes what every later reader gets.
 */
package app.onboarding;

public abstract class AnimationResources {
	public static int fade_in = 2130771996;
	public static int fade_out = 2130771998;
	public static int zoom_in = 2130772031;
	public static int zoom_in_extra = 2130772032;
	public static int zoom_in_sign_up = 2130772033;
	public static int zoom_in_sign_up_final_step = 2130772034;
}
