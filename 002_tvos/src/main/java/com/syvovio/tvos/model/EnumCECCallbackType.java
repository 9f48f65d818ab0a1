/*
 * Kinds of CEC callback the code can receive. Unlike the other enums here it is not Parcelable,
 * and the comma after its last constant is legal Java.
 */
package com.syvovio.tvos.model;

public enum EnumCECCallbackType {
	CHTV_CEC_CB_TYPE_CONTECT_STATUS, //CEC触发回调
	CHTV_CEC_CB_TYPE_DEVICE_NAME, //发现设备回调
	CHTV_CEC_CB_TYPE_3288_WIFI_STATUS, //WiFi连接状态回调
	CHTV_CEC_CB_TYPE_3288_IP, //获取TV端IP地址
	CHTV_CEC_CB_TYPE_BT_KEY_PRESSED, //蓝牙遥控按键消息回调
	CHTV_CEC_CB_TYPE_BT_KEY_RELEASED, //蓝牙遥控按键释放消息回调
	CHTV_CEC_CB_TYPE_USEDATA, //实时音频消息回调
	CHTV_CEC_CB_TYPE_WIFI_PORT,
	CHTV_CEC_CB_TYPE_RECOVERY_RESULT,
	CHTV_CEC_CB_TYPE_SOURCE_CHANGE,
	CHTV_CEC_CB_TYPE_USB_INSERT,
	CHTV_CEC_CB_TYPE_AUDIO_RECODER_STARTED,
}
