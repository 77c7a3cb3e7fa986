/*
 * Holds public static int values named after images, gradients, shapes and animations, read
 * through the class name because the abstract class cannot be created with new. None is final, and
 * the values rise down the list from 2131230855 to 2131232069, a span that overlaps no other class
 * here.
 */
package app.onboarding;

public abstract class DrawableResources {
	public static int arch = 2131230855;
	public static int birthday_icon_lottie = 2131230885;
	public static int carousel_1a = 2131230910;
	public static int check_box_container_with_stroke = 2131230911;
	public static int eight_logo = 2131230974;
	public static int experience = 2131231070;
	public static int first_rectangle = 2131231077;
	/**
	 * Each rectangle has separate step_four and step_five variants, each with its own value.
	 */
	public static int first_rectangle_step_five = 2131231078;
	public static int first_rectangle_step_four = 2131231079;
	public static int first_screen_intro_gradient = 2131231080;
	public static int fourth_page = 2131231081;
	public static int fourth_screen_intro_gradient = 2131231082;
	public static int google = 2131231091;
	public static int ic___fill = 2131231109;
	public static int ic_ellipsis_yellow_onboarding = 2131231173;
	public static int lock_icon = 2131231823;
	public static int mail_lottie_image = 2131231841;
	/**
	 * Same name as StringResources.mobile_number but a different value (2131231862 versus
	 * 2132018076), so qualify it with the class name.
	 */
	public static int mobile_number = 2131231862;
	public static int name_icon_lottie = 2131231903;
	public static int oval_bottom = 2131231929;
	public static int oval_top = 2131231930;
	public static int page_five = 2131231931;
	public static int rectangle_one_step_two = 2131231961;
	public static int rectangle_step_two_one = 2131231962;
	public static int second_page = 2131231972;
	public static int second_rectangle = 2131231973;
	public static int second_rectangle_step_five = 2131231974;
	public static int second_rectangle_step_four = 2131231975;
	public static int second_screen_intro_gradient = 2131231976;
	public static int sign_up_1 = 2131231990;
	public static int square_pill_light_blue_border_transparent_button = 2131232021;
	public static int square_pill_white_border_transparent_button = 2131232025;
	/**
	 * Names mix step3_ with step_1_ and step_2_; match the spelling exactly when referring to
	 * them.
	 */
	public static int step3_completed = 2131232026;
	public static int step_1_completed = 2131232027;
	public static int step_2_completed = 2131232028;
	public static int third_screen_intro_gradient = 2131232032;
	public static int tick_to_eight_animation = 2131232034;
	public static int tick_view_to_smiley_animation = 2131232035;
	public static int weare8_logo = 2131232069;
}
