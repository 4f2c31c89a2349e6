/*
 * Integer layout resource identifiers for inflation; ForumListAdapter inflates forum_listview_item
 * for each new forum row and PostListAdapter inflates forum_post_listview_first_item for every
 * post row, topic or reply.
 */
package com.dalvotix.forum;

public final class LayoutIds {
    public static final int forum_acitvity_create_forum = 0x7f030003;
    public static final int forum_acitvity_create_post = 0x7f030004;
    public static final int forum_activity_main = 0x7f030005;
    public static final int forum_activity_posts = 0x7f030006;
    public static final int forum_listview_item = 0x7f030007;
    public static final int forum_listview_loading_foot = 0x7f030008;
    public static final int forum_post_listview_first_item = 0x7f030009;
    public static final int forum_post_listview_other_item = 0x7f03000a;
}
