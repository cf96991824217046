/*
 * Groups int constants into seven nested holder classes, each a flat table of public static final
 * fields with literal values and no methods, so nothing runs and no state changes at run time.
 * Callers read a field by its qualified name, such as Resources2.Ids.btn_buy, and get its number;
 * no code here maps a number back to a name. Every initializer is a constant expression, so javac
 * copies the value into each class that reads it, and editing a number here only reaches callers
 * that are recompiled. Within each table, names and values both ascend, and the seven value ranges
 * do not overlap.
 */
package com.a.a;

/**
 * Only the nested classes carry data; the outer class declares no fields or methods of its own and
 * serves as the common qualifier in names such as Resources2.Strings.yes.
 */
public final class Resources2 {
	/**
	 * Holds the Ids table, which runs from 2131230723 to 2131230919. Its names sort in ASCII
	 * order, so the two entries that begin with capitals come before every lowercase one. Because
	 * names and values rise together, a number can be traced to its name by position. For example,
	 * 2131230800 falls between icon_group at 2131230797 and info at 2131230801, and the field with
	 * exactly that value is image. A number that falls in a gap, such as 2131230725, matches no
	 * field in this table.
	 */
	public static final class Ids {
		/**
		 * The first value in this table sits three above 2131230720, and the next field is only
		 * one higher. No field here holds 2131230720 through 2131230722, or the three values that
		 * come after 2131230724.
		 */
		public static final int IntroCoverImageView = 2131230723;
		public static final int IntroSurfaceView = 2131230724;
		public static final int action0 = 2131230728;
		public static final int action_bar = 2131230729;
		public static final int action_bar_activity_content = 2131230730;
		public static final int action_bar_container = 2131230731;
		public static final int action_bar_root = 2131230732;
		public static final int action_bar_spinner = 2131230733;
		public static final int action_bar_subtitle = 2131230734;
		public static final int action_bar_title = 2131230735;
		public static final int action_container = 2131230736;
		public static final int action_context_bar = 2131230737;
		public static final int action_divider = 2131230738;
		public static final int action_image = 2131230739;
		public static final int action_menu_divider = 2131230740;
		public static final int action_menu_presenter = 2131230741;
		public static final int action_mode_bar = 2131230742;
		public static final int action_mode_bar_stub = 2131230743;
		public static final int action_mode_close_button = 2131230744;
		public static final int action_text = 2131230745;
		public static final int actions = 2131230746;
		public static final int activity_chooser_view_content = 2131230747;
		public static final int add = 2131230748;
		public static final int alertTitle = 2131230751;
		public static final int async = 2131230754;
		public static final int blocking = 2131230757;
		public static final int bottom = 2131230758;
		public static final int bottom_menu = 2131230759;
		/**
		 * btn_buy and btn_restore are adjacent in both name and value (2131230760 and 2131230761).
		 * Code that tests for either one can compare the value against both constants in a switch,
		 * because each is a compile-time constant that javac accepts as a case label.
		 */
		public static final int btn_buy = 2131230760;
		public static final int btn_restore = 2131230761;
		public static final int buttonPanel = 2131230762;
		public static final int cancel_action = 2131230763;
		public static final int checkbox = 2131230767;
		public static final int chronometer = 2131230768;
		public static final int contentPanel = 2131230772;
		public static final int custom = 2131230773;
		public static final int customPanel = 2131230774;
		public static final int decor_content_parent = 2131230776;
		public static final int default_activity_button = 2131230777;
		public static final int edit_query = 2131230779;
		public static final int end = 2131230780;
		public static final int end_padder = 2131230781;
		public static final int expand_activities_button = 2131230782;
		public static final int expanded_menu = 2131230783;
		public static final int flipview = 2131230787;
		public static final int forever = 2131230788;
		public static final int frame = 2131230789;
		public static final int frame_bg = 2131230790;
		public static final int frame_cpc_bottom = 2131230791;
		public static final int home = 2131230794;
		public static final int icon = 2131230796;
		public static final int icon_group = 2131230797;
		public static final int image = 2131230800;
		public static final int info = 2131230801;
		public static final int italic = 2131230802;
		public static final int item_badge = 2131230803;
		public static final int item_image = 2131230804;
		public static final int item_label = 2131230805;
		public static final int item_layout = 2131230806;
		public static final int layout_menu_playground = 2131230807;
		public static final int layout_menu_recommend = 2131230808;
		public static final int left = 2131230809;
		public static final int line1 = 2131230811;
		public static final int line3 = 2131230812;
		public static final int listMode = 2131230813;
		public static final int list_item = 2131230814;
		public static final int media_actions = 2131230815;
		public static final int menu_badge = 2131230816;
		public static final int menu_badge_text = 2131230817;
		/**
		 * menu_item1 through menu_item6 hold six consecutive values, 2131230818 to 2131230823.
		 * Deriving an item's field from its index only works while the run stays unbroken, since
		 * menu_item1 + 2 equals 2131230820, which is menu_item3. Any new field placed inside the
		 * run would shift that sum.
		 */
		public static final int menu_item1 = 2131230818;
		public static final int menu_item2 = 2131230819;
		public static final int menu_item3 = 2131230820;
		public static final int menu_item4 = 2131230821;
		public static final int menu_item5 = 2131230822;
		public static final int menu_item6 = 2131230823;
		/**
		 * menu_playground1, menu_playground2 and menu_recommend continue the run started by
		 * menu_item6, ending at 2131230826. The gap only opens after message (2131230827), which
		 * skips 2131230828 before multiply.
		 */
		public static final int menu_playground1 = 2131230824;
		public static final int menu_playground2 = 2131230825;
		public static final int menu_recommend = 2131230826;
		public static final int message = 2131230827;
		public static final int multiply = 2131230829;
		public static final int none = 2131230831;
		public static final int normal = 2131230832;
		public static final int notification_background = 2131230833;
		public static final int notification_main_column = 2131230834;
		public static final int notification_main_column_container = 2131230835;
		public static final int parentPanel = 2131230836;
		public static final int playground_close = 2131230837;
		public static final int playground_download = 2131230838;
		public static final int playground_play = 2131230839;
		public static final int playground_surface = 2131230840;
		public static final int playground_tv_frame = 2131230841;
		public static final int playground_view = 2131230842;
		public static final int progress_circular = 2131230843;
		public static final int progress_horizontal = 2131230844;
		public static final int purchase_close = 2131230845;
		public static final int radio = 2131230846;
		public static final int recommend_close = 2131230847;
		public static final int right = 2131230848;
		public static final int right_icon = 2131230849;
		public static final int right_side = 2131230850;
		public static final int rlMain = 2131230851;
		public static final int rotate = 2131230852;
		public static final int rotate2 = 2131230853;
		public static final int screen = 2131230854;
		public static final int scrollIndicatorDown = 2131230855;
		public static final int scrollIndicatorUp = 2131230856;
		public static final int scrollView = 2131230857;
		public static final int search_badge = 2131230858;
		public static final int search_bar = 2131230859;
		public static final int search_button = 2131230860;
		public static final int search_close_btn = 2131230861;
		public static final int search_edit_frame = 2131230862;
		public static final int search_go_btn = 2131230863;
		public static final int search_mag_icon = 2131230864;
		public static final int search_plate = 2131230865;
		public static final int search_src_text = 2131230866;
		public static final int search_voice_btn = 2131230867;
		public static final int select_dialog_listview = 2131230868;
		public static final int shortcut = 2131230869;
		public static final int spacer = 2131230873;
		public static final int splash_main = 2131230874;
		public static final int split_action_bar = 2131230875;
		public static final int src_atop = 2131230876;
		public static final int src_in = 2131230877;
		public static final int src_over = 2131230878;
		/**
		 * The six ssmovieplayer fields occupy 2131230879 to 2131230884. The jump to start at
		 * 2131230886 leaves 2131230885 unused by any field here, so scanning for a seventh entry
		 * of that group by value finds nothing.
		 */
		public static final int ssmovieplayer_btn_next = 2131230879;
		public static final int ssmovieplayer_btn_pause = 2131230880;
		public static final int ssmovieplayer_btn_play = 2131230881;
		public static final int ssmovieplayer_btn_prev = 2131230882;
		public static final int ssmovieplayer_seekbar = 2131230883;
		public static final int ssmovieplayer_sv_holder = 2131230884;
		public static final int start = 2131230886;
		public static final int status_bar_latest_event_content = 2131230887;
		public static final int submenuarrow = 2131230888;
		public static final int submit_area = 2131230889;
		public static final int surfaceBackground = 2131230890;
		public static final int tabMode = 2131230891;
		public static final int tag_transition_group = 2131230892;
		/**
		 * The five talking fields cover 2131230893 to 2131230897 and sit next to each other
		 * because their names share a prefix. This is what the ascending order gives, and the code
		 * does not group them on purpose.
		 */
		public static final int talking_main = 2131230893;
		public static final int talking_main_root = 2131230894;
		public static final int talking_playground = 2131230895;
		public static final int talking_purchase = 2131230896;
		public static final int talking_recommend = 2131230897;
		public static final int test = 2131230898;
		public static final int text = 2131230899;
		public static final int text2 = 2131230900;
		public static final int textSpacerNoButtons = 2131230901;
		public static final int textSpacerNoTitle = 2131230902;
		public static final int text_view_status = 2131230903;
		public static final int text_view_status2 = 2131230904;
		public static final int time = 2131230905;
		public static final int title = 2131230906;
		public static final int titleDividerNoCustom = 2131230907;
		public static final int title_template = 2131230908;
		public static final int top = 2131230909;
		public static final int topPanel = 2131230910;
		public static final int top_menu = 2131230911;
		public static final int top_menu_sub = 2131230912;
		public static final int uniform = 2131230913;
		public static final int up = 2131230914;
		public static final int version = 2131230916;
		public static final int wrap_content = 2131230919;
	}
	
	/**
	 * Holds the Drawables table, which runs from 2131165184 to 2131165958. Every value is below
	 * the lowest Ids value, 2131230723, so a number from one table never equals a number from the
	 * other. The 83 fields that begin with abc_ fill one unbroken run up to abc_vector_test at
	 * 2131165266.
	 */
	public static final class Drawables {
		public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
		public static final int abc_action_bar_item_background_material = 2131165185;
		public static final int abc_btn_borderless_material = 2131165186;
		public static final int abc_btn_check_material = 2131165187;
		public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
		public static final int abc_btn_colored_material = 2131165190;
		public static final int abc_btn_default_mtrl_shape = 2131165191;
		public static final int abc_btn_radio_material = 2131165192;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
		public static final int abc_cab_background_internal_bg = 2131165197;
		public static final int abc_cab_background_top_material = 2131165198;
		public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
		public static final int abc_control_background_material = 2131165200;
		public static final int abc_dialog_material_background = 2131165201;
		public static final int abc_edit_text_material = 2131165202;
		public static final int abc_ic_ab_back_material = 2131165203;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
		public static final int abc_ic_clear_material = 2131165205;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
		public static final int abc_ic_go_search_api_material = 2131165207;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
		public static final int abc_ic_menu_overflow_material = 2131165210;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
		public static final int abc_ic_search_api_material = 2131165214;
		public static final int abc_ic_star_black_16dp = 2131165215;
		public static final int abc_ic_star_black_36dp = 2131165216;
		public static final int abc_ic_star_black_48dp = 2131165217;
		public static final int abc_ic_star_half_black_16dp = 2131165218;
		public static final int abc_ic_star_half_black_36dp = 2131165219;
		public static final int abc_ic_star_half_black_48dp = 2131165220;
		public static final int abc_ic_voice_search_api_material = 2131165221;
		public static final int abc_item_background_holo_dark = 2131165222;
		public static final int abc_item_background_holo_light = 2131165223;
		public static final int abc_list_divider_mtrl_alpha = 2131165224;
		public static final int abc_list_focused_holo = 2131165225;
		public static final int abc_list_longpressed_holo = 2131165226;
		public static final int abc_list_pressed_holo_dark = 2131165227;
		public static final int abc_list_pressed_holo_light = 2131165228;
		public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
		public static final int abc_list_selector_background_transition_holo_light = 2131165230;
		public static final int abc_list_selector_disabled_holo_dark = 2131165231;
		public static final int abc_list_selector_disabled_holo_light = 2131165232;
		public static final int abc_list_selector_holo_dark = 2131165233;
		public static final int abc_list_selector_holo_light = 2131165234;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
		public static final int abc_popup_background_mtrl_mult = 2131165236;
		public static final int abc_ratingbar_indicator_material = 2131165237;
		public static final int abc_ratingbar_material = 2131165238;
		public static final int abc_ratingbar_small_material = 2131165239;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
		public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
		public static final int abc_seekbar_thumb_material = 2131165245;
		public static final int abc_seekbar_tick_mark_material = 2131165246;
		public static final int abc_seekbar_track_material = 2131165247;
		public static final int abc_spinner_mtrl_am_alpha = 2131165248;
		public static final int abc_spinner_textfield_background_material = 2131165249;
		public static final int abc_switch_thumb_material = 2131165250;
		public static final int abc_switch_track_mtrl_alpha = 2131165251;
		public static final int abc_tab_indicator_material = 2131165252;
		public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
		public static final int abc_text_cursor_material = 2131165254;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131165255;
		public static final int abc_text_select_handle_left_mtrl_light = 2131165256;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131165257;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131165258;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131165259;
		public static final int abc_text_select_handle_right_mtrl_light = 2131165260;
		public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
		public static final int abc_textfield_default_mtrl_alpha = 2131165262;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
		public static final int abc_textfield_search_material = 2131165265;
		public static final int abc_vector_test = 2131165266;
		/**
		 * Past the abc_ run, values skip around. btn_close is 2131165268 and btn_jump is
		 * 2131165276, which leaves seven values with no field in this table.
		 */
		public static final int btn_badge = 2131165267;
		public static final int btn_close = 2131165268;
		public static final int btn_jump = 2131165276;
		public static final int btn_playground = 2131165277;
		public static final int btn_playground_close = 2131165278;
		public static final int btn_recommend = 2131165279;
		public static final int buy = 2131165280;
		public static final int buy_bg = 2131165281;
		public static final int check = 2131165282;
		/**
		 * fong (2131165302) and frame_0001 (2131165303) are followed by a jump of 620 to
		 * ic_action_search at 2131165923. No field here holds any value in 2131165304 to
		 * 2131165922, so arithmetic on frame_0001 to reach later frames points at no defined name.
		 */
		public static final int fong = 2131165302;
		public static final int frame_0001 = 2131165303;
		public static final int ic_action_search = 2131165923;
		public static final int ic_launcher = 2131165924;
		/**
		 * The two intro_still fields differ only in the size in their names and hold 2131165926
		 * and 2131165927. A caller that picks one by screen size must name the field, because the
		 * numbers carry no size information.
		 */
		public static final int intro_still_1080x1920 = 2131165926;
		public static final int intro_still_360x640 = 2131165927;
		public static final int item_empty = 2131165928;
		public static final int momo = 2131165929;
		public static final int more_apps_bg = 2131165930;
		public static final int notification_action_background = 2131165931;
		public static final int notification_bg = 2131165932;
		public static final int notification_bg_low = 2131165933;
		public static final int notification_bg_low_normal = 2131165934;
		public static final int notification_bg_low_pressed = 2131165935;
		public static final int notification_bg_normal = 2131165936;
		public static final int notification_bg_normal_pressed = 2131165937;
		public static final int notification_icon_background = 2131165938;
		public static final int notification_template_icon_bg = 2131165939;
		public static final int notification_template_icon_low_bg = 2131165940;
		public static final int notification_tile_bg = 2131165941;
		public static final int notify_panel_notification_icon_bg = 2131165942;
		/**
		 * page_01 and page_02 are consecutive, 2131165943 and 2131165944. Reaching page_02 as
		 * page_01 + 1 relies on that adjacency, which holds only for these two fields.
		 */
		public static final int page_01 = 2131165943;
		public static final int page_02 = 2131165944;
		public static final int playground_bg = 2131165945;
		public static final int playground_btn_close = 2131165946;
		public static final int playground_btn_close_over = 2131165947;
		public static final int playground_down = 2131165948;
		public static final int playground_play = 2131165949;
		public static final int playground_tv = 2131165950;
		public static final int recommend_bg = 2131165951;
		public static final int restore = 2131165952;
		public static final int santa = 2131165953;
		public static final int ssmovieplayer_test_launcher = 2131165954;
		public static final int title_bottom = 2131165955;
		public static final int title_top = 2131165956;
		public static final int tooltip_frame_dark = 2131165957;
		public static final int tooltip_frame_light = 2131165958;
	}
	
	/**
	 * Holds the Strings table, from 2131492864 to 2131492965. This is the highest range of the
	 * seven, lying above every Images value, which tops out at 2131427350.
	 */
	public static final class Strings {
		public static final int abc_action_bar_home_description = 2131492864;
		public static final int abc_action_bar_up_description = 2131492865;
		public static final int abc_action_menu_overflow_description = 2131492866;
		public static final int abc_action_mode_done = 2131492867;
		public static final int abc_activity_chooser_view_see_all = 2131492868;
		public static final int abc_activitychooserview_choose_application = 2131492869;
		public static final int abc_capital_off = 2131492870;
		public static final int abc_capital_on = 2131492871;
		public static final int abc_font_family_body_1_material = 2131492872;
		public static final int abc_font_family_body_2_material = 2131492873;
		public static final int abc_font_family_button_material = 2131492874;
		public static final int abc_font_family_caption_material = 2131492875;
		public static final int abc_font_family_display_1_material = 2131492876;
		public static final int abc_font_family_display_2_material = 2131492877;
		public static final int abc_font_family_display_3_material = 2131492878;
		public static final int abc_font_family_display_4_material = 2131492879;
		public static final int abc_font_family_headline_material = 2131492880;
		public static final int abc_font_family_menu_material = 2131492881;
		public static final int abc_font_family_subhead_material = 2131492882;
		public static final int abc_font_family_title_material = 2131492883;
		public static final int abc_search_hint = 2131492884;
		public static final int abc_searchview_description_clear = 2131492885;
		public static final int abc_searchview_description_query = 2131492886;
		public static final int abc_searchview_description_search = 2131492887;
		public static final int abc_searchview_description_submit = 2131492888;
		public static final int abc_searchview_description_voice = 2131492889;
		public static final int abc_shareactionprovider_share_with = 2131492890;
		public static final int abc_shareactionprovider_share_with_application = 2131492891;
		public static final int abc_toolbar_collapse_description = 2131492892;
		public static final int app_name = 2131492893;
		/**
		 * Four fields start with bodlebook_jump_alert. The two whose names differ only in their
		 * last word hold distinct values, 2131492895 and 2131492896, so they are two separate
		 * entries and not aliases. Swapping one for the other changes which value a caller
		 * receives.
		 */
		public static final int bodlebook_jump_alert = 2131492894;
		public static final int bodlebook_jump_alert_message = 2131492895;
		public static final int bodlebook_jump_alert_messgae = 2131492896;
		public static final int bodlebook_jump_alert_title = 2131492897;
		public static final int bodlebook_jump_cancel = 2131492898;
		public static final int bodlebook_jump_ok = 2131492899;
		/**
		 * cancel is 2131492900 and confirm is 2131492919. No field in this table holds the 18
		 * values between them.
		 */
		public static final int cancel = 2131492900;
		public static final int confirm = 2131492919;
		public static final int inapp_check_bought_history = 2131492921;
		public static final int inapp_confirm_purchase = 2131492922;
		public static final int inapp_purchase_message = 2131492923;
		public static final int info_ready_to_start = 2131492924;
		public static final int no = 2131492925;
		public static final int no_purchase_item = 2131492926;
		public static final int purchase_success = 2131492927;
		public static final int search_menu_title = 2131492928;
		/**
		 * The ssiap group runs unbroken from 2131492929 to 2131492946, and the sspatcher group
		 * follows it from 2131492947 to 2131492961. Two separate fields named for confirming
		 * exist, ssiap_btn_confirm at 2131492932 and sspatcher_dlg_confirm at 2131492949,
		 * alongside the plain confirm above; callers must choose among them by name.
		 */
		public static final int ssiap_alert_title_info = 2131492929;
		public static final int ssiap_already_purchased = 2131492930;
		public static final int ssiap_btn_cancel = 2131492931;
		public static final int ssiap_btn_confirm = 2131492932;
		public static final int ssiap_btn_no = 2131492933;
		public static final int ssiap_btn_yes = 2131492934;
		public static final int ssiap_canceled_purchase = 2131492935;
		public static final int ssiap_check_bought_history = 2131492936;
		public static final int ssiap_complete_purchase = 2131492937;
		public static final int ssiap_confirm_purchase = 2131492938;
		public static final int ssiap_fail_etc = 2131492939;
		public static final int ssiap_fail_maintenance = 2131492940;
		public static final int ssiap_fail_network = 2131492941;
		public static final int ssiap_fail_restore = 2131492942;
		public static final int ssiap_popup_title_confirm = 2131492943;
		public static final int ssiap_processing_consume = 2131492944;
		public static final int ssiap_processing_purchase = 2131492945;
		public static final int ssiap_succ_restore = 2131492946;
		public static final int sspatcher_check_update = 2131492947;
		public static final int sspatcher_dlg_cancel = 2131492948;
		public static final int sspatcher_dlg_confirm = 2131492949;
		public static final int sspatcher_dlg_exit = 2131492950;
		public static final int sspatcher_dlg_retry = 2131492951;
		public static final int sspatcher_dlg_update = 2131492952;
		public static final int sspatcher_fatal_dlg_title = 2131492953;
		public static final int sspatcher_fatal_failed_to_connect_to_server = 2131492954;
		public static final int sspatcher_network_airplane = 2131492955;
		public static final int sspatcher_network_file_invalid = 2131492956;
		public static final int sspatcher_network_file_not_downloaded = 2131492957;
		public static final int sspatcher_network_not_available = 2131492958;
		public static final int sspatcher_network_timeout = 2131492959;
		public static final int sspatcher_notice_dlg_title = 2131492960;
		public static final int sspatcher_patcher_updating_now = 2131492961;
		public static final int status_bar_notification_info_overflow = 2131492962;
		public static final int terminate = 2131492963;
		public static final int write_review = 2131492964;
		public static final int yes = 2131492965;
	}
	
	/**
	 * Holds the Images table, from 2131427328 to 2131427350. The first eleven fields run
	 * consecutively up to simple_service at 2131427338. After that, talking jumps to 2131427350,
	 * and no field here holds the eleven values in between.
	 */
	public static final class Images {
		public static final int intro_1080x1920 = 2131427328;
		public static final int intro_360x640 = 2131427329;
		public static final int item1 = 2131427330;
		public static final int option_haad = 2131427331;
		public static final int option_haad_ko = 2131427332;
		/**
		 * popup, popup_ja and popup_ko are three adjacent entries, 2131427333 to 2131427335.
		 * Choosing among them depends on the caller naming the field it wants; nothing in this
		 * class maps a suffix to a value.
		 */
		public static final int popup = 2131427333;
		public static final int popup_ja = 2131427334;
		public static final int popup_ko = 2131427335;
		public static final int recommend = 2131427336;
		public static final int simple_privacy = 2131427337;
		public static final int simple_service = 2131427338;
		public static final int talking = 2131427350;
	}
	
	/**
	 * Holds the Animations table, from 2130771968 to 2130771981, with all fourteen values
	 * consecutive. This is the lowest range of the seven, below Raws, which starts at 2130837504.
	 */
	public static final class Animations {
		public static final int abc_fade_in = 2130771968;
		public static final int abc_fade_out = 2130771969;
		public static final int abc_grow_fade_in_from_bottom = 2130771970;
		public static final int abc_popup_enter = 2130771971;
		public static final int abc_popup_exit = 2130771972;
		public static final int abc_shrink_fade_out_from_bottom = 2130771973;
		public static final int abc_slide_in_bottom = 2130771974;
		public static final int abc_slide_in_top = 2130771975;
		public static final int abc_slide_out_bottom = 2130771976;
		public static final int abc_slide_out_top = 2130771977;
		public static final int abc_tooltip_enter = 2130771978;
		public static final int abc_tooltip_exit = 2130771979;
		public static final int fade = 2130771980;
		public static final int hold = 2130771981;
	}
	/**
	 * Holds the Layouts table, from 2131361792 to 2131361843, with every value consecutive across
	 * its 52 fields. Adding a field in the middle while keeping names and values in step would
	 * force every later value to move, and each class that reads them would then need recompiling.
	 */
	public static final class Layouts {
		public static final int abc_action_bar_title_item = 2131361792;
		public static final int abc_action_bar_up_container = 2131361793;
		public static final int abc_action_menu_item_layout = 2131361794;
		public static final int abc_action_menu_layout = 2131361795;
		public static final int abc_action_mode_bar = 2131361796;
		public static final int abc_action_mode_close_item_material = 2131361797;
		public static final int abc_activity_chooser_view = 2131361798;
		public static final int abc_activity_chooser_view_list_item = 2131361799;
		public static final int abc_alert_dialog_button_bar_material = 2131361800;
		public static final int abc_alert_dialog_material = 2131361801;
		public static final int abc_alert_dialog_title_material = 2131361802;
		public static final int abc_dialog_title_material = 2131361803;
		public static final int abc_expanded_menu_layout = 2131361804;
		public static final int abc_list_menu_item_checkbox = 2131361805;
		public static final int abc_list_menu_item_icon = 2131361806;
		public static final int abc_list_menu_item_layout = 2131361807;
		public static final int abc_list_menu_item_radio = 2131361808;
		public static final int abc_popup_menu_header_item_layout = 2131361809;
		public static final int abc_popup_menu_item_layout = 2131361810;
		public static final int abc_screen_content_include = 2131361811;
		public static final int abc_screen_simple = 2131361812;
		public static final int abc_screen_simple_overlay_action_mode = 2131361813;
		public static final int abc_screen_toolbar = 2131361814;
		public static final int abc_search_dropdown_item_icons_2line = 2131361815;
		public static final int abc_search_view = 2131361816;
		public static final int abc_select_dialog_material = 2131361817;
		public static final int abc_tooltip = 2131361818;
		public static final int flip = 2131361819;
		public static final int intro = 2131361820;
		public static final int main = 2131361821;
		public static final int notification_action = 2131361822;
		public static final int notification_action_tombstone = 2131361823;
		public static final int notification_media_action = 2131361824;
		public static final int notification_media_cancel_action = 2131361825;
		/**
		 * The notification_template fields are contiguous, 2131361826 to 2131361836. The _custom
		 * and _narrow variants are separate entries with their own values, not offsets of a base
		 * field.
		 */
		public static final int notification_template_big_media = 2131361826;
		public static final int notification_template_big_media_custom = 2131361827;
		public static final int notification_template_big_media_narrow = 2131361828;
		public static final int notification_template_big_media_narrow_custom = 2131361829;
		public static final int notification_template_custom_big = 2131361830;
		public static final int notification_template_icon_group = 2131361831;
		public static final int notification_template_lines_media = 2131361832;
		public static final int notification_template_media = 2131361833;
		public static final int notification_template_media_custom = 2131361834;
		public static final int notification_template_part_chronometer = 2131361835;
		public static final int notification_template_part_time = 2131361836;
		public static final int recommend_item = 2131361837;
		public static final int select_dialog_item_material = 2131361838;
		public static final int select_dialog_multichoice_material = 2131361839;
		public static final int select_dialog_singlechoice_material = 2131361840;
		public static final int splash = 2131361841;
		public static final int ssmovieplayer_test = 2131361842;
		public static final int support_simple_spinner_dropdown_item = 2131361843;
	}
	
	/**
	 * Holds the Raws table, which has three consecutive values from 2130837504 to 2130837506. This
	 * range falls between Animations and Drawables, so none of its values can collide with any
	 * other table here.
	 */
	public static final class Raws {
		public static final int localpush1 = 2130837504;
		public static final int localpush2 = 2130837505;
		public static final int seasonalpush = 2130837506;
	}
}
