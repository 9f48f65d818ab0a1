/*
 * Keeps a shared in-memory list of TV plug-in app descriptors read from XML, and answers queries
 * about which of them are installed. loadConfigIni writes a default config under TVOS_DATA_DIR
 * when none exists and parses it. If a second config exists under TVOS_DTV_DATA_DIR, its DTV
 * entries replace the DTV entries of the first. initTvAppListInfo must run before the query
 * methods: it fills mTvAppInfoList, marks entries installed by scanning PackageManager, and
 * appends package names to a persist file. Other helpers read running tasks through
 * ActivityManager or map between scene and resource enums.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class TVOSConfig {

    private static final String TAG                               = "[TVOS]TVOSConfig";
    /**
     * Directory of the main config; loadConfigIni creates it, and writes the default file into it,
     * when either is missing.
     */
    private static final String TVOS_DATA_DIR                     = "/perm/tvos";
    /**
     * Directory of an optional second config whose DTV_APP_NAME entries override the main file's;
     * nothing here creates it.
     */
    private static final String TVOS_DTV_DATA_DIR                 = "/data/tvos";
    private static final String TVOS_CONFIG_INI_FILE              = "tvosConfig.xml";
    /**
     * Tag names the parsers look up; initConfigXml writes the same words as literals, so renaming
     * a tag here also needs the matching literal changed there.
     */
    private static final String TAG_HEAD_ALL                      = "PlugTvApps";
    private static final String TAG_HEAD_APP                      = "App";
    private static final String TAG_APP_NAME                      = "name";
    private static final String TAG_ITEM_ACTIVITY                 = "activity";
    private static final String TAG_ITEM_SERVICE                  = "service";
    private static final String TAG_ITEM_SOURCE                   = "source";
    private static final String TAG_ITEM_SCENES                   = "scenes";
    private static final String TAG_ITEM_KEYCODE1                 = "KeyCode1";
    private static final String TAG_ITEM_KEYCODE2                 = "KeyCode2";
    private static final String TAG_ITEM_KEYCODE3                 = "KeyCode3";
    private static final String TAG_ITEM_KEYCODE4                 = "KeyCode4";
    /**
     * Flag tags: the parser sets a flag only when the element text is exactly "true", so "True" or
     * " true" read as false.
     */
    private static final String TAG_ITEM_SETTINGRESET             = "bUnResetInSetting";
    private static final String TAG_ITEM_FACTORYRESET             = "bUnResetInFactory";
    private static final String TAG_ITEM_STARTWAY                 = "bStartByActivity";
    private static final String TAG_ITEM_SERVICE_PERMANENT        = "bServicePermanent";
    private static final String TAG_ITEM_CHKWAY                   = "bPlugInChkByActivity";

    /**
     * Values of the App element's name attribute; name lookups compare against these exactly and
     * case-sensitively.
     */
    public static final String ATV_APP_NAME                       = "Atv_app";
    public static final String DTV_APP_NAME                       = "Dtv_app";
    public static final String SETTINGS_APP_NAME                  = "Settings_app";
    public static final String FACTORY_APP_NAME                   = "Factory_app";
    public static final String SCRSAVER_APP_NAME                  = "Scrsaver_app";
    public static final String HOTEL_APP_NAME                     = "Hotel_app";

    /**
     * Single instance, created lazily by getInstance.
     */
    private static TVOSConfig _tvosConfig                         = null;

    /**
     * List that every query method reads; initTvAppListInfo replaces it as a whole, so it stays
     * empty until that call has succeeded once.
     */
    List<TvosTvAppConfigXmlInfo> mTvAppInfoList                   = new ArrayList<TvosTvAppConfigXmlInfo>();
    /**
     * Context from the first getInstance call only; a later call with another context does not
     * replace it. It supplies PackageManager and ActivityManager.
     */
    private static Context mContext;
    
    /**
     * Newline-separated package names; writeConfig appends to it and getPackNames reads it,
     * creating it empty on first read.
     */
    private static String FileName = "/perm/preapp/persist_serv";

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private TVOSConfig() {
    }

    /**
     * The null check is repeated inside the class lock so that two threads passing the outer check
     * together still create only one instance, and only that first caller's context is stored.
     */
    protected static TVOSConfig getInstance(Context context) {
        if (_tvosConfig == null) {
            synchronized (TVOSConfig.class) {
                if (_tvosConfig == null) {
                    _tvosConfig = new TVOSConfig();
                    mContext = context;
                }
            }
        }
        return _tvosConfig;
    }

    /**
     * Builds the default config text with three App entries (DTV, ATV, Settings); loadConfigIni
     * uses it only when the main file is absent. No entry has KeyCode4, so the parser gives every
     * default entry iKeyCode4 = -1.
     */
    private String initConfigXml() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            // Passing true writes standalone="yes" into the XML declaration.
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "PlugTvApps");

            // DTV entry: its three key codes are -1, the same value the parser uses for a missing
            // or bad code.
            serializer.startTag("", "App");
            serializer.attribute("", "name", DTV_APP_NAME);
            serializer.startTag("", "activity");
            serializer.text("com.syvovio.tvos.dtv.DtvRoot");
            serializer.endTag("", "activity");
            serializer.startTag("", "service");
            serializer.text("com.syvovio.tvos.dtv.service.DTVService");
            serializer.endTag("", "service");
            serializer.startTag("", "source");
            serializer.text(EnumInputSource.E_INPUT_SOURCE_DTV.toString());
            serializer.endTag("", "source");
            serializer.startTag("", "scenes");
            serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.toString());
            serializer.endTag("", "scenes");
            serializer.startTag("", "KeyCode1");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode1");
            serializer.startTag("", "KeyCode2");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode2");
            serializer.startTag("", "KeyCode3");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode3");

            // DTV is detected by activity, so initTvAppListInfo matches it in the activity scan.
            // writeConfig runs only in the service scan, so with these values its
            // bServicePermanent does not lead to a write.
            serializer.startTag("", "bStartByActivity");
            serializer.text("true");
            serializer.endTag("", "bStartByActivity");
            serializer.startTag("", "bServicePermanent");
            serializer.text("true");
            serializer.endTag("", "bServicePermanent");
            serializer.startTag("", "bPlugInChkByActivity");
            serializer.text("true");
            serializer.endTag("", "bPlugInChkByActivity");
            serializer.endTag("", "App");

            serializer.startTag("", "App");
            serializer.attribute("", "name", ATV_APP_NAME);
            serializer.startTag("", "activity");
            serializer.text("com.syvovio.tvap.atv.activity.AtvMainActivity");
            serializer.endTag("", "activity");
            serializer.startTag("", "service");
            serializer.text("com.syvovio.tvap.atv.activity.TVMenuService");
            serializer.endTag("", "service");
            serializer.startTag("", "source");
            serializer.text(EnumInputSource.E_INPUT_SOURCE_ATV.toString());
            serializer.endTag("", "source");
            serializer.startTag("", "scenes");
            serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.toString());
            serializer.endTag("", "scenes");
            serializer.startTag("", "KeyCode1");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode1");
            serializer.startTag("", "KeyCode2");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode2");
            serializer.startTag("", "KeyCode3");
            serializer.text(String.valueOf(-1));
            serializer.endTag("", "KeyCode3");
            // ATV is the only default entry with bUnResetInSetting, so with the defaults
            // getSettingUnResetPackages returns at most its package name.
            serializer.startTag("", "bUnResetInSetting");
            serializer.text("true");
            serializer.endTag("", "bUnResetInSetting");
            serializer.startTag("", "bStartByActivity");
            serializer.text("true");
            serializer.endTag("", "bStartByActivity");
            serializer.startTag("", "bPlugInChkByActivity");
            serializer.text("true");
            serializer.endTag("", "bPlugInChkByActivity");
            serializer.endTag("", "App");
            
            
            // Settings entry has no source or scenes elements, so parsing gives it
            // E_INPUT_SOURCE_NONE and EN_PLAYER_SCENES_OTHER. bPlugInChkByActivity is false, so it
            // is detected through the service scan by its service class name.
            serializer.startTag("", "App");
            serializer.attribute("", "name", SETTINGS_APP_NAME);
            serializer.startTag("", "activity");
            serializer.text("com.syvovio.commonsetting.CommonsettingActivity");
            serializer.endTag("", "activity");
            serializer.startTag("", "service");
            serializer.text("com.syvovio.commonsetting.CommonSettingService");
            serializer.endTag("", "service");
            serializer.startTag("", "KeyCode1");
            serializer.text(String.valueOf(4125));
            serializer.endTag("", "KeyCode1");
            serializer.startTag("", "KeyCode2");
            serializer.text(String.valueOf(4119));
            serializer.endTag("", "KeyCode2");
            serializer.startTag("", "KeyCode3");
            serializer.text(String.valueOf(2001));
            serializer.endTag("", "KeyCode3");
            serializer.startTag("", "bStartByActivity");
            serializer.text("false");
            serializer.endTag("", "bStartByActivity");
            serializer.startTag("", "bPlugInChkByActivity");
            serializer.text("false");
            serializer.endTag("", "bPlugInChkByActivity");
            serializer.endTag("", "App");

            serializer.endTag("", "PlugTvApps");
            // endDocument closes any open tags and flushes the serializer into writer before its
            // text is read.
            serializer.endDocument();
            return writer.toString();
        } catch (Exception e) {
            // Any serializer failure becomes unchecked. It passes through loadConfigIni and
            // through initTvAppListInfo, which catches only IOException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses every App element under the root, since getElementsByTagName searches all
     * descendants, into descriptors with bAppInstalled false. Each field uses the first child
     * element of that tag. A missing element, or one with no text child, throws
     * NullPointerException, which is caught per field and replaced by a default. Parse or I/O
     * errors are printed, and the list built so far is returned. The stream is closed in finally,
     * even on failure.
     */
    private List<TvosTvAppConfigXmlInfo> getTvAppInfoFromXml(InputStream inputStream) {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;
        Document document = null;
        Element root, app, tmp;
        NodeList mAppList;

        Log.v(TAG, "getTvAppInfoFromXml ");

        factory = DocumentBuilderFactory.newInstance();
        try {
            builder = factory.newDocumentBuilder();
            document = builder.parse(inputStream);
            root = document.getDocumentElement();
            mAppList = root.getElementsByTagName(TAG_HEAD_APP);
            TvosTvAppConfigXmlInfo tvAppInfo = null;
            EnumInputSource inputSource = null;
            ENUMPlayerScenes playerScenes = null;
            for (int i = 0; i < mAppList.getLength(); i++) {
                tvAppInfo = new TvosTvAppConfigXmlInfo();
                app = (Element) mAppList.item(i);
                tvAppInfo.strTvAppName = app.getAttribute(TAG_APP_NAME);

                // item(0) is null when the tag is absent; dereferencing it or an empty element's
                // missing child throws, and the catch leaves the field null.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
                try {
                    tvAppInfo.strMainActivity = tmp.getFirstChild().getNodeValue();
                } catch (NullPointerException e) {
                    tvAppInfo.strMainActivity = null;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
                try {
                    tvAppInfo.strService = tmp.getFirstChild().getNodeValue();
                } catch (NullPointerException e) {
                    tvAppInfo.strService = null;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
                try {
                    // valueOf needs the exact constant name. initConfigXml writes it through
                    // toString, so the round trip depends on toString giving that name. Unknown
                    // text gives IllegalArgumentException and falls back to E_INPUT_SOURCE_NONE.
                    inputSource = EnumInputSource.valueOf(tmp.getFirstChild().getNodeValue());
                } catch (IllegalArgumentException e) {
                    inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                } catch (NullPointerException e) {
                    inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                if (inputSource != null) {
                    tvAppInfo.eInputSource = inputSource;
                } else {
                    tvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SCENES).item(0);
                try {
                    // Same rule as the source: unknown or missing scene text becomes
                    // EN_PLAYER_SCENES_OTHER.
                    playerScenes = ENUMPlayerScenes.valueOf(tmp.getFirstChild().getNodeValue());
                } catch (IllegalArgumentException e) {
                    playerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                } catch (NullPointerException e) {
                    playerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (playerScenes != null) {
                    tvAppInfo.ePlayerSense = playerScenes;
                } else {
                    tvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }

                // Example: <KeyCode1>4125</KeyCode1> gives 4125; "abc" throws
                // NumberFormatException and an absent tag throws NullPointerException, and both
                // give -1.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
                try {
                    tvAppInfo.iKeyCode1 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode1 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode1 = -1;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
                try {
                    tvAppInfo.iKeyCode2 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode2 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode2 = -1;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
                try {
                    tvAppInfo.iKeyCode3 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode3 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode3 = -1;
                }
                
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                try {
                    tvAppInfo.iKeyCode4 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode4 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode4 = -1;
                }

                // Absent element gives false. A present but empty element throws here, outside any
                // per-field catch. The outer catch then ends the loop, so this and later App
                // entries are dropped.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SETTINGRESET).item(0);
                if (tmp != null && tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bUnResetInSetting = true;
                } else {
                    tvAppInfo.bUnResetInSetting = false;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_FACTORYRESET).item(0);
                if (tmp != null && tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bUnResetInFactory = true;
                } else {
                    tvAppInfo.bUnResetInFactory = false;
                }

                // No null check here. An App without bStartByActivity throws into the outer catch,
                // so the returned list holds only the App entries before it.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                if (tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bStartByActivity = true;
                } else {
                    tvAppInfo.bStartByActivity = false;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
                if (tmp != null && tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bServicePermanent = true;
                } else {
                    tvAppInfo.bServicePermanent = false;
                }

                // Same as bStartByActivity: a missing bPlugInChkByActivity ends parsing at this
                // entry.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
                if (tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bPlugInChkByActivity = true;
                } else {
                    tvAppInfo.bPlugInChkByActivity = false;
                }

                // Cleared here; only initTvAppListInfo sets it, after finding a matching installed
                // component.
                tvAppInfo.bAppInstalled = false;

                tvAppInfoList.add(tvAppInfo);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tvAppInfoList;
    }

    /**
     * Same parsing as getTvAppInfoFromXml, but it keeps only App entries named DTV_APP_NAME and
     * does not read the two reset flags. It has no catch for general exceptions, so a
     * NullPointerException from a missing bStartByActivity or bPlugInChkByActivity leaves this
     * method and reaches the callers.
     */
    private List<TvosTvAppConfigXmlInfo> getDTVAppInfoFromXml(InputStream inputStream) {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;
        Document document = null;
        Element root, app, tmp;
        NodeList mAppList;

        factory = DocumentBuilderFactory.newInstance();
        try {
            builder = factory.newDocumentBuilder();
            document = builder.parse(inputStream);
            root = document.getDocumentElement();
            mAppList = root.getElementsByTagName(TAG_HEAD_APP);
            TvosTvAppConfigXmlInfo tvAppInfo = null;
            EnumInputSource inputSource = null;
            ENUMPlayerScenes playerScenes = null;
            for (int i = 0; i < mAppList.getLength(); i++) {
                // The descriptor is created before the name filter; for skipped entries it is
                // discarded.
                tvAppInfo = new TvosTvAppConfigXmlInfo();
                app = (Element) mAppList.item(i);
                // Exact, case-sensitive match on the name attribute; every other App entry in this
                // file is ignored.
                if (!app.getAttribute(TAG_APP_NAME).equals(DTV_APP_NAME)) {
                    continue;
                }
                tvAppInfo.strTvAppName = app.getAttribute(TAG_APP_NAME);

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
                try {
                    tvAppInfo.strMainActivity = tmp.getFirstChild().getNodeValue();
                } catch (NullPointerException e) {
                    tvAppInfo.strMainActivity = null;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
                try {
                    tvAppInfo.strService = tmp.getFirstChild().getNodeValue();
                } catch (NullPointerException e) {
                    tvAppInfo.strService = null;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
                try {
                    inputSource = EnumInputSource.valueOf(tmp.getFirstChild().getNodeValue());
                } catch (IllegalArgumentException e) {
                    inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                } catch (NullPointerException e) {
                    inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                if (inputSource != null) {
                    tvAppInfo.eInputSource = inputSource;
                } else {
                    tvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SCENES).item(0);
                try {
                    playerScenes = ENUMPlayerScenes.valueOf(tmp.getFirstChild().getNodeValue());
                } catch (IllegalArgumentException e) {
                    playerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                } catch (NullPointerException e) {
                    playerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (playerScenes != null) {
                    tvAppInfo.ePlayerSense = playerScenes;
                } else {
                    tvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
                try {
                    tvAppInfo.iKeyCode1 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode1 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode1 = -1;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
                try {
                    tvAppInfo.iKeyCode2 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode2 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode2 = -1;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
                try {
                    tvAppInfo.iKeyCode3 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode3 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode3 = -1;
                }
                
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                try {
                    tvAppInfo.iKeyCode4 = Integer.parseInt(tmp.getFirstChild().getNodeValue());
                } catch (NumberFormatException e) {
                    tvAppInfo.iKeyCode4 = -1;
                } catch (NullPointerException e) {
                    tvAppInfo.iKeyCode4 = -1;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                if (tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bStartByActivity = true;
                } else {
                    tvAppInfo.bStartByActivity = false;
                }

                // Absent element gives false; only exact "true" gives true.
                tmp = (Element) app.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
                if (tmp != null && tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bServicePermanent = true;
                } else {
                    tvAppInfo.bServicePermanent = false;
                }

                tmp = (Element) app.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
                if (tmp.getFirstChild().getNodeValue().equals("true")) {
                    tvAppInfo.bPlugInChkByActivity = true;
                } else {
                    tvAppInfo.bPlugInChkByActivity = false;
                }

                // Left false so the package scan in initTvAppListInfo decides installation.
                tvAppInfo.bAppInstalled = false;

                tvAppInfoList.add(tvAppInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tvAppInfoList;
    }

    /**
     * Ensures the data directory and default file exist, then parses the main config. It merges
     * the DTV overlay when present. Example: the main file holds DTV, ATV and Settings, and the
     * overlay holds one DTV entry, so the result is ATV, Settings, then the overlay's DTV. If the
     * overlay yields no DTV entries, the main list is returned unchanged.
     */
    private List<TvosTvAppConfigXmlInfo> loadConfigIni() throws IOException {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        InputStream in = null;
        OutputStream out = null;
        File pathDir = new File(TVOS_DATA_DIR);
        if (pathDir.exists() == false) {
            // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, an
            // IOException that initTvAppListInfo turns into false.
            pathDir.mkdirs();
        }

        File configFile = new File(TVOS_DATA_DIR, TVOS_CONFIG_INI_FILE);
        if (configFile.exists() == false) {
            out = new FileOutputStream(configFile);
            // initConfigXml is called once for the log and again for the write; both calls build
            // the same text.
            Log.d(TAG, "xml:"+initConfigXml());
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // encoding in the declaration.
            out.write(initConfigXml().getBytes());
            out.close();
        }

        in = new FileInputStream(configFile);
        tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        tvAppInfoList = getTvAppInfoFromXml(in);
        in.close();

        // Overlay path; when it is absent the main list is returned as parsed.
        configFile = new File(TVOS_DTV_DATA_DIR, TVOS_CONFIG_INI_FILE);
        if (configFile.exists() == false) {
            return tvAppInfoList;
        }

        in = new FileInputStream(configFile);
        List<TvosTvAppConfigXmlInfo> dtvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        dtvAppInfoList = getDTVAppInfoFromXml(in);
        in.close();

        if (dtvAppInfoList.size() > 0) {
            // Iterates over a copy so that removing from tvAppInfoList inside the loop does not
            // raise ConcurrentModificationException; every entry named DTV_APP_NAME is removed.
            List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
            tmpTvAppInfoList.addAll(tvAppInfoList);
            for (TvosTvAppConfigXmlInfo app : tmpTvAppInfoList) {
                if (app.strTvAppName.equals(DTV_APP_NAME)) {
                    tvAppInfoList.remove(app);
                }
            }

            // Overlay entries go to the end of the list, which changes which entry first-match
            // lookups such as getInstalledTvAppWithSourceMatch reach first.
            tvAppInfoList.addAll(dtvAppInfoList);
        }
        return tvAppInfoList;
    }

    /**
     * Loads the config, then marks entries installed using two scans: installed services for
     * entries checked by service, installed activities for entries checked by activity. It returns
     * false only when loadConfigIni throws IOException; mTvAppInfoList then keeps its previous
     * content. Each call builds a new list, so installed flags from an earlier call do not carry
     * over.
     */
    public boolean initTvAppListInfo() {
        List<String> names = null;
        try {
            mTvAppInfoList = loadConfigIni();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        
        try {
			// If reading the persist file fails, names stays null and writeConfig then treats
			// every package as not yet listed.
			names = getPackNames();
		} catch (IOException e) {
			e.printStackTrace();
		}

        PackageManager pm = mContext.getPackageManager();
        ArrayList<PackageInfo> pi = (ArrayList<PackageInfo>) pm
                .getInstalledPackages(PackageManager.GET_SERVICES);
        for (PackageInfo cp : pi) {
            if (cp != null && cp.services != null) {
                for (ServiceInfo si : cp.services) {
                    for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
                        if (tvAppInfo.bPlugInChkByActivity == false) {
                            // Substring match on the component's toString text: a configured
                            // "com.a.Svc" also matches a service "com.a.SvcHelper". When several
                            // services match, the last one scanned sets strPackageName.
                            if (si.toString().indexOf(tvAppInfo.strService) != -1) {
                                tvAppInfo.bAppInstalled = true;
                                tvAppInfo.strPackageName = si.packageName;
                                // names is the snapshot read before the scan; writeConfig does not
                                // add to it. Write failures are printed and the scan continues.
                                if (tvAppInfo.bServicePermanent) {
									try {
										writeConfig(tvAppInfo, names);
									} catch (IOException e) {
										e.printStackTrace();
									}
                                }
                            }
                        }
                    }
                }
            }
        }

        ArrayList<PackageInfo> pi1 = (ArrayList<PackageInfo>) pm
                .getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo cp : pi1) {
            if (cp != null && cp.activities != null) {
                for (ActivityInfo si : cp.activities) {
                    for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
                        if (tvAppInfo.bPlugInChkByActivity) {
                            // Same substring rule on activities, for entries with
                            // bPlugInChkByActivity true; the last matching activity decides
                            // strPackageName.
                            if (si.toString().indexOf(tvAppInfo.strMainActivity) != -1) {
                                tvAppInfo.bAppInstalled = true;
                                tvAppInfo.strPackageName = si.packageName;
                            }
                        }
                    }
                }
            }
        }

        // true means the config loaded; it does not mean any entry was found installed.
        return true;
    }

    /**
     * Counts entries that the last initTvAppListInfo marked installed; 0 before that call.
     */
    public int getInstalledTvAppCount() {
        int iCount = 0;
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                iCount++;
            }
        }
        return iCount;
    }

    /**
     * Returns a new list, possibly empty, of installed entries whose name equals strAppName
     * exactly.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledTvAppListWithName(String strAppName) {
        List<TvosTvAppConfigXmlInfo> tvAppList = new ArrayList<TvosTvAppConfigXmlInfo>();

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.strTvAppName.equals(strAppName)) {
                    tvAppList.add(tvAppInfo);
                }
            }
        }

        return tvAppList;
    }

    public int getInstalledTvAppCountWithName(String strAppName) {
        int iCount = 0;
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.strTvAppName.equals(strAppName)) {
                    iCount++;
                }
            }
        }
        return iCount;
    }

    /**
     * iIdx is 1-based among installed entries with that name. With two installed "Atv_app"
     * entries, iIdx 2 returns the second; 0, a negative value, or 3 returns null.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithNameCount(String strAppName, int iIdx) {
        int iCount = 0;

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.strTvAppName.equals(strAppName)) {
                    iCount++;
                    if (iCount == iIdx) {
                        return tvAppInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first installed entry in list order with that source, or null. Passing null
     * returns null, because equals(null) is false.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithSourceMatch(EnumInputSource eInputSource) {
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.eInputSource.equals(eInputSource)) {
                    return tvAppInfo;
                }
            }
        }
        return null;
    }

    /**
     * Matches any of the four codes. Missing codes parse to -1, so iKeyCode = -1 matches the first
     * installed entry that has any code missing; every default entry lacks KeyCode4.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithKeyCodeMatch(int iKeyCode) {
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.iKeyCode1 == iKeyCode || tvAppInfo.iKeyCode2 == iKeyCode || tvAppInfo.iKeyCode3 == iKeyCode || tvAppInfo.iKeyCode4 == iKeyCode) {
                    return tvAppInfo;
                }
            }
        }
        return null;
    }

    /**
     * Installed entries whose source is neither NONE nor ATV. With the default config only the DTV
     * entry qualifies, since Settings parses to NONE.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledExtSource() {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled) {
                if ((tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_NONE) && (tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_ATV)) {
                    tvAppInfoList.add(tvAppInfo);
                }
            }
        }
        return tvAppInfoList;
    }

    /**
     * True when at least one installed entry is named ATV_APP_NAME.
     */
    public boolean isAtvAppInstalled() {
        int iCount = getInstalledTvAppCountWithName(ATV_APP_NAME);
        if (iCount > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when at least one installed entry is named DTV_APP_NAME, whether from the main file or
     * the overlay.
     */
    public boolean isDtvAppInstalled() {
        int iCount = getInstalledTvAppCountWithName(DTV_APP_NAME);
        if (iCount > 0) {
            return true;
        }
        return false;
    }

    /**
     * Walks up to three running tasks, most recent first. It returns the first top-activity
     * package that has a running process whose name contains it; the contains test also covers
     * process names with a suffix, such as "com.x:remote" for "com.x".
     */
    public String getTopTaskPackageName() {
        String packageName = null;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> tasks = null;
        tasks = manager.getRunningTasks(3);
        List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
         
        for(RunningTaskInfo info: tasks){
           packageName = info.topActivity.getPackageName();
           if(packageName ==null)
               continue;
           for(RunningAppProcessInfo proce: processes){
               if(proce.processName==packageName || proce.processName.contains(packageName) ){
                  Log.d(TAG,"current running packageName---"+packageName);
                  return packageName;
              }  
           }
        }        
        // Reached when no process matched: returns the package of the last task examined, or null
        // when there were no tasks.
        Log.d(TAG,"current running packageName---"+packageName);  
        return packageName;
    }
    
    /**
     * Package of the second most recent task; get(1) throws IndexOutOfBoundsException when fewer
     * than two tasks are returned.
     */
    public String getSecondTaskPackageName() {
        String packageName = null;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        RunningTaskInfo info = manager.getRunningTasks(2).get(1);
        packageName = info.topActivity.getPackageName();
       
        Log.d(TAG,"current running second packageName---"+packageName);  
        return packageName;
    }
    
    /**
     * Same search as getTopTaskPackageName over up to ten tasks, but it returns the matching
     * process's pid.
     */
    public int getTopTaskPID() {
           String packageName = null;
           ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
           List<RunningTaskInfo> tasks = null;
           tasks = manager.getRunningTasks(10);
           List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            
           for(RunningTaskInfo info: tasks){
              packageName = info.topActivity.getPackageName();
              if(packageName ==null)
                  continue;
              for(RunningAppProcessInfo proce: processes){
                  if(proce.processName==packageName || proce.processName.contains(packageName) ){
                     Log.d(TAG,"current running pid---"+proce.pid);
                     return proce.pid;
                 }  
              }
           }        
           Log.d(TAG,"current running pid--- 0");  
           // When no task matched, falls back to the pid of the first running process entry; an
           // empty process list makes get(0) throw.
           return processes.get(0).pid;
       }
    
    /**
     * Class name of the most recent task's top activity; get(0) throws when no task is returned.
     */
    public String getTopTaskActivityName() {
        String activityName = null;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的某一个app 的Runningtaskinfo
        List<RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        RunningTaskInfo cinfo = runningTaskInfo.get(0);
        activityName = cinfo.topActivity.getClassName();
        Log.d(TAG,"current running activityName---"+activityName);  
        return activityName;
    }
    
    /**
     * Name of the first entry in the running-process list as ActivityManager orders it; get(0)
     * throws on an empty list.
     */
    public String getTopTaskProcessName() {
        String processName = null;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的某一个app 的RunningAppProcessInfo
        List<RunningAppProcessInfo> runningAppprocessInfo = manager.getRunningAppProcesses();
        RunningAppProcessInfo cinfo = runningAppprocessInfo.get(0);
        processName = cinfo.processName;
        Log.d(TAG,"current running processName---"+processName);
        return processName;
    }
    
    public ENUMPlayerScenes getPlayerScenes(EnumInputSource eInputSource) {
        return null;
        
    }
    
    /**
     * Maps each channel resource to the scene with the same suffix, and any other value to
     * EN_PLAYER_SCENES_OTHER; a null argument makes the switch throw NullPointerException.
     */
    public ENUMPlayerScenes getPlayerScenes(EnumResource eResource) {
        ENUMPlayerScenes ePlayerScenes;
        switch (eResource) {
        case CH_RESOURCE_ATV:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
            break;
        case CH_RESOURCE_DTV:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_DTV;
            break;
        case CH_RESOURCE_MMP:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_MMP;
            break;
        case CH_RESOURCE_NET:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_NET;
            break;
        case CH_RESOURCE_OTHER:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
            break;    
        default:
            ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
            break;
        }
        return ePlayerScenes;
        
    }
    
    /**
     * Inverse of the mapping above: for example CH_RESOURCE_MMP gives EN_PLAYER_SCENES_MMP, which
     * maps back to CH_RESOURCE_MMP, and unlisted scenes map to CH_RESOURCE_OTHER.
     */
    public EnumResource getPlayerResource(ENUMPlayerScenes ePlayerScenes) {
        EnumResource eResource;
        switch (ePlayerScenes) {
        case EN_PLAYER_SCENES_ATV:
            eResource = EnumResource.CH_RESOURCE_ATV;
            break;
        case EN_PLAYER_SCENES_DTV:
            eResource = EnumResource.CH_RESOURCE_DTV;
            break;
        case EN_PLAYER_SCENES_MMP:
            eResource = EnumResource.CH_RESOURCE_MMP;
            break;
        case EN_PLAYER_SCENES_NET:
            eResource = EnumResource.CH_RESOURCE_NET;
            break;
        case EN_PLAYER_SCENES_OTHER:
            eResource = EnumResource.CH_RESOURCE_OTHER;
            break;    
        default:
            eResource = EnumResource.CH_RESOURCE_OTHER;
            break;
       }
       return eResource;
       
    }

    /**
     * Collects strPackageName of every entry with bUnResetInSetting set, without checking
     * bAppInstalled. strPackageName is assigned only when initTvAppListInfo matches the entry. It
     * returns null, not an empty array, when no entry has the flag.
     */
    public String[] getSettingUnResetPackages() {
        String[] mStr = null;
        List<String> mUnResetStr = new ArrayList<String>();
        for (TvosTvAppConfigXmlInfo info : mTvAppInfoList) {
                if (info.bUnResetInSetting == true) {
                    mUnResetStr.add(info.strPackageName);
                    Log.v(TAG, "UnReset strPackageName =" +info.strPackageName);
                }
        }
        if (mUnResetStr != null && mUnResetStr.size() > 0) {
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }
        return mStr;
    }

    /**
     * Same as getSettingUnResetPackages for bUnResetInFactory; no default entry sets that flag, so
     * with the default config it returns null.
     */
    public String[] getFactoryUnResetPackages() {
        String[] mStr = null;
        List<String> mUnResetStr = new ArrayList<String>();
        for (TvosTvAppConfigXmlInfo info : mTvAppInfoList) {
                if (info.bUnResetInFactory == true) {
                    mUnResetStr.add(info.strPackageName);
                    Log.v(TAG, "UnReset strPackageName =" +info.strPackageName);
                }
        }
        if (mUnResetStr != null && mUnResetStr.size() > 0) {
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }
        return mStr;
    }
    
    /**
     * Reads the persist file line by line, empty lines included, creating the file first if
     * missing. createNewFile throws IOException when the parent directory does not exist.
     */
    private List<String> getPackNames() throws IOException {
        List<String> list = new ArrayList<String>();
		String packName = null;
		File file = new File(FileName);
		if (!file.exists()) {
			file.createNewFile();
			Log.v(TAG, "createNewFile "+FileName);
		}
		 // FileReader decodes with the platform default charset, matching the FileWriter used in
		 // writeConfig.
		 FileReader fr = new FileReader(file);
		 BufferedReader mbr = new BufferedReader(fr);
		 while((packName = mbr.readLine())!=null){
			 list.add(packName);
		 }
		 mbr.close();
		 fr.close();
		return list;
    	
    }
    
    /**
     * Appends the entry's package name plus a newline unless an identical line is in packNames. A
     * null packNames always appends. Example: file lines ["com.a"]; com.a is skipped and com.b is
     * appended.
     */
    private void writeConfig(TvosTvAppConfigXmlInfo tvAppInfo,List<String> packNames) throws IOException {
    	boolean isExist = false;
    	if(packNames != null){
    		for(String name : packNames){
    			if(name.equals(tvAppInfo.strPackageName)){
    				isExist = true;
    				break;
    			}
    		}
    		
    	}
        if(!isExist){
        	 // Opened in append mode so earlier lines are kept.
        	 FileWriter fw = new FileWriter(FileName, true);
        	 fw.write(tvAppInfo.strPackageName+'\n');
        	 Log.v(TAG, "write "+tvAppInfo.strPackageName);
             fw.close(); 
        }
        
    }

}
