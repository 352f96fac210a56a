/*
 * Groups notification-related Android resource ids into static nested holder classes for layouts,
 * colors, drawables, view ids, integers, dimensions and strings. Nothing is instantiated or
 * computed: code reads the constants directly, and because they are compile-time constants, their
 * values are copied into each reading class when it is compiled.
 */
package com.welrerex.haan.sonma;

public final class NotificationResources
{
    /**
     * The layout ids jump from 2130968630 to 2130968637, so they are not a contiguous block, and a
     * new entry's value cannot be inferred from its neighbours.
     */
    public static final class Layouts
    {
        public static final int notification_action = 2130968629;
        public static final int notification_action_tombstone = 2130968630;
        public static final int notification_template_custom_big = 2130968637;
        public static final int notification_template_icon_group = 2130968638;
        public static final int notification_template_part_chronometer = 2130968643;
        public static final int notification_template_part_time = 2130968644;
    }

    /**
     * Color ids are listed by name, and their spacing varies; for example, 2131492864 is followed
     * by 2131492928.
     */
    public static final class Colors
    {
        public static final int notification_action_color_filter = 2131492864;
        public static final int notification_icon_bg_color = 2131492928;
        public static final int ripple_material_light = 2131492941;
        public static final int secondary_text_default_material_light = 2131492943;
    }

    /**
     * Drawable ids are listed alphabetically, not by value: notification_tile_bg (2130837643) and
     * notify_panel_notification_icon_bg (2130837644) are numerically lower than the two template
     * entries, even though they follow them in the list.
     */
    public static final class Drawables
    {
        public static final int notification_action_background = 2130837635;
        public static final int notification_bg = 2130837636;
        public static final int notification_bg_low = 2130837637;
        public static final int notification_bg_low_normal = 2130837638;
        public static final int notification_bg_low_pressed = 2130837639;
        public static final int notification_bg_normal = 2130837640;
        public static final int notification_bg_normal_pressed = 2130837641;
        public static final int notification_icon_background = 2130837642;
        public static final int notification_template_icon_bg = 2130837647;
        public static final int notification_template_icon_low_bg = 2130837648;
        public static final int notification_tile_bg = 2130837643;
        public static final int notify_panel_notification_icon_bg = 2130837644;
    }

    /**
     * View ids have no grouping by value; async, blocking, forever and italic form one consecutive
     * run from 2131558461 to 2131558464, while the rest are scattered.
     */
    public static final class Ids
    {
        public static final int action_container = 2131558558;
        public static final int action_divider = 2131558565;
        public static final int action_image = 2131558559;
        public static final int action_text = 2131558560;
        public static final int actions = 2131558574;
        public static final int async = 2131558461;
        public static final int blocking = 2131558462;
        public static final int chronometer = 2131558570;
        public static final int forever = 2131558463;
        public static final int icon = 2131558488;
        public static final int icon_group = 2131558575;
        public static final int info = 2131558571;
        public static final int italic = 2131558464;
        public static final int line1 = 2131558407;
        public static final int line3 = 2131558408;
        public static final int normal = 2131558418;
        public static final int notification_background = 2131558573;
        public static final int notification_main_column = 2131558567;
        public static final int notification_main_column_container = 2131558566;
        public static final int right_icon = 2131558572;
        public static final int right_side = 2131558568;
        public static final int text = 2131558412;
        public static final int text2 = 2131558413;
        public static final int time = 2131558569;
        public static final int title = 2131558414;
    }

    /**
     * This is the only integer-resource id in the class.
     */
    public static final class Integers
    {
        public static final int status_bar_notification_info_maxnum = 2131427335;
    }

    /**
     * Repeats the compat and notification entries of AppResources.Dimens with identical values;
     * the two copies have to be kept equal by hand, because nothing links them.
     */
    public static final class NotificationDimens
    {
        /**
         * The ids are listed by name, so the lowest value, notification_right_side_padding_top at
         * 2131230744, appears mid-list.
         */
        public static final int compat_button_inset_horizontal_material = 2131230804;
        public static final int compat_button_inset_vertical_material = 2131230805;
        public static final int compat_button_padding_horizontal_material = 2131230806;
        public static final int compat_button_padding_vertical_material = 2131230807;
        public static final int compat_control_corner_material = 2131230808;
        public static final int notification_action_icon_size = 2131230850;
        public static final int notification_action_text_size = 2131230851;
        public static final int notification_big_circle_margin = 2131230852;
        public static final int notification_content_margin_start = 2131230746;
        public static final int notification_large_icon_height = 2131230853;
        public static final int notification_large_icon_width = 2131230854;
        public static final int notification_main_column_padding_top = 2131230747;
        public static final int notification_media_narrow_margin = 2131230748;
        public static final int notification_right_icon_size = 2131230855;
        public static final int notification_right_side_padding_top = 2131230744;
        public static final int notification_small_icon_background_padding = 2131230856;
        public static final int notification_small_icon_size_as_large = 2131230857;
        public static final int notification_subtext_size = 2131230858;
        public static final int notification_top_pad = 2131230859;
        public static final int notification_top_pad_large_text = 2131230860;
    }

    /**
     * The only string-resource id here; its name shares the status_bar_notification_info prefix
     * with the entry in Integers.
     */
    public static final class Strings
    {
        public static final int status_bar_notification_info_overflow = 2131165229;
    }
}
