/*
 * String names of game event types, which appear as lines under the GDEventAction log tag.
 */
package com.gd.platform.constant;

public class GDEventType {
    public static final String GD_EVENT_TYPE_START="start";
    public static final String GD_EVENT_TYPE_CREATE_ROLE="create_role";
    public static final String GD_EVENT_TYPE_SELECT_ROLE="select_role";
}
