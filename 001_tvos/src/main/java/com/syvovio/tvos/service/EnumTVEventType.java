package com.syvovio.tvos.service;

/**
 * TV Event Type
 *
 */
public enum EnumTVEventType {
    /** SystemKey */
    TV_EV_SYSTEM_KEY,
    /** update alarm */
    TV_EV_UPDATE_ALARM,
    /** DTV status */
    TV_EV_DTV_STATUS,
    /** unmute */
    TV_EV_UNMUTE,
    /** Shutdown */
    TV_EV_SHUTDOWN,
    /** panel time */
    TV_EV_PANEL_TIME,
    /** CHECK PANEL COMP */
    TV_EV_CHECK_PANEL_COMP,
    /** collect source */
    TV_EV_COLLECT_SOURCE,
    /** uart colortemp complete */
    TV_EV_UART_COLORTEMP_COMPLET_BEGIN,
    /** Change bluetooth config rssi */
    TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI,
    /** Remove bluetooth config rssi */
    TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI,
    /** check TV status */
    TV_EV_CHECK_TVSTATUS,
    /** check JB **/
    TV_EV_CHECK_JB,
    /** start JB **/
    TV_EV_START_JB,
    /**request msg to refresh information about collection**/
    TV_EV_REFRESH_COLLECTION_INFO,
    /** clear user setting data */
    TV_EV_CLEAR_USER_DATA,
    /** auto gamma */
    TV_EV_UART_AUTO_GAMMA_BEGIN,
    /** collect cpu temp */
    TV_EV_COLLECT_CPU_TEMP,
    /**Collect hdmi source**/
    TV_EV_COLLECT_HDMI_SOURCE,
    /**set network time**/
    TV_EV_SET_NETTIME,
    /** factory AM time**/
    TV_EV_FACT_AM_TIME,
    /** processing multi window switch **/
    TV_EV_PROCESS_MULTIWINDOW_SWITCH,
    /** processing multi window volume **/
    TV_EV_PROCESS_MULTIWINDOW_VOLUME,
}
