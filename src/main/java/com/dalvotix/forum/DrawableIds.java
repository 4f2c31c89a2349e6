/*
 * Integer drawable resource identifiers for the app's images; ForumListAdapter passes lt_hot or
 * lt_tiezi to setImageResource to pick each forum row's icon.
 */
package com.dalvotix.forum;

public final class DrawableIds {
    public static final int bg_btn_create_forum = 0x7f020000;
    public static final int ic_launcher = 0x7f020003;
    public static final int lt_hot = 0x7f020005;
    public static final int lt_huifu = 0x7f020006;
    public static final int lt_next = 0x7f020007;
    public static final int lt_out = 0x7f020008;
    public static final int lt_tiezi = 0x7f020009;
    public static final int lt_txt = 0x7f02000a;
    public static final int selector_list_bg = 0x7f020016;
}
