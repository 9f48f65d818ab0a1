package com.syvovio.tvos.model;

/**
 * Not Parcelable; if passed as an int, the index follows declaration order, so new types go at the
 * end.
 */
public enum EnumCECCallbackType
{
	CHTV_CEC_CB_TYPE_SOURCE_CHANGE,
	CHTV_CEC_CB_TYPE_DEV_NAME_CHANGE,
	CHTV_CEC_CB_TYPE_DEV_ARC_CONNECT,//ARC--audio return channel
	CHTV_CEC_CB_TYPE_DEV_EARC_CONNECT,//eARC
	CHTV_CEC_CB_TYPE_STANDBY,//standby broadcaster
	;
}
