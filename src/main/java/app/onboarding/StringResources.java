/*
 * Holds public static int values named after sign-up and welcome text, read through the class
 * name; none is final and the values rise from 2132017227 to 2132018973.
 */
package app.onboarding;

public abstract class StringResources {
	public static int already_have_an_account = 2132017227;
	public static int and_planet = 2132017230;
	public static int coming_your_way = 2132017354;
	/**
	 * contactus here differs in case from IdResources.contactUs and holds another value, so the
	 * two are not interchangeable.
	 */
	public static int contactus = 2132017407;
	public static int continue_with_email = 2132017417;
	public static int continue_with_google = 2132017418;
	public static int discover_inspiring_creators = 2132017507;
	public static int engage_with_brands = 2132017545;
	public static int express_yourself = 2132017640;
	public static int have_power = 2132017770;
	public static int introduce_yourself = 2132017916;
	public static int judgement_free = 2132017934;
	public static int last_name_write = 2132017937;
	/**
	 * Shares its name with DrawableResources.mobile_number but not its value; an unqualified
	 * mobile_number is ambiguous when both classes are statically imported.
	 */
	public static int mobile_number = 2132018076;
	public static int nearly_there = 2132018161;
	public static int personalise_your_experience = 2132018275;
	public static int phone_verification_message = 2132018542;
	public static int pick_a_username = 2132018545;
	public static int positive_vibes = 2132018572;
	public static int share_the_love = 2132018714;
	public static int sign_in = 2132018721;
	public static int sign_up = 2132018722;
	public static int sign_up_with_email = 2132018727;
	public static int support_people = 2132018772;
	public static int to_change_the_world = 2132018803;
	public static int welcome_aboard = 2132018938;
	public static int who_support_a_better_world = 2132018944;
	public static int woo_hoo = 2132018948;
	public static int youre_in = 2132018973;
}
