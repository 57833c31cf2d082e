/*
 * Sender and receiver must use the same constant, since extras are looked up by these exact
 * strings.
 */
package com.ralvavel.naomytech.util;

/**
 * Intent extra keys shared by the activities.
 */
public class Constant {
    public static final String KEY_LIST_ALLCONTENT = "key_list_allcontent";
    public static final String KEY_TITLE_CATEGORY = "key_title_category";
    public static final String KEY_CONTENT_TITLE = "key_content_title";
}
