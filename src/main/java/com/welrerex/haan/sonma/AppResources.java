/*
 * Groups integer resource constants into two static nested holders: Styleables pairs attribute-id
 * arrays with index constants into them, and Dimens lists dimension ids. All fields are
 * compile-time constants, so Java copies their values into each class that reads them, and a
 * changed value takes effect there only after that class is recompiled.
 */
package com.welrerex.haan.sonma;

public final class AppResources {
    /**
     * For each array here, the index constants covering it use every position exactly once:
     * FontFamily 0 to 5, FontFamilyFont 0 to 2 and RecyclerView 0 to 10.
     */
    public static final class Styleables {
        /**
         * These are positions 0 and 1 of the RecyclerView array below, whose first two entries are
         * the smaller values 16842948 and 16842993; positions 2 to 10 form a consecutive run.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int[] FontFamily = {2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247};
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * fontProviderCerts is 3, so it selects FontFamily[3], which is 2130772245.
         */
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Three entries, addressed by fontStyle 0, font 1 and fontWeight 2; the constants are
         * declared in name order, not index order.
         */
        public static final int[] FontFamilyFont = {2130772248, 2130772249, 2130772250};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] RecyclerView = {16842948, 16842993, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280};
        /**
         * Indices 2 to 10 fall in the consecutive run; for example, fastScrollEnabled 6 selects
         * 2130772276.
         */
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }

    /**
     * The compat_button, compat_control and notification ids here have the same values as
     * NotificationResources.NotificationDimens, so editing one copy without the other leaves the
     * two classes disagreeing; the fastscroll and item_touch_helper ids appear only here.
     */
    public static final class Dimens {
        public static final int compat_button_inset_horizontal_material = 2131230804;
        public static final int compat_button_inset_vertical_material = 2131230805;
        public static final int compat_button_padding_horizontal_material = 2131230806;
        public static final int compat_button_padding_vertical_material = 2131230807;
        public static final int compat_control_corner_material = 2131230808;
        public static final int fastscroll_default_thickness = 2131230840;
        public static final int fastscroll_margin = 2131230841;
        public static final int fastscroll_minimum_range = 2131230842;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230846;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230847;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230848;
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
}
