/*
 * Declares twenty-one TV event kinds as plain enum constants, with no fields, methods or assigned
 * values.
 */
package com.syvovio.tvos.model;

public enum EnumTVEventType {
    /**
     * Constants keep declaration order, so ordinal() gives 0 here and 20 for the last one.
     */
    TV_EV_SYSTEM_KEY,
    TV_EV_UPDATE_ALARM,
    TV_EV_DTV_STATUS,
    TV_EV_RELEASE_DTV,
    TV_EV_UNMUTE,
    TV_EV_SHUTDOWN,
    TV_EV_PANEL_TIME,
    TV_EV_CHECK_PANEL_COMP,
    TV_EV_COLLECT_SOURCE,
    TV_EV_UART_COLORTEMP_COMPLET_BEGIN,
    TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI,
    TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI,
    TV_EV_CHECK_TVSTATUS,
    TV_EV_CHECK_JB,
    TV_EV_START_JB,
    TV_EV_REFRESH_COLLECTION_INFO,
    TV_EV_CLEAR_USER_DATA,
    TV_EV_UART_AUTO_GAMMA_BEGIN,
    TV_EV_COLLECT_CPU_TEMP,
    TV_EV_COLLECT_HDMI_SOURCE,
    TV_EV_SET_NETTIME,
}
