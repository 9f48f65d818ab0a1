/*
 * Plain holder, with no behaviour, for one TV app's settings: package, app name, main activity and
 * service, install and reset flags, its player scene, its input source and four key codes.
 */
package com.syvovio.tvos.model;

public class TvosTvAppConfigXmlInfo {
	public String strPackageName;
	public String strTvAppName;
	public String strMainActivity;
	public String strService;
	public boolean bAppInstalled;
	public boolean bPlugInChkByActivity;
	public boolean bServicePermanent;
	public boolean bStartByActivity;
	public boolean bUnResetInFactory;
	public boolean bUnResetInSetting;
	public ENUMPlayerScenes ePlayerSense;
	public EnumInputSource eInputSource;
	public int iKeyCode1;
	public int iKeyCode2;
	public int iKeyCode3;
	public int iKeyCode4;
}
