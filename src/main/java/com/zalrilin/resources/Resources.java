/*
 * Holds named int identifiers in four static nested holder classes, StringRes, LayoutRes, IdRes
 * and ColorRes, so other code can refer to a number by name, as in Resources.StringRes.cancel,
 * rather than by literal. There are no methods, and nothing changes after class initialization
 * because every field is public static final. Two kinds of field are mixed. Most carry their value
 * in the declaration; these are compile-time constants that the compiler copies into every class
 * that reads them. A smaller set is declared blank and assigned in its holder's static block, so
 * it is read at run time and first access starts that holder's initialization.
 */
package com.zalrilin.resources;

/**
 * Declared final, as are its four nested classes, so none can be subclassed; it has no instance
 * members, and every use goes through the static nested classes.
 */
public final class Resources {

    /**
     * String identifiers, all between 2131296256 and 2131296472 inclusive. From 2131296392 upward,
     * values rise in alphabetical order of field names rather than in declaration order; for
     * example screen_capture_again (2131296441) is declared before screen_capture (2131296440).
     * Seventeen fields are blank finals that the static block at the end fills in.
     */
    public static final class StringRes {

        /**
         * Blank final that receives 2131296426 in the static block, so it is not a constant
         * expression and, unlike cancel, cannot serve as a switch case label or an annotation
         * value.
         */
        public static final int loading;
        public static final int assets_unzip_msg;
        /**
         * Compile-time constant: a class compiled against it stores the literal 2131296401 itself,
         * so a change here reaches that class only once it is recompiled too.
         */
        public static final int cancel = 2131296401;
        public static final int confirm;
        public static final int screen_capture_again = 2131296441;
        public static final int create_shortcut = 2131296407;
        /**
         * download and the four download_* fields after it are blank; the static block gives them
         * consecutive values 2131296408 through 2131296412, in the same order as declared here.
         */
        public static final int download;
        public static final int download_fail;
        public static final int download_select;
        public static final int download_select_other;
        public static final int download_success;
        public static final int clear_the_resources = 2131296403;
        public static final int starting_game;
        /**
         * The numeric order of this trio does not follow the names: starting_game_three, declared
         * last, is 2131296446, between starting_game_one (2131296445) and starting_game_two
         * (2131296447).
         */
        public static final int starting_game_one = 2131296445;
        public static final int screen_capture = 2131296440;
        public static final int starting_game_two = 2131296447;
        public static final int starting_game_three = 2131296446;
        public static final int logining = 2131296429;
        public static final int share;
        /**
         * Blank and set to 2131296420 in the static block, between the constants
         * googleplay_obb_check (2131296419) and googleplay_obb_unzip (2131296421); assigning it
         * later does not change where it falls numerically.
         */
        public static final int googleplay_obb_downloading;
        public static final int googleplay_obb_check = 2131296419;
        public static final int googleplay_obb_unzip = 2131296421;

        public static final int feedback = 2131296417;
        public static final int feedback_back = 2131296418;
        public static final int please_wait;
        public static final int loader_notopen = 2131296425;

        public static final int service = 2131296442;
        public static final int version_updates = 2131296472;
        /**
         * Only unpack_the_resources_a is a constant; _b and _c are blank and become 2131296470 and
         * 2131296471 in the static block, so a switch over all three can use only _a as a case
         * label.
         */
        public static final int unpack_the_resources_a = 2131296469;
        public static final int unpack_the_resources_b;
        public static final int unpack_the_resources_c;

        /**
         * The seventeen abc_ string fields take consecutive values from 2131296256 to 2131296272
         * in declared order, the lowest values in StringRes.
         */
        public static final int abc_action_bar_home_description = 2131296256;
        public static final int abc_action_bar_up_description = 2131296257;
        public static final int abc_action_menu_overflow_description = 2131296258;
        public static final int abc_action_mode_done = 2131296259;
        public static final int abc_activity_chooser_view_see_all = 2131296260;

        public static final int abc_activitychooserview_choose_application = 2131296261;
        public static final int abc_capital_off = 2131296262;
        public static final int abc_capital_on = 2131296263;
        public static final int abc_search_hint = 2131296264;
        public static final int abc_searchview_description_clear = 2131296265;
        public static final int abc_searchview_description_query = 2131296266;
        public static final int abc_searchview_description_search = 2131296267;
        public static final int abc_searchview_description_submit = 2131296268;
        public static final int abc_searchview_description_voice = 2131296269;
        public static final int abc_shareactionprovider_share_with = 2131296270;
        public static final int abc_shareactionprovider_share_with_application = 2131296271;
        public static final int abc_toolbar_collapse_description = 2131296272;
        public static final int app_exit_msg = 2131296396;
        public static final int dummy_content = 2131296413;

        public static final int kilobytes_per_second = 2131296424;
        public static final int time_remaining = 2131296466;
        public static final int title_alert = 2131296468;
        public static final int notification_download_complete = 2131296432;
        public static final int notification_download_failed = 2131296433;

        /**
         * The eighteen state_* fields fill 2131296448 through 2131296465 with no gaps, ordered by
         * name rather than by declaration. An offset from state_idle therefore does not give the
         * next declared state: state_idle + 1 is 2131296458, the value of state_paused_by_request,
         * not of state_fetching_url.
         */
        public static final int state_idle = 2131296457;
        public static final int state_fetching_url = 2131296456;
        public static final int state_connecting = 2131296449;
        public static final int state_downloading = 2131296450;
        public static final int state_completed = 2131296448;
        public static final int state_paused_network_unavailable = 2131296460;
        public static final int state_paused_network_setup_failure = 2131296459;
        public static final int state_paused_by_request = 2131296458;
        public static final int state_paused_wifi_unavailable = 2131296464;
        public static final int state_paused_wifi_disabled = 2131296463;
        public static final int state_paused_roaming = 2131296461;
        public static final int state_paused_sdcard_unavailable = 2131296462;
        public static final int state_failed_fetching_url = 2131296453;
        public static final int state_failed_unlicensed = 2131296455;
        public static final int state_failed_sdcard_full = 2131296454;
        public static final int state_failed_cancelled = 2131296452;
        public static final int state_failed = 2131296451;
        public static final int state_unknown = 2131296465;
        public static final int time_remaining_notification = 2131296467;
        /**
         * At 2131296315 this value lies well below its neighbours and outside the alphabetical run
         * that starts at 2131296392.
         */
        public static final int status_bar_notification_info_overflow = 2131296315;

        /**
         * StringRes.app_name (2131296360, set in the static block) and IdRes.app_name (2131755381,
         * a constant) share a name but not a value, so each reference must name its holder;
         * static-importing both makes an unqualified app_name ambiguous.
         */
        public static final int app_name;
        public static final int app_dlg_title;
        public static final int app_dlg_externalstorage_nofreespace_msg;
        /**
         * Of the four app_dlg_* strings, these two are constants, while app_dlg_title and
         * app_dlg_externalstorage_nofreespace_msg above are blank and get 2131296395 and
         * 2131296392 in the static block.
         */
        public static final int app_dlg_externalstorage_notok_msg = 2131296393;
        public static final int app_dlg_newwork_notok_msg = 2131296394;

        // Assigned at class initialization, not as compile-time constants.
        static {
            // Each blank final of StringRes must be assigned exactly once here; the compiler
            // rejects the class if one is left unassigned or assigned twice. The assignments run
            // in textual order on the first active use of StringRes, and since none reads another
            // field, reordering them changes nothing.
            app_dlg_externalstorage_nofreespace_msg = 2131296392;
            app_dlg_title = 2131296395;
            app_name = 2131296360;
            assets_unzip_msg = 2131296399;
            confirm = 2131296406;
            download = 2131296408;
            download_fail = 2131296409;
            download_select = 2131296410;
            download_select_other = 2131296411;
            download_success = 2131296412;
            googleplay_obb_downloading = 2131296420;
            loading = 2131296426;
            please_wait = 2131296439;
            share = 2131296443;
            starting_game = 2131296444;
            unpack_the_resources_b = 2131296470;
            unpack_the_resources_c = 2131296471;
        }

    }

    /**
     * Layout identifiers between 2130968591 and 2130968682, the lowest range of the four holders,
     * so a layout value never equals a value from another holder. Four fields are blank and
     * assigned in the static block; the rest are constants.
     */
    public static final class LayoutRes {
        public static final int waiting_layout               = 2130968682;
        public static final int status_bar_ongoing_event_progress_bar = 2130968665;
        public static final int app_download_notification = 2130968620;
        public static final int announce_dialog = 2130968619;
        /**
         * Blank; becomes 2130968643 in the static block, between increment_popup_dialog
         * (2130968642) and notification (2130968644).
         */
        public static final int logo_layout;
        public static final int increment_popup_dialog = 2130968642;
        public static final int notification = 2130968644;
        public static final int custom_dlg =2130968626;
        public static final int activity_game;
        public static final int activity_main;
        /**
         * LayoutRes.puidlogin (2130968660) and IdRes.puidlogin (2131755453) are distinct values
         * under one name; the compiler cannot catch passing one where the other is meant, because
         * both are plain int.
         */
        public static final int puidlogin = 2130968660;
        public static final int thirdlogin_dialog = 2130968667;
        public static final int thirdlogin_registe = 2130968668;
        public static final int feedback_dialog;
        public static final int notification_media_action = 2130968647;
        public static final int notification_media_cancel_action = 2130968648;
        public static final int notification_template_big_media = 2130968649;
        public static final int notification_template_big_media_narrow = 2130968651;
        public static final int notification_template_media = 2130968656;
        public static final int notification_template_part_chronometer = 2130968658;
        public static final int notification_template_part_time = 2130968659;
        /**
         * The abc_ layouts rise one per field in declared order from 2130968591 to 2130968616,
         * except that the step to abc_dialog_title_material and the step to
         * abc_popup_menu_item_layout each skip one value.
         */
        public static final int abc_action_bar_title_item = 2130968591;
        public static final int abc_action_bar_up_container = 2130968592;
        public static final int abc_action_menu_item_layout = 2130968593;
        public static final int abc_action_menu_layout = 2130968594;
        public static final int abc_action_mode_bar = 2130968595;
        public static final int abc_action_mode_close_item_material = 2130968596;
        public static final int abc_activity_chooser_view = 2130968597;
        public static final int abc_activity_chooser_view_list_item = 2130968598;
        public static final int abc_alert_dialog_button_bar_material = 2130968599;
        public static final int abc_alert_dialog_material = 2130968600;
        public static final int abc_dialog_title_material = 2130968602;
        public static final int abc_expanded_menu_layout = 2130968603;
        public static final int abc_list_menu_item_checkbox = 2130968604;
        public static final int abc_list_menu_item_icon = 2130968605;
        public static final int abc_list_menu_item_layout = 2130968606;
        public static final int abc_list_menu_item_radio = 2130968607;
        public static final int abc_popup_menu_item_layout = 2130968609;
        public static final int abc_screen_content_include = 2130968610;
        public static final int abc_screen_simple = 2130968611;
        public static final int abc_screen_simple_overlay_action_mode = 2130968612;
        public static final int abc_screen_toolbar = 2130968613;
        public static final int abc_search_dropdown_item_icons_2line = 2130968614;
        public static final int abc_search_view = 2130968615;
        public static final int abc_select_dialog_material = 2130968616;
        public static final int select_dialog_item_material = 2130968662;
        public static final int select_dialog_multichoice_material = 2130968663;
        public static final int select_dialog_singlechoice_material = 2130968664;
        public static final int support_simple_spinner_dropdown_item = 2130968666;

        // Assigned at class initialization, not as compile-time constants.
        static {
            // activity_game and activity_main take 2130968617 and 2130968618, right after
            // abc_select_dialog_material (2130968616). Only reads of these four blank fields start
            // LayoutRes initialization; reads of its constants are inlined and do not.
            activity_game = 2130968617;
            activity_main = 2130968618;
            feedback_dialog = 2130968641;
            logo_layout = 2130968643;
        }

    }

    /**
     * View identifiers between 2131755008 and 2131755523, the highest range of the four holders.
     * Some names here also occur in StringRes or LayoutRes with other values (app_name,
     * time_remaining, puidlogin), so each use must be read together with its holder.
     */
    public static final class IdRes {
        /**
         * These five fields fill 2131755456 through 2131755460, but in a different order from
         * their declarations: notificationLayout is the lowest and progress_bar_frame the highest.
         */
        public static final int appIcon      = 2131755457;
        public static final int notificationLayout   = 2131755456;
        public static final int progress_bar_frame   = 2131755460;
        public static final int progress_text       = 2131755458;
        public static final int time_remaining       = 2131755459;
        public static final int select_dialog_listview = 2131755315;
        public static final int decor_content_parent = 2131755299;
        public static final int action_bar_root = 2131755296;

        public static final int content = 2131755354;

        public static final int textSpacerNoButtons = 2131755283;
        public static final int spacer = 2131755277;
        public static final int buttonPanel = 2131755276;
        public static final int parentPanel = 2131755278;
        public static final int contentPanel = 2131755279;
        public static final int action_bar_activity_content = 2131755008;
        public static final int action_bar_spinner = 2131755009;
        public static final int action_menu_divider = 2131755010;
        public static final int action_menu_presenter = 2131755011;
        public static final int action_mode_bar = 2131755298;
        public static final int action_mode_bar_stub = 2131755297;
        public static final int action_mode_close_button = 2131755269;
        public static final int activity_chooser_view_content = 2131755270;
        /**
         * These display-option names are distinct identifiers, not bit flags: combining two with
         * OR can produce a third, e.g. disableHome | homeAsUp is 2131755041 | 2131755042 =
         * 2131755043, the value of none.
         */
        public static final int showCustom = 2131755044;
        public static final int showHome = 2131755045;
        public static final int showTitle = 2131755046;
        public static final int up = 2131755036;
        public static final int useLogo = 2131755047;
        public static final int none = 2131755043;
        public static final int disableHome = 2131755041;
        public static final int homeAsUp = 2131755042;

        public static final int split_action_bar = 2131755023;
        public static final int textView1 = 2131755428;


        public static final int title = 2131755029;
        public static final int home = 2131755013;
        public static final int search_badge = 2131755305;
        public static final int search_bar = 2131755304;
        public static final int search_button = 2131755306;
        public static final int search_edit_frame = 2131755307;
        public static final int search_mag_icon = 2131755308;
        public static final int search_plate = 2131755309;
        public static final int submit_area = 2131755312;
        public static final int search_src_text = 2131755310;
        public static final int search_close_btn = 2131755311;
        public static final int search_go_btn = 2131755313;
        public static final int search_voice_btn = 2131755314;
        public static final int title_template = 2131755288;
        public static final int topPanel = 2131755287;
        public static final int customPanel = 2131755285;
        public static final int custom = 2131755286;
        public static final int expand_activities_button = 2131755271;
        public static final int default_activity_button = 2131755273;

        public static final int info = 2131755446;
        public static final int text = 2131755025;
        public static final int text2 = 2131755026;
        public static final int list_item = 2131755274;
        public static final int image = 2131755272;
        public static final int scrollView = 2131755281;
        public static final int radio = 2131755294;
        public static final int checkbox = 2131755292;
        public static final int shortcut = 2131755293;
        public static final int action_bar_title = 2131755267;
        public static final int action_bar_subtitle = 2131755268;
        public static final int edit_query = 2131755303;
        public static final int scrollIndicatorUp = 2131755280;
        public static final int scrollIndicatorDown = 2131755284;
        public static final int expanded_menu = 2131755291;
        public static final int message = 2131755355;
        public static final int alertTitle = 2131755289;
        public static final int icon = 2131755275;
        public static final int progress_bar = 2131755343;
        public static final int loading_game_textView = 2131755324;
        public static final int loading_game_textView1 = 2131755323;
        public static final int worldvideoview = 2131755328;
        public static final int buttonstopmovie = 2131755329;
        /**
         * Declares eight blank finals in one statement; the static block supplies each value, from
         * GameApp_Cocos2dxEditText at 2131755317 to waiting_text at 2131755327. A name added to
         * this list without an assignment below stops the class from compiling.
         */
        public static final int GameApp_Cocos2dxEditText, GameApp_Cocos2dxGLSurfaceView, GameApp_LogoRelativeLayout, game_activity_logo, GameApp_EditBoxFrameLayout, GameApp_WaitingFrameLayout, waiting_progressBar, waiting_text;
        public static final int view_container = 2131755318;


        /**
         * u2_back, feedback_webrl and webView1 are blank; they receive 2131755373, 2131755375 and
         * 2131755376, interleaved with the constants u2_title_bar_layout (2131755372) and webtitle
         * (2131755374).
         */
        public static final int u2_back;
        public static final int u2_title_bar_layout = 2131755372;
        public static final int toptitle = 2131755371;
        public static final int webtitle = 2131755374;
        public static final int feedback_webrl;
        public static final int webView1;
        public static final int imageButtondouban = 2131755475;
        public static final int imageButtontaobao = 2131755476;
        public static final int imageButtonweibo = 2131755473;
        public static final int imageButtonrenren = 2131755474;
        public static final int imageButtonqq = 2131755472;
        public static final int firstlogo = 2131755471;
        public static final int app_name_title = 2131755378;
        public static final int app_logo = 2131755379;
        public static final int app_logo_province = 2131755380;
        public static final int m_background = 2131755377;

        /**
         * app_name through app_progress run from 2131755381 to 2131755385, one apart in declared
         * order. The fields after them break this order: update is 2131755388, yet click_upload,
         * declared later, is 2131755386.
         */
        public static final int app_name = 2131755381;
        public static final int app_version = 2131755382;
        public static final int app_size = 2131755383;
        public static final int app_need_size =2131755384;
        public static final int app_progress = 2131755385;
        public static final int update = 2131755388;
        public static final int click_down = 2131755397;
        public static final int click_upload = 2131755386;
        public static final int upload_status =2131755387;
        public static final int update_msg = 2131755389;
        public static final int update_msg1 =2131755390;
        public static final int update_msg2 =2131755391;
        /**
         * These three descend as declared: progressbar 2131755340, progressblock 2131755339,
         * progresstext 2131755338.
         */
        public static final int update_notification_progressbar = 2131755340;
        public static final int update_notification_progressblock = 2131755339;
        public static final int update_notification_progresstext = 2131755338;
        public static final int next_time =2131755396;
        public static final int wifi_download =2131755395;
        public static final int down_click_linearLayout =2131755392;
        public static final int click_down_img=2131755398;
        public static final int other_operation =2131755393;
        public static final int maybe =2131755399;
        public static final int manage_app =2131755394;

        public static final int maybe_list=2131755400;

        /**
         * Each of the four recommendation slots uses six consecutive values, ordered
         * recommend_lin, recommend_logo, rec_install, recommend_pro, status, recommend. Slot n
         * starts at 2131755401 + 6 × (n − 1), so slot 3 runs from recommend_lin3 = 2131755413 to
         * recommend3 = 2131755418. All are literals; nothing here computes them from this pattern.
         */
        public static final int recommend1=2131755406;
        public static final int recommend2=2131755412;
        public static final int recommend3=2131755418;
        public static final int recommend4=2131755424;
        public static final int status1=2131755405;
        public static final int status2=2131755411;
        public static final int status3=2131755417;

        public static final int status4=2131755423;
        public static final int recommend_logo1=2131755402;
        public static final int recommend_pro1=2131755404;

        public static final int recommend_logo2=2131755408;
        public static final int recommend_pro2=2131755410;
        public static final int recommend_logo3=2131755414;
        public static final int recommend_pro3=2131755416;

        public static final int recommend_logo4=2131755420;
        public static final int recommend_pro4=2131755422;
        public static final int recommend_lin1=2131755401;
        public static final int recommend_lin2=2131755407;
        public static final int recommend_lin3=2131755413;
        public static final int recommend_lin4=2131755419;
        public static final int rec_install1=2131755403;
        public static final int rec_install2=2131755409;
        public static final int rec_install3=2131755415;
        public static final int rec_install4=2131755421;


        /**
         * From loginInfo at 2131755462 through regeit_cancel at 2131755479 every value is used
         * exactly once, spread across these fields, firstlogo, the imageButton* fields and
         * show/submit_bt; declaration order does not match numeric order, since username and
         * password are 2131755463 and 2131755464.
         */
        public static final int loginInfo=2131755462;
        public static final int loginSet=2131755465;
        public static final int rememberPassword=2131755466;
        public static final int autoLogin=2131755467;
        public static final int login_bt =2131755468;
        public static final int login_regeit =2131755469;
        public static final int txtlogin =2131755470;
        public static final int username =2131755463;
        public static final int password =2131755464;

        public static final int regeit_cancel=2131755479;
        public static final int submit_bt=2131755478;
        public static final int show=2131755477;
        /**
         * The four announce_* fields are 2131755332 to 2131755335 in declared order, and
         * download_icon and download_name continue with 2131755336 and 2131755337.
         */
        public static final int announce_dialogrl =2131755332;
        public static final int announce_webrl =2131755333;
        public static final int announce_btnok =2131755334;
        public static final int announce_webview =2131755335;
        public static final int download_icon =2131755336;
        public static final int download_name =2131755337;
        public static final int positiveButton =2131755356;
        public static final int negativeButton =2131755357;
        public static final int game_main_layout =2131755316;


        public static final int line1 = 2131755015;
        public static final int line3 = 2131755016;
        public static final int progress_circular = 2131755018;
        public static final int progress_horizontal = 2131755019;
        /**
         * These five are blank and receive 2131755426, 2131755430, 2131755331, 2131755429 and
         * 2131755427 in the static block. container sits far from the others numerically even
         * though it is declared among them.
         */
        public static final int RelativeLayout1;

        public static final int assetsUnzipProgress;
        public static final int container;
        public static final int assets_unzip_textView;
        public static final int imageView_logo;

        public static final int action0 = 2131755437;
        public static final int end = 2131755068;
        public static final int end_padder = 2131755451;
        public static final int cancel_action = 2131755438;
        public static final int action_divider = 2131755441;
        public static final int description = 2131755461;
        public static final int chronometer = 2131755445;
        public static final int normal = 2131755039;
        public static final int surfaceView1 = 2131755431;
        public static final int progressBar1 = 2131755432;
        public static final int time = 2131755433;
        public static final int wrap_content = 2131755060;

        public static final int close = 2131755425;
        public static final int editpuid = 2131755452;
        public static final int puidlogin = 2131755453;
        public static final int media_actions = 2131755440;
        public static final int status_bar_latest_event_content = 2131755439;
        /**
         * always, collapseActionView, ifRoom, never and withText run from 2131755096 to 2131755100
         * in alphabetical order, not declared order. beginning and middle are 2131755086 and
         * 2131755087, while end is 2131755068, so these three do not sort by position.
         */
        public static final int beginning = 2131755086;
        public static final int collapseActionView = 2131755097;
        public static final int ifRoom = 2131755098;
        public static final int never = 2131755099;
        public static final int withText = 2131755100;
        public static final int always = 2131755096;
        public static final int middle = 2131755087;
        /**
         * multiply, screen, src_atop, src_in and src_over are consecutive, 2131755054 to
         * 2131755058, in declared order.
         */
        public static final int multiply = 2131755054;
        public static final int screen = 2131755055;
        public static final int src_atop = 2131755056;
        public static final int src_in = 2131755057;
        public static final int src_over = 2131755058;
        public static final int listMode = 2131755038;
        public static final int tabMode = 2131755040;
        public static final int action_context_bar = 2131755302;
        public static final int action_bar = 2131755301;
        public static final int action_bar_container = 2131755300;

		/**
		 * Blank; assigned 2131755319, between GameApp_Cocos2dxEditText (2131755317) and
		 * GameApp_Cocos2dxGLSurfaceView (2131755320) from the multi-name declaration.
		 */
		public static final int videoView1;
        /**
         * At 2131755523 this is the largest value in IdRes and stands well apart from the rest,
         * whose next highest is regeit_cancel at 2131755479.
         */
        public static final int WaitingLayout1 = 2131755523;

        // Assigned at class initialization, not as compile-time constants.
        static {
            // Assigns all seventeen blank IdRes fields. The block runs once, on the first active
            // use of IdRes, so code that reads only IdRes constants never runs it, while a first
            // read of, say, waiting_text runs it before the value is returned.
            GameApp_Cocos2dxEditText = 2131755317;
            GameApp_Cocos2dxGLSurfaceView = 2131755320;
            GameApp_EditBoxFrameLayout = 2131755330;
            GameApp_LogoRelativeLayout = 2131755321;
            GameApp_WaitingFrameLayout = 2131755325;
            RelativeLayout1 = 2131755426;
            assetsUnzipProgress = 2131755430;
            assets_unzip_textView = 2131755429;
            container = 2131755331;
            feedback_webrl = 2131755375;
            game_activity_logo = 2131755322;
            imageView_logo = 2131755427;
            u2_back = 2131755373;
            videoView1 = 2131755319;
            waiting_progressBar = 2131755326;
            waiting_text = 2131755327;
            webView1 = 2131755376;
        }
    }

    /**
     * Color identifiers between 2131689481 and 2131689629. Only splashBlue and splashWhite are
     * blank; every other field is a constant.
     */
    public static final class ColorRes {

        /**
         * Blank pair set to 2131689569 and 2131689570, between
         * secondary_text_disabled_material_light (2131689568) and
         * switch_thumb_disabled_material_dark (2131689571).
         */
        public static final int splashBlue;
        public static final int splashWhite;


        public static final int abc_input_method_navigation_guard = 2131689481;
        public static final int abc_search_url_text = 2131689612;
        public static final int abc_search_url_text_normal = 2131689482;
        public static final int abc_search_url_text_pressed = 2131689483;
        public static final int abc_search_url_text_selected = 2131689484;
        public static final int accent_material_dark = 2131689485;
        public static final int accent_material_light = 2131689486;
        public static final int appBlack = 2131689487;
        public static final int appWhite = 2131689488;
        public static final int background_floating_material_dark = 2131689489;
        public static final int background_floating_material_light = 2131689490;
        public static final int background_material_dark = 2131689491;
        public static final int background_material_light = 2131689492;
        public static final int black_overlay = 2131689493;
        public static final int black_text = 2131689494;
        public static final int white_text = 2131689600;
        public static final int red_text = 2131689562;

        public static final int bright_foreground_disabled_material_dark = 2131689495;
        public static final int bright_foreground_disabled_material_light = 2131689496;
        public static final int bright_foreground_inverse_material_dark = 2131689497;
        public static final int bright_foreground_inverse_material_light = 2131689498;
        public static final int bright_foreground_material_dark = 2131689499;
        public static final int bright_foreground_material_light = 2131689500;
        public static final int button_material_dark = 2131689501;
        public static final int button_material_light = 2131689502;
        public static final int dim_foreground_disabled_material_dark = 2131689531;
        public static final int dim_foreground_disabled_material_light = 2131689532;
        public static final int dim_foreground_material_dark = 2131689533;
        public static final int dim_foreground_material_light = 2131689534;
        public static final int foreground_material_dark = 2131689536;
        public static final int foreground_material_light = 2131689537;
        public static final int highlighted_text_material_dark = 2131689538;
        public static final int highlighted_text_material_light = 2131689539;
        public static final int material_deep_teal_200 = 2131689543;
        public static final int material_deep_teal_500 = 2131689544;
        /**
         * The shade numbers in these names do not order the values: material_grey_50 is
         * 2131689547, above material_grey_100 at 2131689545 and material_grey_300 at 2131689546,
         * which matches sorting the names as text.
         */
        public static final int material_grey_50 = 2131689547;
        public static final int material_grey_100 = 2131689545;
        public static final int material_grey_300 = 2131689546;
        /**
         * The blue_grey values descend as declared: 950 is 2131689542, 900 is 2131689541 and 800
         * is 2131689540.
         */
        public static final int material_blue_grey_950 = 2131689542;
        public static final int material_blue_grey_900 = 2131689541;
        public static final int material_blue_grey_800 = 2131689540;
        public static final int material_grey_600 = 2131689548;
        public static final int material_grey_800 = 2131689549;
        public static final int material_grey_850 = 2131689550;
        public static final int material_grey_900 = 2131689551;
        public static final int primary_dark_material_dark = 2131689554;
        public static final int primary_dark_material_light = 2131689555;
        public static final int primary_material_dark = 2131689556;
        public static final int primary_material_light = 2131689557;
        public static final int primary_text_default_material_dark = 2131689558;
        public static final int primary_text_default_material_light = 2131689559;
        public static final int primary_text_disabled_material_dark = 2131689560;
        public static final int primary_text_disabled_material_light = 2131689561;
        public static final int ripple_material_dark = 2131689563;
        public static final int ripple_material_light = 2131689564;
        public static final int secondary_text_default_material_dark = 2131689565;
        public static final int secondary_text_default_material_light = 2131689566;
        public static final int secondary_text_disabled_material_dark = 2131689567;
        public static final int secondary_text_disabled_material_light = 2131689568;
        public static final int switch_thumb_normal_material_light = 2131689574;
        public static final int switch_thumb_disabled_material_light = 2131689572;
        /**
         * switch_thumb_material_light (2131689629) and switch_thumb_material_dark (2131689628) are
         * the two highest ColorRes values, far from the normal and disabled thumb fields at
         * 2131689571 to 2131689574.
         */
        public static final int switch_thumb_material_light = 2131689629;
        public static final int switch_thumb_normal_material_dark = 2131689573;
        public static final int switch_thumb_disabled_material_dark = 2131689571;
        public static final int switch_thumb_material_dark = 2131689628;

        /**
         * This abc_ group lies between 2131689601 and 2131689614, while abc_search_url_text,
         * declared near the top, is 2131689612 and falls inside it, away from its normal, pressed
         * and selected variants at 2131689482 to 2131689484.
         */
        public static final int abc_color_highlight_material = 2131689605;
        public static final int abc_background_cache_hint_selector_material_light = 2131689602;
        public static final int abc_background_cache_hint_selector_material_dark = 2131689601;
        public static final int abc_primary_text_material_dark = 2131689610;
        public static final int abc_primary_text_disable_only_material_light = 2131689609;
        public static final int abc_primary_text_disable_only_material_dark = 2131689608;
        public static final int abc_secondary_text_material_light = 2131689614;
        public static final int abc_primary_text_material_light = 2131689611;
        public static final int abc_secondary_text_material_dark = 2131689613;

        // Assigned at class initialization, not as compile-time constants.
        static {
            // Runs once, on the first read of either splash field; neither assignment depends on
            // the other, so their order does not matter.
            splashBlue = 2131689569;
            splashWhite = 2131689570;
        }

    }

}
