/*
 * Holds a table of named integer identifiers, one public static int field per drawable entry, with
 * no methods and no instance state. Callers read a field by name and pass the number on to
 * whatever lookup consumes it. The fields are listed in strictly ascending value order, so each
 * value appears once and a number maps back to a single name. Nothing in the class depends on call
 * order. The fields are initialized once, when the class is first initialized.
 */
package app.res;

/**
 * The class is abstract and declares only static fields, so it is never meant to be instantiated.
 * Access goes through the class name, as in DrawableRes.abc_btn_check_material. The implicit
 * default constructor still lets a subclass exist, but a subclass gains nothing beyond these
 * shared static fields.
 */
public abstract class DrawableRes {

    /**
     * None of these fields is final, so none is a compile-time constant. Each read fetches the
     * current value at run time instead of a copy inlined into the caller. Any code can assign a
     * new value, and every later reader sees it. They also cannot appear as case labels in a
     * switch statement, so callers have to compare them with if/else chains instead.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230766;
    public static int abc_action_bar_item_background_material = 2131230767;
    public static int abc_btn_borderless_material = 2131230768;
    public static int abc_btn_check_material = 2131230769;
    public static int abc_btn_check_material_anim = 2131230770;
    /**
     * Within this run the values rise by exactly one per field in listed order, from 2131230766 up
     * to 2131230844. That spacing is only how the numbers fall here, and no code shown depends on
     * it.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230771;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230772;
    public static int abc_btn_colored_material = 2131230773;
    public static int abc_btn_default_mtrl_shape = 2131230774;
    public static int abc_btn_radio_material = 2131230775;
    public static int abc_btn_radio_material_anim = 2131230776;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230777;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230778;
    /**
     * Values carry no meaning through their names. This field is 2131230779 only because of its
     * position, and the next field is 2131230780.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230779;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230780;
    public static int abc_cab_background_internal_bg = 2131230781;
    public static int abc_cab_background_top_material = 2131230782;
    public static int abc_cab_background_top_mtrl_alpha = 2131230783;
    public static int abc_control_background_material = 2131230784;
    public static int abc_dialog_material_background = 2131230785;
    public static int abc_edit_text_material = 2131230786;
    public static int abc_ic_ab_back_material = 2131230787;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230788;
    public static int abc_ic_clear_material = 2131230789;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230790;
    public static int abc_ic_go_search_api_material = 2131230791;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230793;
    public static int abc_ic_menu_overflow_material = 2131230794;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230796;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230797;
    public static int abc_ic_search_api_material = 2131230798;
    public static int abc_ic_voice_search_api_material = 2131230799;
    public static int abc_item_background_holo_dark = 2131230800;
    public static int abc_item_background_holo_light = 2131230801;
    public static int abc_list_divider_material = 2131230802;
    public static int abc_list_divider_mtrl_alpha = 2131230803;
    /**
     * Each value is used as a plain int. A caller that stores one in a smaller type would lose it:
     * 2131230804 does not fit in a short.
     */
    public static int abc_list_focused_holo = 2131230804;
    public static int abc_list_longpressed_holo = 2131230805;
    public static int abc_list_pressed_holo_dark = 2131230806;
    public static int abc_list_pressed_holo_light = 2131230807;
    public static int abc_list_selector_background_transition_holo_dark = 2131230808;
    public static int abc_list_selector_background_transition_holo_light = 2131230809;
    public static int abc_list_selector_disabled_holo_dark = 2131230810;
    public static int abc_list_selector_disabled_holo_light = 2131230811;
    public static int abc_list_selector_holo_dark = 2131230812;
    public static int abc_list_selector_holo_light = 2131230813;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230814;
    public static int abc_popup_background_mtrl_mult = 2131230815;
    public static int abc_ratingbar_indicator_material = 2131230816;
    public static int abc_ratingbar_material = 2131230817;
    public static int abc_ratingbar_small_material = 2131230818;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230819;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230820;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230821;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230822;
    public static int abc_scrubber_track_mtrl_alpha = 2131230823;
    public static int abc_seekbar_thumb_material = 2131230824;
    public static int abc_seekbar_tick_mark_material = 2131230825;
    public static int abc_seekbar_track_material = 2131230826;
    public static int abc_spinner_mtrl_am_alpha = 2131230827;
    public static int abc_spinner_textfield_background_material = 2131230828;
    public static int abc_star_black_48dp = 2131230829;
    public static int abc_star_half_black_48dp = 2131230830;
    public static int abc_switch_thumb_material = 2131230831;
    public static int abc_switch_track_mtrl_alpha = 2131230832;
    public static int abc_tab_indicator_material = 2131230833;
    public static int abc_tab_indicator_mtrl_alpha = 2131230834;
    public static int abc_text_cursor_material = 2131230835;
    public static int abc_text_select_handle_left_mtrl = 2131230836;
    public static int abc_text_select_handle_middle_mtrl = 2131230837;
    public static int abc_text_select_handle_right_mtrl = 2131230838;
    public static int abc_textfield_activated_mtrl_alpha = 2131230839;
    public static int abc_textfield_default_mtrl_alpha = 2131230840;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230841;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230842;
    public static int abc_textfield_search_material = 2131230843;
    /**
     * This field ends the consecutive run at 2131230844. The next field, avd_hide_password, is
     * 2131230861, so adding one to an identifier does not give the following field. Always name
     * the field you need.
     */
    public static int abc_vector_test = 2131230844;
    public static int avd_hide_password = 2131230861;
    public static int avd_show_password = 2131230862;
    /**
     * The checkbox and radio entries run from 2131230895 to 2131230902 with no skips, but they are
     * still separate fields. A checked and an unchecked pair are related only by name, not by any
     * rule in the code.
     */
    public static int btn_checkbox_checked_mtrl = 2131230895;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230896;
    public static int btn_checkbox_unchecked_mtrl = 2131230897;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230898;
    public static int btn_radio_off_mtrl = 2131230899;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230900;
    public static int btn_radio_on_mtrl = 2131230901;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230902;
    /**
     * The values jump again here, from 2131230902 to 2131230963. A range check such as id >=
     * abc_ab_share_pack_mtrl_alpha && id <= btn_radio_on_to_off_mtrl_animation would not cover
     * these entries.
     */
    public static int design_fab_background = 2131230963;
    public static int design_ic_visibility = 2131230964;
    public static int design_ic_visibility_off = 2131230965;
    public static int design_password_eye = 2131230966;
    public static int design_snackbar_background = 2131230967;
    /**
     * The steps between these fields are uneven: 2131231122, 2131231136, 2131231140, 2131231189.
     * Code that needs every value should list the fields explicitly rather than loop over a
     * numeric range.
     */
    public static int ic_arrow_back_black_24 = 2131231122;
    public static int ic_clear_black_24 = 2131231136;
    public static int ic_clock_black_24dp = 2131231140;
    public static int ic_keyboard_black_24dp = 2131231189;
    public static int ic_m3_chip_check = 2131231198;
    public static int ic_m3_chip_checked_circle = 2131231199;
    public static int ic_m3_chip_close = 2131231200;
    public static int ic_mtrl_checked_circle = 2131231208;
    public static int ic_mtrl_chip_checked_black = 2131231209;
    public static int ic_mtrl_chip_checked_circle = 2131231210;
    public static int ic_mtrl_chip_close_circle = 2131231211;
    public static int ic_search_black_24 = 2131231244;
    /**
     * The following group starts at 2131231830 and climbs by one per field up to 2131231840.
     */
    public static int m3_avd_hide_password = 2131231830;
    public static int m3_avd_show_password = 2131231831;
    public static int m3_bottom_sheet_drag_handle = 2131231832;
    public static int m3_password_eye = 2131231833;
    public static int m3_popupmenu_background_overlay = 2131231834;
    public static int m3_radiobutton_ripple = 2131231835;
    public static int m3_selection_control_ripple = 2131231836;
    public static int m3_tabs_background = 2131231837;
    public static int m3_tabs_line_indicator = 2131231838;
    public static int m3_tabs_rounded_line_indicator = 2131231839;
    public static int m3_tabs_transparent_background = 2131231840;
    /**
     * This entry is 2131231842, two above m3_tabs_transparent_background at 2131231840, which is
     * another place where consecutive fields are not consecutive numbers.
     */
    public static int material_cursor_drawable = 2131231842;
    public static int material_ic_calendar_black_24dp = 2131231843;
    public static int material_ic_clear_black_24dp = 2131231844;
    public static int material_ic_edit_black_24dp = 2131231845;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231846;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231847;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231848;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231849;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231850;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231851;
    /**
     * The longest unbroken run in the table starts here and goes from 2131231864 through
     * 2131231900 in listed order. Reordering the lines does not change any value, because each
     * number is written out literally.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231864;
    public static int mtrl_checkbox_button = 2131231865;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231866;
    public static int mtrl_checkbox_button_icon = 2131231867;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231868;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231869;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231870;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231871;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231872;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231873;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231874;
    public static int mtrl_dialog_background = 2131231875;
    public static int mtrl_dropdown_arrow = 2131231876;
    public static int mtrl_ic_arrow_drop_down = 2131231877;
    public static int mtrl_ic_arrow_drop_up = 2131231878;
    public static int mtrl_ic_cancel = 2131231879;
    public static int mtrl_ic_check_mark = 2131231880;
    public static int mtrl_ic_checkbox_checked = 2131231881;
    public static int mtrl_ic_checkbox_unchecked = 2131231882;
    public static int mtrl_ic_error = 2131231883;
    public static int mtrl_ic_indeterminate = 2131231884;
    public static int mtrl_navigation_bar_item_background = 2131231885;
    public static int mtrl_popupmenu_background = 2131231886;
    public static int mtrl_popupmenu_background_overlay = 2131231887;
    /**
     * Thumb states are ten separate fields, 2131231888 to 2131231897. Choosing among them means
     * selecting a field by name for each case. Picking one by an offset from mtrl_switch_thumb
     * happens to match today, but nothing enforces it.
     */
    public static int mtrl_switch_thumb = 2131231888;
    public static int mtrl_switch_thumb_checked = 2131231889;
    public static int mtrl_switch_thumb_checked_pressed = 2131231890;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231891;
    public static int mtrl_switch_thumb_pressed = 2131231892;
    public static int mtrl_switch_thumb_pressed_checked = 2131231893;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231894;
    public static int mtrl_switch_thumb_unchecked = 2131231895;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231896;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231897;
    public static int mtrl_switch_track = 2131231898;
    public static int mtrl_switch_track_decoration = 2131231899;
    public static int mtrl_tabs_default_indicator = 2131231900;
    /**
     * The values skip from 2131231900 to 2131231904 here, and ascending order still holds for
     * every field below.
     */
    public static int navigation_empty_icon = 2131231904;
    public static int notification_action_background = 2131231907;
    public static int notification_bg = 2131231908;
    public static int notification_bg_low = 2131231909;
    public static int notification_bg_low_normal = 2131231910;
    public static int notification_bg_low_pressed = 2131231911;
    public static int notification_bg_normal = 2131231912;
    public static int notification_bg_normal_pressed = 2131231913;
    public static int notification_icon_background = 2131231914;
    /**
     * The values step from 2131231914 to 2131231916 here. Lookups that match on an exact value are
     * unaffected by such skips.
     */
    public static int notification_template_icon_bg = 2131231916;
    public static int notification_template_icon_low_bg = 2131231917;
    public static int notification_tile_bg = 2131231918;
    public static int notify_panel_notification_icon_bg = 2131231919;
    /**
     * The table jumps again to 2131232031.
     */
    public static int test_level_drawable = 2131232031;
    public static int tooltip_frame_dark = 2131232037;
    /**
     * This is the largest value, 2131232038. It is well below Integer.MAX_VALUE (2147483647), so
     * every value in the table is positive and fits in an int without overflow. Sorting the values
     * gives the same order as the fields are listed.
     */
    public static int tooltip_frame_light = 2131232038;

}
