/*
 * Holds a long list of public static int values, none final, named after navigation actions,
 * destinations and the views of the login, sign-up and password-reset screens. Other code reads
 * them through the class name, since the abstract class cannot be created with new. Values rise
 * down the list from 2131361936 to 2131364111 and no two are equal, so each name picks out exactly
 * one value.
 */
package app.onboarding;

public abstract class IdResources {
	/**
	 * Fields named action_A_to_B pair two names that are also fields here; for example,
	 * action_initialAuthScreen_to_loginEmail links initialAuthScreen and loginEmail, so keep both
	 * ends in step when renaming either.
	 */
	public static int action_initialAuthScreen_to_loginEmail = 2131361936;
	public static int action_initialAuthScreen_to_signUpFirstLastName = 2131361937;
	/**
	 * The login chain by name runs from loginEmail to loginPassword, and both of them can branch
	 * to resetPasswordEmailView.
	 */
	public static int action_loginEmail_to_loginPassword = 2131361939;
	public static int action_loginEmail_to_resetPasswordEmailView = 2131361940;
	public static int action_loginPassword_to_resetPasswordEmailView = 2131361941;
	/**
	 * Reset names form a loop, resetPasswordEmailView to resetPasswordCheckEmailView to
	 * resetNewPasswordView to resetSuccess, and each of these four has an action back to
	 * loginEmail.
	 */
	public static int action_resetNewPasswordView_to_loginEmail = 2131361963;
	public static int action_resetNewPasswordView_to_resetSuccess = 2131361964;
	public static int action_resetPasswordCheckEmailView_to_loginEmail = 2131361965;
	public static int action_resetPasswordCheckEmailView_to_resetNewPasswordView = 2131361966;
	public static int action_resetPasswordEmailView_to_loginEmail = 2131361967;
	/**
	 * resetPasswordEmailView also has a route back to loginPassword, not only to loginEmail.
	 */
	public static int action_resetPasswordEmailView_to_loginPassword = 2131361968;
	public static int action_resetPasswordEmailView_to_resetPasswordCheckEmailView = 2131361969;
	public static int action_resetSuccess_to_loginEmail = 2131361970;
	/**
	 * Sign-up names chain signUpFirstLastName, signUpEmail, signUpMobileNumber,
	 * signUpVerificationCode, signUpBirthday, signUpFinalStep; the birthday action sits first here
	 * because the list runs by rising value, not by step.
	 */
	public static int action_signUpBirthday_to_signUpFinalStep = 2131361983;
	public static int action_signUpEmail_to_signUpMobileNumber = 2131361984;
	public static int action_signUpFirstLastName_to_signUpEmail = 2131361985;
	/**
	 * A second action leaves signUpFirstLastName straight for signUpMobileNumber, skipping
	 * signUpEmail, so two paths reach the mobile number step.
	 */
	public static int action_signUpFirstLastName_to_signUpMobileNumber = 2131361986;
	public static int action_signUpMobileNumber_to_signUpVerificationCode = 2131361987;
	public static int action_signUpVerificationCode_to_signUpBirthday = 2131361988;
	/**
	 * From here on no name carries the action_ prefix; the rest are view, container and
	 * destination handles.
	 */
	public static int afterYellow = 2131362021;
	public static int alreadyExists = 2131362033;
	public static int animation_container_of_gender = 2131362041;
	public static int arrow = 2131362062;
	/**
	 * The australia fields and the uk fields near the end come as triples with uneven spelling:
	 * australiaName pairs with ukCountryName rather than a ukName, and the three values here run
	 * 2131362079 to 2131362081.
	 */
	public static int australiaName = 2131362079;
	public static int australiaPick = 2131362080;
	public static int australia_option = 2131362081;
	public static int back_login = 2131362122;
	public static int background_black = 2131362125;
	public static int background_container = 2131362126;
	public static int backtologin = 2131362127;
	public static int bigImageEight = 2131362143;
	public static int bigImageEightSpace = 2131362144;
	public static int bigger_text = 2131362145;
	public static int birthdayPickerComponent = 2131362151;
	public static int birthdayTitleSubtitleComponent = 2131362152;
	/**
	 * birthday_box1 to birthday_box3 take consecutive values 2131362154 to 2131362156, with
	 * birthday_container following at 2131362157.
	 */
	public static int birthday_box1 = 2131362154;
	public static int birthday_box2 = 2131362155;
	public static int birthday_box3 = 2131362156;
	public static int birthday_container = 2131362157;
	public static int bottom_layout = 2131362178;
	public static int box_white_firstname = 2131362194;
	public static int box_white_lastname = 2131362195;
	public static int box_white_username = 2131362197;
	public static int btn_edit_fullname = 2131362214;
	public static int btn_save = 2131362224;
	public static int buttons = 2131362237;
	public static int check_your_inbox = 2131362293;
	public static int check_your_inbox_hint = 2131362294;
	public static int chooseButton = 2131362303;
	public static int circles = 2131362307;
	public static int closeButton = 2131362314;
	/**
	 * code0 to code3 hold consecutive values 2131362317 to 2131362320, but the fields are not
	 * final and zero, one, two and three show no such pattern (one is 2131363362, zero
	 * 2131364111), so look each up by name instead of adding an index to code0.
	 */
	public static int code0 = 2131362317;
	public static int code1 = 2131362318;
	public static int code2 = 2131362319;
	public static int code3 = 2131362320;
	public static int code_hint = 2131362324;
	public static int code_inserted = 2131362325;
	public static int contactUs = 2131362495;
	public static int contactUsBtn = 2131362496;
	public static int contactUsHolder = 2131362497;
	public static int container_day = 2131362515;
	public static int container_month = 2131362518;
	public static int container_years = 2131362522;
	public static int containterScreen = 2131362524;
	public static int continuePadding = 2131362538;
	public static int continue_btn_container = 2131362540;
	public static int continue_button_component = 2131362541;
	public static int country_code_btn = 2131362554;
	public static int country_code_prefix = 2131362555;
	public static int days = 2131362579;
	/**
	 * deepLink and deepLink2 are separate values, 2131362586 and 2131362587; the suffix does not
	 * make one an alias of the other.
	 */
	public static int deepLink = 2131362586;
	public static int deepLink2 = 2131362587;
	public static int default_countries = 2131362589;
	public static int done = 2131362636;
	public static int drop_down_icon = 2131362650;
	public static int editTextEmailComponent = 2131362673;
	public static int editTextFirstNameComponent = 2131362674;
	public static int editTextLastNameComponent = 2131362675;
	public static int editTextPasswordComponent = 2131362676;
	public static int editTextPhoneNumberComponent = 2131362677;
	public static int editTextUsernameComponent = 2131362679;
	public static int edit_lastName = 2131362690;
	public static int edit_text_first_name = 2131362695;
	public static int edit_text_username = 2131362697;
	public static int eight = 2131362708;
	public static int eightNumberLogo = 2131362710;
	public static int eightSmall = 2131362711;
	public static int end = 2131362744;
	public static int enter_code = 2131362749;
	public static int errorText = 2131362756;
	public static int error_message_code = 2131362762;
	public static int error_message_firstname = 2131362763;
	public static int error_message_lastname = 2131362764;
	/**
	 * The gender choices are four separate fields: female_option here, and male_option,
	 * non_binary_option and rather_not_say_option further down.
	 */
	public static int female_option = 2131362853;
	public static int firstNamePadding = 2131362871;
	/**
	 * Four forgot-password handles with near-identical names hold four different values,
	 * 2131362906 to 2131362909, so picking the wrong one targets a different entry.
	 */
	public static int forgotPasswordText = 2131362906;
	public static int forgotPasswordText_password = 2131362907;
	public static int forgotPasswordTv_login = 2131362908;
	public static int forgotPasswordTv_pass = 2131362909;
	public static int genderTitleSubtitleComponent = 2131362943;
	public static int generate_username_btn = 2131362948;
	public static int generate_username_icon = 2131362949;
	public static int generate_username_text = 2131362950;
	public static int get_in_touch_btn = 2131362954;
	public static int get_in_touch_container = 2131362955;
	public static int goBack = 2131362964;
	public static int go_to_logIn = 2131362966;
	public static int googleAuthBtn = 2131362968;
	public static int gray_line = 2131362973;
	public static int hiddenVIew = 2131363003;
	public static int imageScreen = 2131363035;
	public static int imageView2 = 2131363037;
	public static int imageView2Container = 2131363038;
	public static int image_of_intermediate = 2131363042;
	public static int infoFirstScreen = 2131363061;
	/**
	 * Destination names used by the action_ fields: initialAuthScreen here, then loginEmail and
	 * loginPassword, the reset names and the signUp names further down.
	 */
	public static int initialAuthScreen = 2131363064;
	public static int lastName = 2131363095;
	public static int layout = 2131363098;
	public static int linear_title_container = 2131363120;
	public static int loader = 2131363152;
	public static int log_in_v = 2131363155;
	public static int loginEmail = 2131363156;
	public static int loginPassword = 2131363157;
	public static int login_mail_continue_btn = 2131363158;
	public static int male_option = 2131363175;
	public static int merger = 2131363211;
	public static int months = 2131363228;
	public static int nameScreen = 2131363269;
	public static int name_continue_btn = 2131363270;
	/**
	 * nav_host_onboarding (2131363284) and onboarding_nav_host (2131363361) are different values
	 * despite sharing their words, so one cannot stand in for the other.
	 */
	public static int nav_host_onboarding = 2131363284;
	public static int nestScroll = 2131363303;
	public static int nestScroll2 = 2131363304;
	public static int non_binary_option = 2131363332;
	public static int onboarding_container = 2131363360;
	public static int onboarding_nav_host = 2131363361;
	/**
	 * one, three, two and zero are placed by value, not by count, and the gaps between them are
	 * uneven (2131363362, 2131363912, 2131363980, 2131364111).
	 */
	public static int one = 2131363362;
	public static int otp_component = 2131363391;
	public static int paddingResetCode = 2131363398;
	public static int parent = 2131363404;
	public static int parent_layout = 2131363407;
	public static int password_login_continue_btn = 2131363417;
	public static int password_subtext = 2131363418;
	public static int personalise_emailtext_reset = 2131363464;
	public static int personalise_passwordtext = 2131363465;
	public static int phone_countries_view = 2131363468;
	public static int phone_error_tv = 2131363469;
	public static int phone_number_et = 2131363471;
	public static int phone_number_layout = 2131363472;
	public static int phone_number_text = 2131363473;
	public static int popUp = 2131363491;
	public static int popUpContainer = 2131363493;
	public static int question_email_login = 2131363540;
	public static int question_remail_login = 2131363541;
	public static int rather_not_say_option = 2131363544;
	public static int resend = 2131363587;
	public static int resetNewPasswordView = 2131363590;
	public static int resetPadding = 2131363591;
	public static int resetPasswordCheckEmailView = 2131363592;
	public static int resetPasswordEmailView = 2131363593;
	public static int resetSuccess = 2131363594;
	public static int reset_continue_btn = 2131363595;
	public static int reset_mail_continue_btn = 2131363596;
	public static int searchBarCountries = 2131363637;
	public static int send_code_btn = 2131363681;
	public static int send_code_btn_instructions = 2131363682;
	public static int set_password = 2131363685;
	public static int shade_oval_bottom = 2131363702;
	public static int shade_oval_top = 2131363703;
	public static int shades = 2131363704;
	/**
	 * shadow_day, shadow_month and shadow_years parallel container_day, container_month and
	 * container_years and also days, months and years: three sets of three separate values.
	 */
	public static int shadow_day = 2131363705;
	public static int shadow_month = 2131363706;
	public static int shadow_years = 2131363707;
	/**
	 * The six signUp destination names hold adjoining values 2131363732 to 2131363737, with
	 * sign_up_button right after at 2131363738.
	 */
	public static int signUpBirthday = 2131363732;
	public static int signUpEmail = 2131363733;
	public static int signUpFinalStep = 2131363734;
	public static int signUpFirstLastName = 2131363735;
	public static int signUpMobileNumber = 2131363736;
	public static int signUpVerificationCode = 2131363737;
	public static int sign_up_button = 2131363738;
	public static int small_text = 2131363748;
	public static int small_text_1 = 2131363749;
	public static int small_text_2 = 2131363750;
	public static int spacer = 2131363771;
	public static int start = 2131363787;
	public static int tell_us = 2131363854;
	public static int termsAndConditionsLink = 2131363855;
	public static int termsTv = 2131363856;
	public static int terms_and_privacy_container = 2131363857;
	public static int tex1 = 2131363859;
	public static int tex2 = 2131363860;
	public static int tex3 = 2131363861;
	public static int text_title_first_name = 2131363889;
	public static int text_title_lastname = 2131363890;
	public static int text_title_username = 2131363891;
	public static int texts = 2131363905;
	public static int three = 2131363912;
	public static int tickViewToSmiley = 2131363917;
	public static int title = 2131363921;
	public static int titleSubtitleComponent = 2131363923;
	public static int top_layout = 2131363944;
	public static int top_message = 2131363945;
	public static int top_message_body = 2131363946;
	public static int two = 2131363980;
	public static int ukCountryName = 2131363984;
	public static int ukPick = 2131363985;
	public static int uk_option = 2131363986;
	public static int upBar = 2131363998;
	public static int uploadContainer = 2131364004;
	public static int userName = 2131364022;
	public static int username_error_message = 2131364031;
	public static int videoPlaying = 2131364052;
	public static int weare8Tv = 2131364077;
	public static int years = 2131364105;
	public static int yellow_container = 2131364108;
	public static int yellowfirst = 2131364109;
	/**
	 * zero closes the list with the highest value, 2131364111.
	 */
	public static int zero = 2131364111;
}
