package com.app.missionmigraine;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static int exampleColor = 2130903460;

        /**
         * Example dimension attribute for use in SplashScreen component.
         */
        public static int exampleDimension = 2130903461;

        /**
         * Example drawable attribute for use in SplashScreen component.
         */
        public static int exampleDrawable = 2130903462;

        /**
         * Example string attribute for use in SplashScreen component.
         */
        public static int exampleString = 2130903463;
    }

    public static final class color {

        private color() {
        }

        public static int black = 2131034145;

        public static int gray_400 = 2131034206;

        public static int gray_600 = 2131034207;

        public static int ic_launcher_background = 2131034210;

        public static int light_blue_400 = 2131034211;

        public static int light_blue_600 = 2131034212;

        public static int purple_200 = 2131034874;

        public static int purple_500 = 2131034875;

        public static int purple_700 = 2131034876;

        public static int splashBackground = 2131034883;

        public static int teal_200 = 2131034890;

        public static int teal_700 = 2131034891;

        public static int white = 2131034896;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_alarm = 2131165320;

        public static int ic_area_1 = 2131165321;

        public static int ic_area_10 = 2131165322;

        public static int ic_area_11 = 2131165323;

        public static int ic_area_12 = 2131165324;

        public static int ic_area_13 = 2131165325;

        public static int ic_area_14 = 2131165326;

        public static int ic_area_15 = 2131165327;

        public static int ic_area_16 = 2131165328;

        public static int ic_area_2 = 2131165329;

        public static int ic_area_3 = 2131165330;

        public static int ic_area_4 = 2131165331;

        public static int ic_area_5 = 2131165332;

        public static int ic_area_6 = 2131165333;

        public static int ic_area_7 = 2131165334;

        public static int ic_area_8 = 2131165335;

        public static int ic_area_9 = 2131165336;

        public static int ic_arrow = 2131165337;

        public static int ic_attack = 2131165339;

        public static int ic_calendar = 2131165340;

        public static int ic_cat_main = 2131165347;

        public static int ic_close_family = 2131165350;

        public static int ic_cow = 2131165351;

        public static int ic_down = 2131165352;

        public static int ic_drop = 2131165353;

        public static int ic_edit = 2131165354;

        public static int ic_educators = 2131165355;

        public static int ic_educators_poster_one = 2131165356;

        public static int ic_educators_poster_two = 2131165357;

        public static int ic_emergency = 2131165358;

        public static int ic_emergency_selected = 2131165359;

        public static int ic_founder_bg = 2131165360;

        public static int ic_fox = 2131165361;

        public static int ic_frog = 2131165362;

        public static int ic_hand_heart = 2131165363;

        public static int ic_haya = 2131165364;

        public static int ic_insurance = 2131165365;

        public static int ic_launcher_background = 2131165367;

        public static int ic_launcher_foreground = 2131165368;

        public static int ic_left = 2131165369;

        public static int ic_logo = 2131165370;

        public static int ic_logout = 2131165371;

        public static int ic_medical_contact = 2131165375;

        public static int ic_menu = 2131165376;

        public static int ic_menu_selected = 2131165377;

        public static int ic_monkey = 2131165378;

        public static int ic_morning = 2131165379;

        public static int ic_night = 2131165384;

        public static int ic_night_tracker = 2131165385;

        public static int ic_parents = 2131165386;

        public static int ic_pharmacy = 2131165387;

        public static int ic_podcast = 2131165388;

        public static int ic_podcast_selected = 2131165389;

        public static int ic_podcast_thumb = 2131165390;

        public static int ic_preventive_yoga = 2131165391;

        public static int ic_quiz = 2131165392;

        public static int ic_rabbit = 2131165393;

        public static int ic_relief_yoga = 2131165394;

        public static int ic_right = 2131165395;

        public static int ic_sleep = 2131165397;

        public static int ic_sleep_selected = 2131165398;

        public static int ic_smile_1 = 2131165399;

        public static int ic_smile_2 = 2131165400;

        public static int ic_smile_3 = 2131165401;

        public static int ic_smile_4 = 2131165402;

        public static int ic_smile_5 = 2131165403;

        public static int ic_spotify = 2131165404;

        public static int ic_tracker = 2131165405;

        public static int ic_tracker_selected = 2131165406;

        public static int ic_up = 2131165407;

        public static int ic_yoga_poster = 2131165408;
    }

    public static final class font {

        private font() {
        }

        public static int sfprodisplaybold = 2131230720;

        public static int sfprodisplaymedium = 2131230721;

        public static int sfprodisplayregular = 2131230722;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131623936;

        /**
         * Round launcher icon.
         */
        public static int ic_launcher_round = 2131623937;
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131755036;

        public static int title_activity_educators = 2131755246;

        public static int title_activity_emergency_create = 2131755247;

        public static int title_activity_forget_password = 2131755248;

        public static int title_activity_founder = 2131755249;

        public static int title_activity_home = 2131755250;

        public static int title_activity_on_boarding = 2131755251;

        public static int title_activity_parents = 2131755252;

        public static int title_activity_profile = 2131755253;

        public static int title_activity_quiz = 2131755254;

        public static int title_activity_register = 2131755255;

        public static int title_activity_school_tips = 2131755256;

        public static int title_activity_splash_screen = 2131755257;

        public static int title_activity_tracker = 2131755258;

        public static int title_activity_yoga = 2131755259;
    }

    public static final class style {

        private style() {
        }

        public static int Theme_App_Starting = 2131821077;

        public static int Theme_MissionMigraine = 2131821180;

        public static int Widget_Theme_MTRACKER_MyView = 2131821675;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int SplashScreen_exampleColor = 0;

        public static int SplashScreen_exampleDimension = 1;

        public static int SplashScreen_exampleDrawable = 2;

        public static int SplashScreen_exampleString = 3;

        public static int[] SplashScreen = {2130903460, 2130903461, 2130903462, 2130903463};
    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;
    }
}
