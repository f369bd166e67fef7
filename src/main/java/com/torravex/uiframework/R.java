package com.torravex.uiframework;

public final class R {
    public static final class anim {
        public static final int default_anim_laoding = 0x7f040004;
        public static final int loading = 0x7f04000c;
        public static final int slide_in_from_bottom = 0x7f040019;
        public static final int slide_in_from_top = 0x7f04001a;
        public static final int slide_out_to_bottom = 0x7f04001b;
        public static final int slide_out_to_top = 0x7f04001c;
    }
    public static final class attr {
        public static final int layout_heightPercent = 0x7f010028;
        public static final int layout_widthPercent = 0x7f010027;
        public static final int actionDistance = 0x7f01004c;
        public static final int animationDuration = 0x7f010070;
        public static final int asvppIndicator = 0x7f01003f;
        public static final int asvppViewPager = 0x7f01003e;
        public static final int background_view = 0x7f01005c;
        public static final int column_count = 0x7f010035;
        public static final int column_count_landscape = 0x7f010037;
        public static final int column_count_portrait = 0x7f010036;
        public static final int count = 0x7f010040;
        public static final int emptyView = 0x7f010033;
        public static final int errorView = 0x7f010031;
        public static final int fcfpIndicator = 0x7f01004e;
        public static final int fcfpViewPager = 0x7f01004d;
        public static final int grid_paddingBottom = 0x7f01003c;
        public static final int grid_paddingLeft = 0x7f010039;
        public static final int grid_paddingRight = 0x7f01003a;
        public static final int grid_paddingTop = 0x7f01003b;
        public static final int item_margin = 0x7f010038;
        public static final int layout_marginBottomPercent = 0x7f01002d;
        public static final int layout_marginEndPercent = 0x7f01002f;
        public static final int layout_marginLeftPercent = 0x7f01002a;
        public static final int layout_marginPercent = 0x7f010029;
        public static final int layout_marginRightPercent = 0x7f01002c;
        public static final int layout_marginStartPercent = 0x7f01002e;
        public static final int layout_marginTopPercent = 0x7f01002b;
        public static final int listview = 0x7f010046;
        public static final int loadingDrawable = 0x7f010034;
        public static final int loadingView = 0x7f010030;
        public static final int retryView = 0x7f010032;
        public static final int maxRotation = 0x7f01004a;
        public static final int point_normal_color = 0x7f010044;
        public static final int point_radius = 0x7f010045;
        public static final int point_seleted_color = 0x7f010043;
        public static final int point_size = 0x7f010042;
        public static final int scaleDownGravity = 0x7f01004b;
        public static final int sliding_mode = 0x7f01005d;
        public static final int sliding_pointer_mode = 0x7f01005e;
        public static final int sm_border_color = 0x7f01001a;
        public static final int sm_border_width = 0x7f010019;
        public static final int sm_corner_radius = 0x7f010018;
        public static final int sm_mutate_background = 0x7f01001b;
        public static final int sm_oval = 0x7f01001c;
        public static final int space = 0x7f010041;
        public static final int staggered_gridview = 0x7f01003d;
        public static final int strokeDashGap = 0x7f010064;
        public static final int strokeDashWidth = 0x7f010063;
        public static final int textView = 0x7f01005f;
        public static final int tweenAnimLoadingFirstDrawable = 0x7f010013;
        public static final int tweenAnimsLoadingDrawable = 0x7f010014;
        public static final int unselectedAlpha = 0x7f010047;
        public static final int unselectedSaturation = 0x7f010048;
        public static final int unselectedScale = 0x7f010049;
        public static final int pstsIndicatorColor = 0x7f01004f;
        public static final int pstsUnderlineColor = 0x7f010050;
        public static final int pstsDividerColor = 0x7f010051;
        public static final int pstsTabTextColor = 0x7f010052;

        public static final int pstsTabTextSelectColor = 0x7f010053;
        public static final int pstsShouldExpand = 0x7f01005a;
        public static final int pstsTextAllCaps = 0x7f01005b;
        public static final int pstsIndicatorHeight = 0x7f010054;
        public static final int pstsUnderlineHeight = 0x7f010055;
        public static final int pstsDividerPadding = 0x7f010056;
        public static final int pstsTabPaddingLeftRight = 0x7f010057;
        public static final int pstsScrollOffset = 0x7f010058;
        public static final int pstsTabBackground = 0x7f010059;
        public static final int normalStrokeWidth = 0x7f010065;
        public static final int pressedStrokeWidth = 0x7f010066;
        public static final int unableStrokeWidth = 0x7f010067;
        public static final int normalStrokeColor = 0x7f010068;
        public static final int pressedStrokeColor = 0x7f010069;
        public static final int unableStrokeColor = 0x7f01006a;
        public static final int normalTextColor = 0x7f010060;
        public static final int pressedTextColor = 0x7f010061;

        public static final int unableTextColor = 0x7f010062;
        public static final int normalBackgroundColor = 0x7f01006b;
        public static final int pressedBackgroundColor = 0x7f01006c;
        public static final int unableBackgroundColor = 0x7f01006d;
        public static final int round = 0x7f01006f;
        public static final int radius = 0x7f01006e;
        public static final int rv_zoomScale = 0x7f010026;
        public static final int rv_zoom = 0x7f010025;
        public static final int rv_ripplePadding = 0x7f010024;
        public static final int rv_type = 0x7f010023;
        public static final int rv_centered = 0x7f010022;
        public static final int rv_color = 0x7f010021;
        public static final int rv_zoomDuration = 0x7f010020;
        public static final int rv_rippleDuration = 0x7f01001f;
        public static final int rv_framerate = 0x7f01001e;
        public static final int rv_alpha = 0x7f01001d;
        public static final int ptrAdapterViewBackground = 0x7f010010;
        public static final int ptrDrawableBottom = 0x7f010012;
        public static final int ptrDrawableTop = 0x7f010011;

        public static final int ptrRefreshableViewBackground = 0x7f010000;
        public static final int ptrHeaderBackground = 0x7f010001;
        public static final int ptrHeaderTextColor = 0x7f010002;
        public static final int ptrHeaderSubTextColor = 0x7f010003;
        public static final int ptrMode = 0x7f010004;
        public static final int ptrShowIndicator = 0x7f010005;
        public static final int ptrDrawable = 0x7f010006;
        public static final int ptrDrawableStart = 0x7f010007;
        public static final int ptrDrawableEnd = 0x7f010008;
        public static final int ptrOverScroll = 0x7f010009;
        public static final int ptrHeaderTextAppearance = 0x7f01000a;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
        public static final int ptrAnimationStyle = 0x7f01000c;

        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
        public static final int ptrListViewExtrasEnabled = 0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
        public static final int pullLabel = 0x7f010015;
        public static final int refreshingLabel = 0x7f010016;
        public static final int releaseLabel = 0x7f010017;

    }
    public static final class color {
        public static final int background_tab_pressed = 0x7f080001;
        public static final int rippelColor = 0x7f080000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050005;
        public static final int activity_vertical_margin = 0x7f050006;
        public static final int header_footer_left_right_padding = 0x7f050003;
        public static final int header_footer_top_bottom_padding = 0x7f050004;
        public static final int indicator_corner_radius = 0x7f050001;
        public static final int indicator_internal_padding = 0x7f050002;
        public static final int indicator_right_padding = 0x7f050000;
    }
    public static final class drawable {
        public static final int app_loading0 = 0x7f020003;
        public static final int app_loading1 = 0x7f020004;
        public static final int app_refresh_people_0 = 0x7f020005;
        public static final int app_refresh_people_1 = 0x7f020006;
        public static final int app_refresh_people_2 = 0x7f020007;
        public static final int app_refresh_people_3 = 0x7f020008;
        public static final int background_tab = 0x7f02000b;
        public static final int default_loading_01 = 0x7f020057;
        public static final int default_loading_02 = 0x7f020058;
        public static final int default_loading_03 = 0x7f020059;
        public static final int default_loading_04 = 0x7f02005a;
        public static final int default_loading_05 = 0x7f02005b;
        public static final int default_loading_06 = 0x7f02005c;
        public static final int default_loading_07 = 0x7f02005d;
        public static final int default_loading_08 = 0x7f02005e;
        public static final int default_loading_09 = 0x7f02005f;
        public static final int default_loading_10 = 0x7f020060;
        public static final int default_loading_11 = 0x7f020061;
        public static final int default_loading_12 = 0x7f020062;
        public static final int default_ptr_flip = 0x7f020066;
        public static final int default_ptr_rotate = 0x7f020067;
        public static final int ic_launcher = 0x7f020137;
        public static final int indicator_arrow = 0x7f020148;
        public static final int indicator_bg_bottom = 0x7f020149;
        public static final int indicator_bg_top = 0x7f02014a;
        public static final int load_more_line_bg = 0x7f020155;
        public static final int progress_loading_image_01 = 0x7f02019f;
        public static final int progress_loading_image_02 = 0x7f0201a0;
    }
    public static final class id {
        public static final int btn_empty_retry = 0x7f060003;
        public static final int btn_error_retry = 0x7f060004;
        public static final int gridview = 0x7f060000;
        public static final int scrollview = 0x7f060002;
        public static final int webview = 0x7f060001;
        public static final int grid_view = 0x7f060048;
        public static final int both = 0x7f060005;
        public static final int disabled = 0x7f060006;
        public static final int manualOnly = 0x7f060007;
        public static final int pullDownFromTop = 0x7f060008;
        public static final int pullFromEnd = 0x7f060009;
        public static final int pullFromStart = 0x7f06000a;
        public static final int pullUpFromBottom = 0x7f06000b;

        public static final int flip = 0x7f06000c;
        public static final int rotate = 0x7f06000d;
        public static final int doubleRipple = 0x7f06000e;
        public static final int simpleRipple = 0x7f060010;
        public static final int rectangle = 0x7f06000f;
        public static final int auto = 0x7f060011;
        public static final int bottom = 0x7f060012;
        public static final int top = 0x7f060013;
        public static final int more = 0x7f060014;
        public static final int one = 0x7f060015;
        public static final int pull_to_refresh_image = 0x7f0602d7;
        public static final int pull_to_refresh_progress = 0x7f0602d8;
        public static final int pull_to_refresh_sub_text = 0x7f0602da;
        public static final int pull_to_refresh_text = 0x7f0602d9;
        public static final int load_more_pb = 0x7f0602ba;
        public static final int load_more_tv = 0x7f0602bb;
        public static final int fl_inner = 0x7f0602d6;
        public static final int loading_view = 0x7f06004f;
    }
    public static final class layout {
        public static final int default_staggeredgridview_internal_layout = 0x7f03000b;
        public static final int empty_view = 0x7f03000e;
        public static final int error_view = 0x7f03000f;
        public static final int load_more_footer = 0x7f0300df;
        public static final int loading_view = 0x7f0300e0;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300e7;
        public static final int pull_to_refresh_header_simple = 0x7f0300e8;
        public static final int pull_to_refresh_header_vertical = 0x7f0300e9;
        public static final int right_swipeback_layout = 0x7f0300ec;
    }
    public static final class string {
        public static final int action_settings = 0x7f07000a;
        public static final int app_name = 0x7f070008;
        public static final int hello_world = 0x7f070009;
        public static final int key_click_event_id = 0x7f070007;
        public static final int key_view_position = 0x7f070006;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
        public static final int pull_to_refresh_pull_label = 0x7f070000;
        public static final int pull_to_refresh_refreshing_label = 0x7f070002;
        public static final int pull_to_refresh_release_label = 0x7f070001;
    }
    public static final class style {
        public static final int FullBleedTheme = 0x7f090000;
    }
    public static final class styleable {
        /** Attributes that can be used with a AutoScrollViewPagerPlayer.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #AutoScrollViewPagerPlayer_asvppIndicator com.torravex.uiframework:asvppIndicator}</code></td><td></td></tr>
         <tr><td><code>{@link #AutoScrollViewPagerPlayer_asvppViewPager com.torravex.uiframework:asvppViewPager}</code></td><td></td></tr>
         </table>
         @see #AutoScrollViewPagerPlayer_asvppIndicator
         @see #AutoScrollViewPagerPlayer_asvppViewPager
         */
        public static final int[] AutoScrollViewPagerPlayer = { 0x7f01003e, 0x7f01003f };
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#asvppIndicator}
         attribute's value can be found in the {@link #AutoScrollViewPagerPlayer} array.
         
         @attr name com.torravex.uiframework:asvppIndicator
         */
        public static final int AutoScrollViewPagerPlayer_asvppIndicator = 1;
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#asvppViewPager}
         attribute's value can be found in the {@link #AutoScrollViewPagerPlayer} array.
         
         @attr name com.torravex.uiframework:asvppViewPager
         */
        public static final int AutoScrollViewPagerPlayer_asvppViewPager = 0;
        /** Attributes that can be used with a FancyCoverFlow.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #FancyCoverFlow_actionDistance com.torravex.uiframework:actionDistance}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlow_maxRotation com.torravex.uiframework:maxRotation}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlow_scaleDownGravity com.torravex.uiframework:scaleDownGravity}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlow_unselectedAlpha com.torravex.uiframework:unselectedAlpha}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlow_unselectedSaturation com.torravex.uiframework:unselectedSaturation}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlow_unselectedScale com.torravex.uiframework:unselectedScale}</code></td><td></td></tr>
         </table>
         @see #FancyCoverFlow_actionDistance
         @see #FancyCoverFlow_maxRotation
         @see #FancyCoverFlow_scaleDownGravity
         @see #FancyCoverFlow_unselectedAlpha
         @see #FancyCoverFlow_unselectedSaturation
         @see #FancyCoverFlow_unselectedScale
         */
        public static final int[] FancyCoverFlow = { 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c };
        public static final int FancyCoverFlow_actionDistance = 5;
        public static final int FancyCoverFlow_maxRotation = 3;
        public static final int FancyCoverFlow_scaleDownGravity = 4;
        public static final int FancyCoverFlow_unselectedAlpha = 0;
        public static final int FancyCoverFlow_unselectedSaturation = 1;
        public static final int FancyCoverFlow_unselectedScale = 2;
        /** Attributes that can be used with a FancyCoverFlowPlayer.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #FancyCoverFlowPlayer_fcfpIndicator com.torravex.uiframework:fcfpIndicator}</code></td><td></td></tr>
         <tr><td><code>{@link #FancyCoverFlowPlayer_fcfpViewPager com.torravex.uiframework:fcfpViewPager}</code></td><td></td></tr>
         </table>
         @see #FancyCoverFlowPlayer_fcfpIndicator
         @see #FancyCoverFlowPlayer_fcfpViewPager
         */
        public static final int[] FancyCoverFlowPlayer = { 0x7f01004d, 0x7f01004e };
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#fcfpIndicator}
         attribute's value can be found in the {@link #FancyCoverFlowPlayer} array.
         
         @attr name com.torravex.uiframework:fcfpIndicator
         */
        public static final int FancyCoverFlowPlayer_fcfpIndicator = 1;
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#fcfpViewPager}
         attribute's value can be found in the {@link #FancyCoverFlowPlayer} array.
         
         @attr name com.torravex.uiframework:fcfpViewPager
         */
        public static final int FancyCoverFlowPlayer_fcfpViewPager = 0;
        public static final int[] FlowIndicator = { 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045 };
        public static final int FlowIndicator_count = 0;
        public static final int FlowIndicator_point_normal_color = 4;
        public static final int FlowIndicator_point_radius = 5;
        public static final int FlowIndicator_point_seleted_color = 3;
        public static final int FlowIndicator_point_size = 2;
        public static final int FlowIndicator_space = 1;
        public static final int[] ListViewComponent = { 0x7f010046 };
        public static final int ListViewComponent_listview = 0;
        public static final int[] LoadingImageView = { 0x7f010034 };
        public static final int LoadingImageView_loadingDrawable = 0;
        /** Attributes that can be used with a LoadingProcessLayout.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #LoadingProcessLayout_emptyView com.torravex.uiframework:emptyView}</code></td><td></td></tr>
         <tr><td><code>{@link #LoadingProcessLayout_errorView com.torravex.uiframework:errorView}</code></td><td></td></tr>
         <tr><td><code>{@link #LoadingProcessLayout_loadingView com.torravex.uiframework:loadingView}</code></td><td></td></tr>
         <tr><td><code>{@link #LoadingProcessLayout_retryView com.torravex.uiframework:retryView}</code></td><td></td></tr>
         </table>
         @see #LoadingProcessLayout_emptyView
         @see #LoadingProcessLayout_errorView
         @see #LoadingProcessLayout_loadingView
         @see #LoadingProcessLayout_retryView
         */
        public static final int[] LoadingProcessLayout = { 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033 };
        public static final int LoadingProcessLayout_emptyView = 3;
        public static final int LoadingProcessLayout_errorView = 1;
        public static final int LoadingProcessLayout_loadingView = 0;
        public static final int LoadingProcessLayout_retryView = 2;
        public static final int[] PagerSlidingTabStrip = { 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 7;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 5;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 9;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 11;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 10;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
        public static final int PagerSlidingTabStrip_pstsTabTextColor = 3;
        public static final int PagerSlidingTabStrip_pstsTabTextSelectColor = 4;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 12;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 6;
        /** Attributes that can be used with a PercentLayout_Layout.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_heightPercent com.torravex.uiframework:layout_heightPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginBottomPercent com.torravex.uiframework:layout_marginBottomPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginEndPercent com.torravex.uiframework:layout_marginEndPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginLeftPercent com.torravex.uiframework:layout_marginLeftPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginPercent com.torravex.uiframework:layout_marginPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginRightPercent com.torravex.uiframework:layout_marginRightPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginStartPercent com.torravex.uiframework:layout_marginStartPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_marginTopPercent com.torravex.uiframework:layout_marginTopPercent}</code></td><td></td></tr>
         <tr><td><code>{@link #PercentLayout_Layout_layout_widthPercent com.torravex.uiframework:layout_widthPercent}</code></td><td></td></tr>
         </table>
         @see #PercentLayout_Layout_layout_heightPercent
         @see #PercentLayout_Layout_layout_marginBottomPercent
         @see #PercentLayout_Layout_layout_marginEndPercent
         @see #PercentLayout_Layout_layout_marginLeftPercent
         @see #PercentLayout_Layout_layout_marginPercent
         @see #PercentLayout_Layout_layout_marginRightPercent
         @see #PercentLayout_Layout_layout_marginStartPercent
         @see #PercentLayout_Layout_layout_marginTopPercent
         @see #PercentLayout_Layout_layout_widthPercent
         */
        public static final int[] PercentLayout_Layout = { 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f };
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#layout_heightPercent}
         attribute's value can be found in the {@link #PercentLayout_Layout} array.

         **/
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;

        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;

        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;

        public static final int PercentLayout_Layout_layout_marginPercent = 2;

        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;

        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;

        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;

        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#ptrAdapterViewBackground}
         attribute's value can be found in the {@link #PullToRefresh} array.
         
         @attr name com.torravex.uiframework:ptrAdapterViewBackground */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#ptrAnimationStyle}
         attribute's value can be found in the {@link #PullToRefresh} array.
         
         @attr name com.torravex.uiframework:ptrAnimationStyle */
        public static final int PullToRefresh_ptrAnimationStyle = 12;

        public static final int PullToRefresh_ptrDrawable = 6;


        public static final int PullToRefresh_ptrDrawableBottom = 18;


        public static final int PullToRefresh_ptrDrawableEnd = 8;


        public static final int PullToRefresh_ptrDrawableStart = 7;


        public static final int PullToRefresh_ptrDrawableTop = 17;


        public static final int PullToRefresh_ptrHeaderBackground = 1;


        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;


        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;


        public static final int PullToRefresh_ptrHeaderTextColor = 2;


        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;


        public static final int PullToRefresh_ptrMode = 4;


        public static final int PullToRefresh_ptrOverScroll = 9;


        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;


        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;


        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

        public static final int PullToRefresh_ptrShowIndicator = 5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        
        public static final int PullToRefresh_pullLabel = 21;
        
        public static final int PullToRefresh_refreshingLabel = 22;
        
        public static final int PullToRefresh_releaseLabel = 23;
        
        public static final int PullToRefresh_tweenAnimLoadingFirstDrawable = 19;
        
        public static final int PullToRefresh_tweenAnimsLoadingDrawable = 20;
        
        public static final int[] RippleView = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026 };

        public static final int RippleView_rv_alpha = 0;
    
        public static final int RippleView_rv_zoom = 8;

        public static final int RippleView_rv_centered = 5;

        public static final int RippleView_rv_color = 4;

        public static final int RippleView_rv_framerate = 1;

        public static final int RippleView_rv_rippleDuration = 2;
        
        public static final int RippleView_rv_zoomDuration = 3;
        
        public static final int RippleView_rv_ripplePadding = 7;

        public static final int RippleView_rv_zoomScale = 9;

        public static final int RippleView_rv_type = 6;

        public static final int[] SM_RoundedImageView = { 0x101011d, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c };
        public static final int SM_RoundedImageView_android_scaleType = 0;
        public static final int SM_RoundedImageView_sm_border_color = 3;
        public static final int SM_RoundedImageView_sm_border_width = 2;
        public static final int SM_RoundedImageView_sm_corner_radius = 1;
        public static final int SM_RoundedImageView_sm_mutate_background = 4;
        public static final int SM_RoundedImageView_sm_oval = 5;
        /** Attributes that can be used with a SlidingBgView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SlidingBgView_textView com.torravex.uiframework:textView}</code></td><td></td></tr>
         </table>
         @see #SlidingBgView_textView
         */
        public static final int[] SlidingBgView = { 0x7f01005f };
        public static final int SlidingBgView_textView = 0;
        public static final int[] SlidingLayout = { 0x7f01005c, 0x7f01005d, 0x7f01005e };
        public static final int SlidingLayout_background_view = 0;
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#sliding_mode}
         attribute's value can be found in the {@link #SlidingLayout} array.
         
         @attr name com.torravex.uiframework:sliding_mode
         */
        public static final int SlidingLayout_sliding_mode = 1;
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#sliding_pointer_mode}
         attribute's value can be found in the {@link #SlidingLayout} array.
         
         @attr name com.torravex.uiframework:sliding_pointer_mode
         */
        public static final int SlidingLayout_sliding_pointer_mode = 2;
        public static final int[] StaggeredGridViewComponent = { 0x7f01003d };
        public static final int StaggeredGridViewComponent_staggered_gridview = 0;
        public static final int[] StaggeredGridView = { 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c };
        /**
         <p>This symbol is the offset where the {@link com.torravex.uiframework.R.attr#column_count}
         attribute's value can be found in the {@link #StaggeredGridView} array.

         */
        public static final int StaggeredGridView_column_count = 0;

        public static final int StaggeredGridView_column_count_landscape = 2;


        public static final int StaggeredGridView_column_count_portrait = 1;


        public static final int StaggeredGridView_grid_paddingBottom = 7;


        public static final int StaggeredGridView_grid_paddingLeft = 4;


        public static final int StaggeredGridView_grid_paddingRight = 5;


        public static final int StaggeredGridView_grid_paddingTop = 6;


        public static final int StaggeredGridView_item_margin = 3;
    
        public static final int[] StateButton = { 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070 };

        public static final int StateButton_animationDuration = 16;

        public static final int StateButton_normalBackgroundColor = 11;


        public static final int StateButton_normalStrokeColor = 8;


        public static final int StateButton_normalStrokeWidth = 5;


        public static final int StateButton_normalTextColor = 0;


        public static final int StateButton_pressedBackgroundColor = 12;


        public static final int StateButton_pressedStrokeColor = 9;


        public static final int StateButton_pressedStrokeWidth = 6;


        public static final int StateButton_pressedTextColor = 1;


        public static final int StateButton_radius = 14;

        public static final int StateButton_round = 15;

        public static final int StateButton_strokeDashGap = 4;

        public static final int StateButton_strokeDashWidth = 3;

        public static final int StateButton_unableBackgroundColor = 13;


        public static final int StateButton_unableStrokeColor = 10;


        public static final int StateButton_unableStrokeWidth = 7;


        public static final int StateButton_unableTextColor = 2;

    };
}
