/*
 * Holds a flat table of named int constants that other code uses as identifiers, with no methods,
 * no mutable state and no call order to respect. Each constant is a static final int set from a
 * literal, so each is a compile-time constant that javac copies into any class that uses it. The
 * values run without gaps from 2131296256 to 2131296639, each one more than the constant before
 * it, giving 384 distinct ids. The names appear in plain case-sensitive character order, which
 * puts upper-case names first and sorts numeric suffixes as text rather than as numbers.
 */
package app.listeners;

/**
 * Generated view and menu resource ids.
 */
public final class IdResources
{
    /**
     * First and smallest value. A constant's value is 2131296256 plus its position counted from
     * zero in this list; for example, CTRL is the fourth name, so it holds 2131296256 + 3 =
     * 2131296259. The names from ALT to TOP_START begin with an upper-case letter, and they all
     * sort ahead of every lower-case name because upper-case letters have lower character codes.
     */
    public final static int ALT = 2131296256;
    /**
     * Every value is positive and none is zero, so 0 or any negative int can always be told apart
     * from all of these ids.
     */
    public final static int BOTTOM_END = 2131296257;
    /**
     * Because these are compile-time constants, a class that uses one holds its own copy of the
     * number. Editing a value here does not reach that class until it is recompiled.
     */
    public final static int BOTTOM_START = 2131296258;
    /**
     * All 384 values differ, so any mix of these constants can appear together as case labels in
     * one switch without a duplicate-label error.
     */
    public final static int CTRL = 2131296259;
    /**
     * CropOverlayView follows CTRL rather than coming before it because the order is
     * case-sensitive: the second characters are 'T' and 'r', and 'T' has the lower code. Names
     * count exactly as written, so CropOverlayView (2131296260) and cropImageView (2131296368) are
     * separate constants.
     */
    public final static int CropOverlayView = 2131296260;
    public final static int CropProgressBar = 2131296261;
    public final static int FUNCTION = 2131296262;
    public final static int ImageView_image = 2131296263;
    public final static int META = 2131296264;
    public final static int SHIFT = 2131296265;
    public final static int SYM = 2131296266;
    /**
     * TOP_END and TOP_START are distinct from the lower-case top, start and end further down,
     * since Java names are case-sensitive: TOP_START is 2131296268, start is 2131296568 and top is
     * 2131296614.
     */
    public final static int TOP_END = 2131296267;
    public final static int TOP_START = 2131296268;
    public final static int accessibility_action_clickable_span = 2131296269;
    /**
     * The thirty-two accessibility_custom_action_N constants, N from 0 to 31, follow text order,
     * not numeric order: _1 is followed by _10 through _19, then _2, _20 through _29, _3, _30,
     * _31, and finally _4 to _9. The id for N therefore cannot be found by adding N to _0. _2 is
     * 2131296282, twelve above _0, while _10 is 2131296272, only two above it. Code that needs the
     * id for a computed N must map each N to its named constant.
     */
    public final static int accessibility_custom_action_0 = 2131296270;
    public final static int accessibility_custom_action_1 = 2131296271;
    public final static int accessibility_custom_action_10 = 2131296272;
    public final static int accessibility_custom_action_11 = 2131296273;
    public final static int accessibility_custom_action_12 = 2131296274;
    public final static int accessibility_custom_action_13 = 2131296275;
    public final static int accessibility_custom_action_14 = 2131296276;
    public final static int accessibility_custom_action_15 = 2131296277;
    public final static int accessibility_custom_action_16 = 2131296278;
    public final static int accessibility_custom_action_17 = 2131296279;
    public final static int accessibility_custom_action_18 = 2131296280;
    public final static int accessibility_custom_action_19 = 2131296281;
    public final static int accessibility_custom_action_2 = 2131296282;
    public final static int accessibility_custom_action_20 = 2131296283;
    public final static int accessibility_custom_action_21 = 2131296284;
    public final static int accessibility_custom_action_22 = 2131296285;
    public final static int accessibility_custom_action_23 = 2131296286;
    public final static int accessibility_custom_action_24 = 2131296287;
    public final static int accessibility_custom_action_25 = 2131296288;
    public final static int accessibility_custom_action_26 = 2131296289;
    public final static int accessibility_custom_action_27 = 2131296290;
    public final static int accessibility_custom_action_28 = 2131296291;
    public final static int accessibility_custom_action_29 = 2131296292;
    public final static int accessibility_custom_action_3 = 2131296293;
    public final static int accessibility_custom_action_30 = 2131296294;
    public final static int accessibility_custom_action_31 = 2131296295;
    public final static int accessibility_custom_action_4 = 2131296296;
    public final static int accessibility_custom_action_5 = 2131296297;
    public final static int accessibility_custom_action_6 = 2131296298;
    public final static int accessibility_custom_action_7 = 2131296299;
    public final static int accessibility_custom_action_8 = 2131296300;
    public final static int accessibility_custom_action_9 = 2131296301;
    /**
     * The action_* group runs from action_bar at 2131296302 to actions at 2131296319. The
     * underscore sorts before every lower-case letter, so action_text (2131296318) comes just
     * before actions.
     */
    public final static int action_bar = 2131296302;
    public final static int action_bar_activity_content = 2131296303;
    public final static int action_bar_container = 2131296304;
    public final static int action_bar_root = 2131296305;
    public final static int action_bar_spinner = 2131296306;
    public final static int action_bar_subtitle = 2131296307;
    public final static int action_bar_title = 2131296308;
    public final static int action_container = 2131296309;
    public final static int action_context_bar = 2131296310;
    public final static int action_divider = 2131296311;
    public final static int action_image = 2131296312;
    public final static int action_menu_divider = 2131296313;
    public final static int action_menu_presenter = 2131296314;
    public final static int action_mode_bar = 2131296315;
    public final static int action_mode_bar_stub = 2131296316;
    public final static int action_mode_close_button = 2131296317;
    public final static int action_text = 2131296318;
    public final static int actions = 2131296319;
    public final static int activity_chooser_view_content = 2131296320;
    /**
     * Each value is its own literal, and nothing here derives one value from another. Changing or
     * inserting a constant therefore shifts no other value, and the one-apart pattern holds only
     * while every literal is kept in step with its position.
     */
    public final static int add = 2131296321;
    public final static int alertTitle = 2131296322;
    public final static int all = 2131296323;
    public final static int always = 2131296324;
    public final static int async = 2131296325;
    public final static int auto = 2131296326;
    public final static int barrier = 2131296327;
    public final static int beginning = 2131296328;
    public final static int blocking = 2131296329;
    public final static int blur = 2131296330;
    /**
     * A name that is a prefix of another sorts first. blur is 2131296330, blur_option is
     * 2131296331 and blur_seek_bar is 2131296332.
     */
    public final static int blur_option = 2131296331;
    public final static int blur_seek_bar = 2131296332;
    public final static int bottom = 2131296333;
    public final static int buttonPanel = 2131296334;
    public final static int cancel_button = 2131296335;
    public final static int center = 2131296336;
    public final static int centerCrop = 2131296337;
    public final static int centerInside = 2131296338;
    public final static int center_horizontal = 2131296339;
    public final static int center_vertical = 2131296340;
    public final static int chains = 2131296341;
    public final static int checkbox = 2131296342;
    public final static int checked = 2131296343;
    public final static int chip = 2131296344;
    /**
     * chip, chip1, chip2, chip3 and chip_group take five consecutive values, 2131296344 to
     * 2131296348. Digits come before the underscore in character order, so the numbered names
     * precede chip_group.
     */
    public final static int chip1 = 2131296345;
    public final static int chip2 = 2131296346;
    public final static int chip3 = 2131296347;
    public final static int chip_group = 2131296348;
    public final static int chronometer = 2131296349;
    public final static int clear_text = 2131296350;
    public final static int clip_horizontal = 2131296351;
    public final static int clip_vertical = 2131296352;
    public final static int collapseActionView = 2131296353;
    /**
     * The eight collection_* constants hold 2131296354 through 2131296361. Their names are used
     * exactly as spelled, so any reference must match each spelling character for character.
     */
    public final static int collection_images_recylerView = 2131296354;
    public final static int collection_name = 2131296355;
    public final static int collection_name_editText = 2131296356;
    public final static int collection_name_edit_layout = 2131296357;
    public final static int collection_size = 2131296358;
    public final static int collection_text = 2131296359;
    public final static int collection_thumbnail = 2131296360;
    public final static int collection_view = 2131296361;
    public final static int confirm_button = 2131296362;
    public final static int container = 2131296363;
    public final static int content = 2131296364;
    public final static int contentPanel = 2131296365;
    public final static int coordinator = 2131296366;
    /**
     * crop (2131296367) and cropImageView (2131296368) come before the crop_image_menu_* group
     * because crop is a prefix of the others and 'I' sorts before '_'.
     */
    public final static int crop = 2131296367;
    public final static int cropImageView = 2131296368;
    /**
     * The six crop_image_menu_* constants run from 2131296369 to 2131296374. crop_image_menu_flip
     * sorts ahead of the _horizontally and _vertically names because it is their prefix.
     */
    public final static int crop_image_menu_crop = 2131296369;
    public final static int crop_image_menu_flip = 2131296370;
    public final static int crop_image_menu_flip_horizontally = 2131296371;
    public final static int crop_image_menu_flip_vertically = 2131296372;
    public final static int crop_image_menu_rotate_left = 2131296373;
    public final static int crop_image_menu_rotate_right = 2131296374;
    public final static int custom = 2131296375;
    public final static int customPanel = 2131296376;
    public final static int cut = 2131296377;
    public final static int date_picker_actions = 2131296378;
    public final static int decor_content_parent = 2131296379;
    public final static int default_activity_button = 2131296380;
    public final static int design_bottom_sheet = 2131296381;
    public final static int design_menu_item_action_area = 2131296382;
    public final static int design_menu_item_action_area_stub = 2131296383;
    public final static int design_menu_item_text = 2131296384;
    public final static int design_navigation_view = 2131296385;
    public final static int dialog_button = 2131296386;
    public final static int dimensions = 2131296387;
    public final static int direct = 2131296388;
    public final static int disableHome = 2131296389;
    public final static int dropdown_menu = 2131296390;
    public final static int edit_query = 2131296391;
    public final static int end = 2131296392;
    public final static int enterAlways = 2131296393;
    public final static int enterAlwaysCollapsed = 2131296394;
    public final static int exitUntilCollapsed = 2131296395;
    public final static int expand_activities_button = 2131296396;
    public final static int expanded_menu = 2131296397;
    public final static int fab_collection = 2131296398;
    public final static int fade = 2131296399;
    public final static int fill = 2131296400;
    public final static int fill_horizontal = 2131296401;
    public final static int fill_vertical = 2131296402;
    public final static int filled = 2131296403;
    public final static int fitCenter = 2131296404;
    public final static int fitToContents = 2131296405;
    public final static int fixed = 2131296406;
    /**
     * The flip, flip_horizontal, flip_options and flip_vertical constants hold 2131296407 to
     * 2131296410. They are separate from the crop_image_menu_flip_* ids: names that look alike in
     * different groups never share a value here.
     */
    public final static int flip = 2131296407;
    public final static int flip_horizontal = 2131296408;
    public final static int flip_options = 2131296409;
    public final static int flip_vertical = 2131296410;
    public final static int floating = 2131296411;
    public final static int forever = 2131296412;
    public final static int fragment_container_view_tag = 2131296413;
    public final static int fragment_history_menu_bottom = 2131296414;
    public final static int ghost_view = 2131296415;
    public final static int ghost_view_holder = 2131296416;
    public final static int glide_custom_view_target_tag = 2131296417;
    public final static int gone = 2131296418;
    public final static int group_divider = 2131296419;
    public final static int groups = 2131296420;
    public final static int hideable = 2131296421;
    public final static int home = 2131296422;
    public final static int homeAsUp = 2131296423;
    public final static int icon = 2131296424;
    public final static int icon_frame = 2131296425;
    public final static int icon_group = 2131296426;
    public final static int ifRoom = 2131296427;
    public final static int image = 2131296428;
    public final static int imageView = 2131296429;
    /**
     * imageView11 sorts between imageView and imageView2 because '1' precedes '2' as text.
     * imageView_no_collections, at 2131296435, comes after all the numbered ones because '_'
     * follows every digit.
     */
    public final static int imageView11 = 2131296430;
    public final static int imageView2 = 2131296431;
    public final static int imageView6 = 2131296432;
    public final static int imageView7 = 2131296433;
    public final static int imageView8 = 2131296434;
    public final static int imageView_no_collections = 2131296435;
    public final static int info = 2131296436;
    public final static int invisible = 2131296437;
    public final static int italic = 2131296438;
    public final static int item_touch_helper_previous_elevation = 2131296439;
    public final static int labeled = 2131296440;
    public final static int largeLabel = 2131296441;
    public final static int left = 2131296442;
    public final static int line1 = 2131296443;
    public final static int line3 = 2131296444;
    public final static int listMode = 2131296445;
    public final static int list_item = 2131296446;
    public final static int main_layout = 2131296447;
    public final static int masked = 2131296448;
    /**
     * The five menu_* constants run from 2131296449 for menu_add_images to 2131296453 for
     * menu_settings, in text order of their suffixes.
     */
    public final static int menu_add_images = 2131296449;
    public final static int menu_delete_collection = 2131296450;
    public final static int menu_delete_item = 2131296451;
    public final static int menu_purchase = 2131296452;
    public final static int menu_settings = 2131296453;
    public final static int message = 2131296454;
    public final static int middle = 2131296455;
    public final static int mini = 2131296456;
    public final static int month_grid = 2131296457;
    public final static int month_navigation_bar = 2131296458;
    public final static int month_navigation_fragment_toggle = 2131296459;
    public final static int month_navigation_next = 2131296460;
    public final static int month_navigation_previous = 2131296461;
    public final static int month_title = 2131296462;
    /**
     * The twenty constants whose names start with mtrl_ run from 2131296463 to 2131296482. Within
     * them, mtrl_calendar_* sorts before mtrl_card_* because 'l' precedes 'r' at the first point
     * where the names differ.
     */
    public final static int mtrl_calendar_day_selector_frame = 2131296463;
    public final static int mtrl_calendar_days_of_week = 2131296464;
    public final static int mtrl_calendar_frame = 2131296465;
    public final static int mtrl_calendar_main_pane = 2131296466;
    public final static int mtrl_calendar_months = 2131296467;
    public final static int mtrl_calendar_selection_frame = 2131296468;
    public final static int mtrl_calendar_text_input_frame = 2131296469;
    public final static int mtrl_calendar_year_selector_frame = 2131296470;
    public final static int mtrl_card_checked_layer_id = 2131296471;
    public final static int mtrl_child_content_container = 2131296472;
    public final static int mtrl_internal_children_alpha_tag = 2131296473;
    public final static int mtrl_picker_fullscreen = 2131296474;
    public final static int mtrl_picker_header = 2131296475;
    public final static int mtrl_picker_header_selection_text = 2131296476;
    public final static int mtrl_picker_header_title_and_selection = 2131296477;
    public final static int mtrl_picker_header_toggle = 2131296478;
    public final static int mtrl_picker_text_input_date = 2131296479;
    public final static int mtrl_picker_text_input_range_end = 2131296480;
    public final static int mtrl_picker_text_input_range_start = 2131296481;
    public final static int mtrl_picker_title_text = 2131296482;
    public final static int multiply = 2131296483;
    public final static int navigation_header_container = 2131296484;
    public final static int never = 2131296485;
    public final static int noScroll = 2131296486;
    public final static int no_collection_layout = 2131296487;
    public final static int none = 2131296488;
    public final static int normal = 2131296489;
    public final static int notification_background = 2131296490;
    public final static int notification_main_column = 2131296491;
    public final static int notification_main_column_container = 2131296492;
    public final static int off = 2131296493;
    public final static int on = 2131296494;
    public final static int onTouch = 2131296495;
    public final static int outline = 2131296496;
    public final static int oval = 2131296497;
    public final static int packed = 2131296498;
    public final static int parallax = 2131296499;
    public final static int parent = 2131296500;
    public final static int parentPanel = 2131296501;
    public final static int parent_matrix = 2131296502;
    public final static int password_toggle = 2131296503;
    public final static int peekHeight = 2131296504;
    public final static int percent = 2131296505;
    public final static int pin = 2131296506;
    public final static int placeOrderButton = 2131296507;
    public final static int progressBar_collection = 2131296508;
    /**
     * progressBar_collection (2131296508) precedes progressBarp (2131296509) because '_' sorts
     * before every lower-case letter.
     */
    public final static int progressBarp = 2131296509;
    public final static int progress_circular = 2131296510;
    public final static int progress_horizontal = 2131296511;
    public final static int purchaseButton = 2131296512;
    public final static int radio = 2131296513;
    public final static int rectangle = 2131296514;
    public final static int recyclerView_collection = 2131296515;
    public final static int recycler_view = 2131296516;
    public final static int restoreButton = 2131296517;
    public final static int right = 2131296518;
    public final static int right_icon = 2131296519;
    public final static int right_side = 2131296520;
    public final static int rotate = 2131296521;
    public final static int rounded = 2131296522;
    public final static int row_index_key = 2131296523;
    public final static int save_non_transition_alpha = 2131296524;
    public final static int save_overlay_view = 2131296525;
    public final static int scale = 2131296526;
    public final static int screen = 2131296527;
    public final static int scroll = 2131296528;
    public final static int scrollIndicatorDown = 2131296529;
    public final static int scrollIndicatorUp = 2131296530;
    public final static int scrollView = 2131296531;
    public final static int scrollable = 2131296532;
    public final static int search_badge = 2131296533;
    public final static int search_bar = 2131296534;
    public final static int search_button = 2131296535;
    public final static int search_close_btn = 2131296536;
    public final static int search_edit_frame = 2131296537;
    public final static int search_go_btn = 2131296538;
    public final static int search_mag_icon = 2131296539;
    public final static int search_plate = 2131296540;
    public final static int search_src_text = 2131296541;
    public final static int search_voice_btn = 2131296542;
    /**
     * seekbar is 2131296543 and seekbar_value is 2131296544. They are distinct ids even though one
     * name contains the other.
     */
    public final static int seekbar = 2131296543;
    public final static int seekbar_value = 2131296544;
    public final static int select_dialog_listview = 2131296545;
    public final static int selected = 2131296546;
    public final static int settings = 2131296547;
    public final static int shortcut = 2131296548;
    public final static int showCustom = 2131296549;
    public final static int showHome = 2131296550;
    public final static int showTitle = 2131296551;
    public final static int skipCollapsed = 2131296552;
    public final static int slide = 2131296553;
    public final static int smallLabel = 2131296554;
    public final static int snackbar_action = 2131296555;
    public final static int snackbar_text = 2131296556;
    public final static int snap = 2131296557;
    public final static int snapMargins = 2131296558;
    public final static int spacer = 2131296559;
    public final static int spinner = 2131296560;
    public final static int split_action_bar = 2131296561;
    public final static int spread = 2131296562;
    public final static int spread_inside = 2131296563;
    public final static int src_atop = 2131296564;
    public final static int src_in = 2131296565;
    public final static int src_over = 2131296566;
    public final static int standard = 2131296567;
    public final static int start = 2131296568;
    public final static int stretch = 2131296569;
    public final static int submenuarrow = 2131296570;
    public final static int submit_area = 2131296571;
    public final static int switchWidget = 2131296572;
    public final static int tabMode = 2131296573;
    /**
     * The eight tag_* constants hold 2131296574 to 2131296581. tag_screen_reader_focusable comes
     * before tag_transition_group, and both come after the tag_accessibility_* names, by plain
     * letter order.
     */
    public final static int tag_accessibility_actions = 2131296574;
    public final static int tag_accessibility_clickable_spans = 2131296575;
    public final static int tag_accessibility_heading = 2131296576;
    public final static int tag_accessibility_pane_title = 2131296577;
    public final static int tag_screen_reader_focusable = 2131296578;
    public final static int tag_transition_group = 2131296579;
    public final static int tag_unhandled_key_event_manager = 2131296580;
    public final static int tag_unhandled_key_listeners = 2131296581;
    public final static int test_checkbox_android_button_tint = 2131296582;
    public final static int test_checkbox_app_button_tint = 2131296583;
    /**
     * The text group shows every ordering rule at once. text2 precedes textEnd because digits sort
     * before upper-case letters. textEnd, textSpacerNoButtons, textStart and textView follow in
     * upper-case letter order. text_input_* comes next because '_' follows upper case but precedes
     * lower case, and textinput_* comes last.
     */
    public final static int text = 2131296584;
    public final static int text2 = 2131296585;
    public final static int textEnd = 2131296586;
    public final static int textSpacerNoButtons = 2131296587;
    public final static int textSpacerNoTitle = 2131296588;
    public final static int textStart = 2131296589;
    public final static int textView = 2131296590;
    /**
     * textView11 (2131296591) sits before textView2 (2131296592), and textView39 follows
     * textView3, because the digits are compared as characters, one at a time.
     */
    public final static int textView11 = 2131296591;
    public final static int textView2 = 2131296592;
    public final static int textView3 = 2131296593;
    public final static int textView39 = 2131296594;
    public final static int textView40 = 2131296595;
    public final static int textView41 = 2131296596;
    /**
     * text_input_end_icon (2131296597) and textinput_counter (2131296599) differ in name only by
     * the underscore, yet they are different constants two apart.
     */
    public final static int text_input_end_icon = 2131296597;
    public final static int text_input_start_icon = 2131296598;
    public final static int textinput_counter = 2131296599;
    public final static int textinput_error = 2131296600;
    public final static int textinput_helper_text = 2131296601;
    public final static int textinput_placeholder = 2131296602;
    public final static int textinput_prefix_text = 2131296603;
    public final static int textinput_suffix_text = 2131296604;
    public final static int time = 2131296605;
    public final static int title = 2131296606;
    public final static int titleDividerNoCustom = 2131296607;
    public final static int title_template = 2131296608;
    /**
     * The five toolbar_* constants run from 2131296609 for toolbar_buy_pro to 2131296613 for
     * toolbar_settings.
     */
    public final static int toolbar_buy_pro = 2131296609;
    public final static int toolbar_collection = 2131296610;
    public final static int toolbar_main = 2131296611;
    public final static int toolbar_preview = 2131296612;
    public final static int toolbar_settings = 2131296613;
    public final static int top = 2131296614;
    public final static int topPanel = 2131296615;
    public final static int touch_outside = 2131296616;
    public final static int transition_current_scene = 2131296617;
    public final static int transition_layout_save = 2131296618;
    public final static int transition_position = 2131296619;
    public final static int transition_scene_layoutid_cache = 2131296620;
    public final static int transition_transform = 2131296621;
    public final static int unchecked = 2131296622;
    public final static int uniform = 2131296623;
    public final static int unlabeled = 2131296624;
    public final static int up = 2131296625;
    public final static int useLogo = 2131296626;
    public final static int view_offset_helper = 2131296627;
    public final static int visible = 2131296628;
    public final static int visible_removing_fragment_view_tag = 2131296629;
    /**
     * wallpaper is 2131296630, and its four underscore-suffixed variants follow at 2131296631 to
     * 2131296634 in the order both, home, lock, options.
     */
    public final static int wallpaper = 2131296630;
    public final static int wallpaper_both = 2131296631;
    public final static int wallpaper_home = 2131296632;
    public final static int wallpaper_lock = 2131296633;
    public final static int wallpaper_options = 2131296634;
    public final static int withText = 2131296635;
    public final static int withinBounds = 2131296636;
    public final static int wrap = 2131296637;
    public final static int wrap_content = 2131296638;
    /**
     * Last and largest value: 2131296639 = 2131296256 + 383, which confirms 384 constants in all.
     * It sits 16187008 below Integer.MAX_VALUE (2147483647), so further constants following the
     * same one-apart pattern stay well within int range.
     */
    public final static int zero_corner_chip = 2131296639;

}
