/*
 * Holds public static int values, none final, named after screens, pickers, bottom sheets and
 * popups and read through the class name; values rise from 2131558459 to 2131558894.
 */
package app.onboarding;

public abstract class LayoutResources {
	public static int all_phone_countries_layout = 2131558459;
	public static int custom_tab_intro_unselected = 2131558544;
	public static int first_screen_yellow_intro_layout = 2131558607;
	public static int fragment_initial_auth_screen = 2131558646;
	public static int fragment_login_page = 2131558649;
	public static int fragment_login_password = 2131558650;
	public static int fragment_reset_new_password_view = 2131558660;
	public static int fragment_reset_password_check_email_view = 2131558661;
	public static int fragment_reset_password_email_view = 2131558662;
	public static int fragment_reset_success = 2131558663;
	public static int fragment_sign_up_final_step = 2131558666;
	/**
	 * The fragment_ names and the plain sign_up_ names are separate sets:
	 * fragment_sign_up_first_last_name and sign_up_first_lastname, or
	 * fragment_sign_up_phone_number and sign_up_phone_number, hold different values.
	 */
	public static int fragment_sign_up_first_last_name = 2131558667;
	public static int fragment_sign_up_phone_number = 2131558668;
	public static int intermediate_sign_up_screen = 2131558758;
	public static int onboarding_activity = 2131558857;
	public static int popup_container_layout = 2131558860;
	public static int sign_up_birthday = 2131558885;
	/**
	 * sign_up_birthday_picker sits one above sign_up_birthday (2131558886 versus 2131558885) but
	 * is an entry of its own.
	 */
	public static int sign_up_birthday_picker = 2131558886;
	public static int sign_up_email_password = 2131558890;
	public static int sign_up_first_lastname = 2131558891;
	public static int sign_up_gender_bottom_sheet = 2131558892;
	public static int sign_up_phone_number = 2131558893;
	public static int sign_up_verification_code = 2131558894;
}
