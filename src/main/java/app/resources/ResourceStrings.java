/*
 * Table of integer string resource ids held as mutable public static fields, covering numbered
 * tutorial texts, a no-ads string and transaction description strings.
 */
package app.resources;

public abstract class ResourceStrings {
    /**
     * Tutorial texts are numbered within each stage, and within a stage the values are
     * consecutive, so text1 of first_tutorial is one below text2.
     */
    public static int fifth_time_text1 = 2132017658;
    public static int fifth_time_text2 = 2132017659;
    public static int fifth_time_text3 = 2132017660;
    public static int fifth_time_text4 = 2132017661;
    public static int first_tutorial_text1 = 2132017679;
    public static int first_tutorial_text2 = 2132017680;
    public static int first_tutorial_text3 = 2132017681;
    public static int first_tutorial_text4 = 2132017682;
    public static int first_tutorial_text5 = 2132017683;
    public static int forth_time_tutorial_text1 = 2132017715;
    public static int forth_time_tutorial_text2 = 2132017716;
    public static int forth_time_tutorial_text3 = 2132017717;
    public static int forth_time_tutorial_text4 = 2132017718;
    public static int forth_time_tutorial_text5 = 2132017719;
    public static int forth_tutorial_text1 = 2132017720;
    public static int forth_tutorial_text2 = 2132017721;
    public static int forth_tutorial_text3 = 2132017722;
    public static int forth_tutorial_text4 = 2132017723;
    /**
     * Naming breaks pattern here: forth_tutorial_text6 has no underscore before the number while
     * forth_tutorial_text_5 does, and forth_tutorial has no text5. text6 gets the lower value
     * because ids follow name order, not the number.
     */
    public static int forth_tutorial_text6 = 2132017724;
    public static int forth_tutorial_text_5 = 2132017725;
    public static int invite_friends_tutorial_text1 = 2132017923;
    public static int invite_friends_tutorial_text2 = 2132017924;
    public static int invite_friends_tutorial_text3 = 2132017925;
    public static int no_ads = 2132018171;
    public static int second_tutorial_text1 = 2132018684;
    public static int second_tutorial_text2 = 2132018685;
    public static int second_tutorial_text3 = 2132018686;
    public static int second_tutorial_text4 = 2132018687;
    public static int third_tutorial_text1 = 2132018798;
    public static int third_tutorial_text2 = 2132018799;
    public static int third_tutorial_text3 = 2132018800;
    public static int third_tutorial_text4 = 2132018801;
    /**
     * Transaction strings run in name order, but the values skip from transaction_donation to
     * transaction_referral, so they are not one contiguous block.
     */
    public static int transaction_ad_network_deposited = 2132018813;
    public static int transaction_ads_activation = 2132018814;
    /**
     * Four birthday donation variants with consecutive values, from the plain one to you_donated.
     */
    public static int transaction_birthday_donation = 2132018815;
    public static int transaction_birthday_donation_brand = 2132018816;
    public static int transaction_birthday_donation_paid_forward = 2132018817;
    public static int transaction_birthday_donation_you_donated = 2132018818;
    public static int transaction_deposit = 2132018819;
    public static int transaction_donation = 2132018820;
    public static int transaction_referral = 2132018832;
    public static int transaction_withdrawal = 2132018833;
}
