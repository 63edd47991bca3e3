/*
 * Holds fixed integer identifiers under view, menu, action and tag names, and computes nothing.
 * Most are compile-time constants set inline. Three are blank finals assigned in the static
 * initializer instead, so they are ordinary static fields read at run time rather than values
 * copied into other classes. Across the whole class, each value is larger than the one declared
 * before it, and declarations follow the names' character order. Some neighbouring values are
 * adjacent and others skip numbers.
 */
package app.resources;

/**
 * Final so it can't be subclassed; every member is static, so no instance is needed to read any of
 * them.
 */
public final class ResourceIds {
   /**
    * Declared without a value and assigned in the static block below, so it is not a constant
    * expression: other classes read it at run time, and it can't serve as a switch case label or
    * an annotation argument.
    */
   public static final int CropOverlayView;
   /**
    * Treated the same way as the field above; its value lies between CropOverlayView and
    * ImageView_image, matching declaration order.
    */
   public static final int CropProgressBar;
   /**
    * Also set in the static block, and its value is two past CropProgressBar rather than one.
    */
   public static final int ImageView_image;
   /**
    * First inline constant; from here to the end the values keep rising with each declaration.
    */
   public static final int accessibility_action_clickable_span = 2131296269;
   /**
    * The custom action ids follow the names as text, not the number in the name: _0 is 2131296270
    * and _1 is 2131296271, but _10 to _19 come next.
    */
   public static final int accessibility_custom_action_0 = 2131296270;
   public static final int accessibility_custom_action_1 = 2131296271;
   public static final int accessibility_custom_action_10 = 2131296272;
   public static final int accessibility_custom_action_11 = 2131296273;
   public static final int accessibility_custom_action_12 = 2131296274;
   public static final int accessibility_custom_action_13 = 2131296275;
   public static final int accessibility_custom_action_14 = 2131296276;
   public static final int accessibility_custom_action_15 = 2131296277;
   public static final int accessibility_custom_action_16 = 2131296278;
   public static final int accessibility_custom_action_17 = 2131296279;
   public static final int accessibility_custom_action_18 = 2131296280;
   public static final int accessibility_custom_action_19 = 2131296281;
   /**
    * Worked example: _2 minus _0 is 2131296282 minus 2131296270, which is 12, not 2, so the id for
    * action k can't be found by adding k to the value of _0.
    */
   public static final int accessibility_custom_action_2 = 2131296282;
   public static final int accessibility_custom_action_20 = 2131296283;
   public static final int accessibility_custom_action_21 = 2131296284;
   public static final int accessibility_custom_action_22 = 2131296285;
   public static final int accessibility_custom_action_23 = 2131296286;
   public static final int accessibility_custom_action_24 = 2131296287;
   public static final int accessibility_custom_action_25 = 2131296288;
   public static final int accessibility_custom_action_26 = 2131296289;
   public static final int accessibility_custom_action_27 = 2131296290;
   public static final int accessibility_custom_action_28 = 2131296291;
   public static final int accessibility_custom_action_29 = 2131296292;
   /**
    * _3 comes after _29 for the same reason, and _30 and _31 sit between _3 and _4.
    */
   public static final int accessibility_custom_action_3 = 2131296293;
   public static final int accessibility_custom_action_30 = 2131296294;
   public static final int accessibility_custom_action_31 = 2131296295;
   public static final int accessibility_custom_action_4 = 2131296296;
   public static final int accessibility_custom_action_5 = 2131296297;
   public static final int accessibility_custom_action_6 = 2131296298;
   public static final int accessibility_custom_action_7 = 2131296299;
   public static final int accessibility_custom_action_8 = 2131296300;
   /**
    * _9 closes the block at 2131296301; the clickable span id and the 32 numbered action ids fill
    * one unbroken run of 33 values starting at 2131296269.
    */
   public static final int accessibility_custom_action_9 = 2131296301;
   /**
    * The action names continue with no gaps, from 2131296302 up to 2131296320.
    */
   public static final int action_bar = 2131296302;
   public static final int action_bar_activity_content = 2131296303;
   public static final int action_bar_container = 2131296304;
   public static final int action_bar_root = 2131296305;
   public static final int action_bar_spinner = 2131296306;
   public static final int action_bar_subtitle = 2131296307;
   public static final int action_bar_title = 2131296308;
   public static final int action_container = 2131296309;
   public static final int action_context_bar = 2131296310;
   public static final int action_divider = 2131296311;
   public static final int action_image = 2131296312;
   public static final int action_menu_divider = 2131296313;
   public static final int action_menu_presenter = 2131296314;
   public static final int action_mode_bar = 2131296315;
   public static final int action_mode_bar_stub = 2131296316;
   public static final int action_mode_close_button = 2131296317;
   public static final int action_text = 2131296318;
   public static final int actions = 2131296319;
   public static final int activity_chooser_view_content = 2131296320;
   public static final int add = 2131296321;
   public static final int alertTitle = 2131296322;
   /**
    * From here on the values begin to skip numbers: async is three past alertTitle, and blocking
    * is four past async.
    */
   public static final int async = 2131296325;
   public static final int blocking = 2131296329;
   public static final int buttonPanel = 2131296334;
   public static final int center = 2131296336;
   public static final int centerCrop = 2131296337;
   public static final int centerInside = 2131296338;
   public static final int checkbox = 2131296342;
   public static final int checked = 2131296343;
   public static final int chronometer = 2131296349;
   public static final int content = 2131296364;
   public static final int contentPanel = 2131296365;
   /**
    * cropImageView and the six crop menu ids below form one unbroken run from 2131296368 to
    * 2131296374.
    */
   public static final int cropImageView = 2131296368;
   public static final int crop_image_menu_crop = 2131296369;
   public static final int crop_image_menu_flip = 2131296370;
   public static final int crop_image_menu_flip_horizontally = 2131296371;
   public static final int crop_image_menu_flip_vertically = 2131296372;
   public static final int crop_image_menu_rotate_left = 2131296373;
   public static final int crop_image_menu_rotate_right = 2131296374;
   public static final int custom = 2131296375;
   public static final int customPanel = 2131296376;
   public static final int decor_content_parent = 2131296379;
   public static final int default_activity_button = 2131296380;
   public static final int dialog_button = 2131296386;
   public static final int edit_query = 2131296391;
   public static final int expand_activities_button = 2131296396;
   public static final int expanded_menu = 2131296397;
   public static final int fitCenter = 2131296404;
   public static final int forever = 2131296412;
   public static final int group_divider = 2131296419;
   public static final int home = 2131296422;
   public static final int icon = 2131296424;
   public static final int icon_group = 2131296426;
   public static final int image = 2131296428;
   public static final int info = 2131296436;
   public static final int italic = 2131296438;
   public static final int line1 = 2131296443;
   public static final int line3 = 2131296444;
   public static final int listMode = 2131296445;
   public static final int list_item = 2131296446;
   public static final int message = 2131296454;
   /**
    * The largest jump in the class: multiply is 29 past message.
    */
   public static final int multiply = 2131296483;
   public static final int none = 2131296488;
   public static final int normal = 2131296489;
   public static final int notification_background = 2131296490;
   /**
    * The three notification ids are consecutive, and off, on and onTouch continue that run
    * directly.
    */
   public static final int notification_main_column = 2131296491;
   public static final int notification_main_column_container = 2131296492;
   public static final int off = 2131296493;
   public static final int on = 2131296494;
   public static final int onTouch = 2131296495;
   public static final int oval = 2131296497;
   public static final int parentPanel = 2131296501;
   public static final int progress_circular = 2131296510;
   public static final int progress_horizontal = 2131296511;
   public static final int radio = 2131296513;
   public static final int rectangle = 2131296514;
   public static final int right_icon = 2131296519;
   public static final int right_side = 2131296520;
   public static final int screen = 2131296527;
   public static final int scrollIndicatorDown = 2131296529;
   public static final int scrollIndicatorUp = 2131296530;
   public static final int scrollView = 2131296531;
   /**
    * The ten search ids run without gaps from 2131296533 to 2131296542.
    */
   public static final int search_badge = 2131296533;
   public static final int search_bar = 2131296534;
   public static final int search_button = 2131296535;
   public static final int search_close_btn = 2131296536;
   public static final int search_edit_frame = 2131296537;
   public static final int search_go_btn = 2131296538;
   public static final int search_mag_icon = 2131296539;
   public static final int search_plate = 2131296540;
   public static final int search_src_text = 2131296541;
   public static final int search_voice_btn = 2131296542;
   public static final int select_dialog_listview = 2131296545;
   public static final int shortcut = 2131296548;
   public static final int spacer = 2131296559;
   public static final int split_action_bar = 2131296561;
   public static final int src_atop = 2131296564;
   public static final int src_in = 2131296565;
   public static final int src_over = 2131296566;
   public static final int submenuarrow = 2131296570;
   public static final int submit_area = 2131296571;
   public static final int tabMode = 2131296573;
   /**
    * The eight tag ids are consecutive, from 2131296574 to 2131296581.
    */
   public static final int tag_accessibility_actions = 2131296574;
   public static final int tag_accessibility_clickable_spans = 2131296575;
   public static final int tag_accessibility_heading = 2131296576;
   public static final int tag_accessibility_pane_title = 2131296577;
   public static final int tag_screen_reader_focusable = 2131296578;
   public static final int tag_transition_group = 2131296579;
   public static final int tag_unhandled_key_event_manager = 2131296580;
   public static final int tag_unhandled_key_listeners = 2131296581;
   public static final int text = 2131296584;
   public static final int text2 = 2131296585;
   /**
    * In this ordering, text2 comes before textSpacerNoButtons because the digit sorts ahead of the
    * capital letter.
    */
   public static final int textSpacerNoButtons = 2131296587;
   public static final int textSpacerNoTitle = 2131296588;
   /**
    * time, title, titleDividerNoCustom and title_template take four consecutive values; the
    * capitalised suffix comes before the underscore one.
    */
   public static final int time = 2131296605;
   public static final int title = 2131296606;
   public static final int titleDividerNoCustom = 2131296607;
   public static final int title_template = 2131296608;
   public static final int topPanel = 2131296615;
   public static final int unchecked = 2131296622;
   public static final int uniform = 2131296623;
   public static final int up = 2131296625;
   /**
    * Last declaration and the largest value in the class.
    */
   public static final int wrap_content = 2131296638;

   static {
      // Each blank final above has to be assigned exactly once in this block, or the class does
      // not compile. The assignments run when the class is first initialised.
      CropOverlayView = 2131296260;
      // Assigned one past CropOverlayView.
      CropProgressBar = 2131296261;
      // Assigned two past CropProgressBar, which keeps all three below the first inline constant,
      // 2131296269.
      ImageView_image = 2131296263;
   }
}
