/*
 * Integer view identifiers passed to findViewById. Forum rows use tvTitle and imgIcon; post rows
 * use tvTitle, tvTime, tvName, tvContent and titleContainer. The same tvTitle constant serves both
 * row layouts, so renaming one means changing every lookup that uses it.
 */
package com.dalvotix.forum;

public final class ViewIds {
    public static final int btnCreateForum = 0x7f0a000f;
    public static final int btnOut = 0x7f0a000a;
    public static final int btnReply = 0x7f0a0013;
    public static final int btnSaveForum = 0x7f0a000b;
    public static final int editContent = 0x7f0a000e;
    public static final int editName = 0x7f0a000c;
    public static final int editTitle = 0x7f0a000d;
    public static final int imgIcon = 0x7f0a0014;
    public static final int loadingContainer = 0x7f0a0010;
    public static final int lv = 0x7f0a0011;
    public static final int titleContainer = 0x7f0a0017;
    public static final int tvContent = 0x7f0a001a;
    public static final int tvName = 0x7f0a0019;
    public static final int tvOwner = 0x7f0a0012;
    public static final int tvTime = 0x7f0a0018;
    public static final int tvTitle = 0x7f0a0015;

    public static final int imgForward = 0x7f0a0016;
    public static final int top = 0x7f0a0005;
    public static final int menu_settings = 0x7f0a0034;
}
