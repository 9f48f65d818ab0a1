/*
 * Resets the TV service to defaults at one of several depths chosen by an integer sType (the code
 * branches on 0 to 3). resetTVOSIntSettings is the entry point. It rewrites system properties,
 * resets the handler's database and the native tuner state, deletes or filters per-user settings
 * files and several data files, and finishes with a native system call whose variant depends on
 * sType. clearUserDatas and uninstallPackages build the shared delApps list, from /data/data or
 * from the installed applications, and filter it through exclusion lists read from files. They
 * then issue asynchronous PackageManager requests and record the batch in mDelAppsSize and
 * mClearDataFinish. uninstallPackages falls back to clearUserDatas(3) when it finds nothing to
 * uninstall.
 */
package com.syvovio.tvos.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Environment;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserManager;
import android.util.Log;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binder service implementation, so its public methods run on binder threads. The private helpers
 * share the fields below.
 */
public class TVServiceHandler extends ITVService.Stub {
    private Context mContext;
    /**
     * Dereferenced without a null check in resetTVOSIntSettings, so it must be assigned before
     * that method is called.
     */
    private TVOSDatabase tvosDatabaseHandler = null;
    private TVJniManager mTvJni;
    /**
     * True when no clear or uninstall batch is outstanding. It is set to false just before a batch
     * of PackageManager requests is issued, and this code does not set it back after a batch is
     * issued successfully.
     */
    private boolean mClearDataFinish = true;
    /**
     * Replaced with a new list by each call to clearUserDatas or uninstallPackages, so only the
     * most recent batch is held.
     */
    private ArrayList<String> delApps = null;
    /**
     * Number of requests issued in the most recent batch, captured before the requests go out.
     */
    private int mDelAppsSize = 0;
    private AudioManager mAudioManager;

    /**
     * Removes each entry directly inside /data/logo/user and then the directory itself. sType does
     * not affect the result. The method returns false only when an exception is thrown; a false
     * result from File.delete is only logged, so entries that fail to delete still give true.
     */
    private boolean clearLogoData(int sType) {
        File root = new File("/data/logo/user");
        File[] files;
        try {
            Log.d("[TVOS]TVServiceHandler", "clearLogoData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());

            if (root.exists() && root.isDirectory()) {
                files = root.listFiles();
                if (files != null) {
                    for (File f : files) {
                        boolean success = f.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearLogoData delete() " + f + ", success:" + success);
                    }
                }
                root.delete();
                Log.d("[TVOS]TVServiceHandler", "clearLogoData root.delete()");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds delApps from the directory names in /data/data and requests a user-data clear for
     * each one. It returns true once every request is issued, not once they complete. Each name
     * takes the first branch it matches, so the order of the if/else chain decides which rule
     * wins.
     */
    private boolean clearUserDatas(int sType) {
        String[] shouldNotDelApps = new String[]{
                "com.syvovio.ai.apurmservice"
        };
        String[] shouldDelApps = new String[]{
                "com.android.browser",
                "com.android.providers.applications",
                "com.android.providers.downloads",
                "com.android.providers.downloads.ui",
                "com.android.providers.drm",
                "com.android.providers.media",
                "com.android.providers.settings",
                "com.android.providers.userdictionary",
                "com.android.systemui"
        };
        String[] firstDelApps = new String[]{
                "com.iflytek.xiri"
        };
        String[] settingUnResetPkg = new String[]{};
        String[] factoryUnResetPkg = new String[]{};
        ArrayList<String> hidepackages = new ArrayList<String>();
        String line = "";
        String hidePackageFile = "/chperm/preapp/hidepackages";

        // Each line of the hide list has the form name@rest. split with limit 2 breaks only at the
        // first '@', so "a.b@x@y" gives name "a.b". Lines without '@' are ignored. A missing file
        // leaves the list empty and the method carries on.
        try {
            BufferedReader reader = new BufferedReader(new FileReader(hidePackageFile));
            while ((line = reader.readLine()) != null) {
                String[] sps = line.split("@", 2);
                if (sps == null || sps.length <= 1 || sps[0] == null || sps[1] == null) {

                } else {
                    Log.d("[TVOS]TVServiceHandler", "hidepackages = " + sps[0]);
                    hidepackages.add(sps[0]);
                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If either call throws, any array not yet assigned keeps its empty default, so it
        // protects no package.
        try {
            settingUnResetPkg = getSettingUnResetPackages();
            factoryUnResetPkg = getFactoryUnResetPackages();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        for (String str : settingUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "settingUnReset package = " + str);
        }
        for (String str : factoryUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "factoryUnReset package = " + str);
        }
        File root = new File("/data/data/");
        String[] apps = null;
        boolean delayclear = false;
        delApps = new ArrayList<String>();
        if (root != null) {
            // list() returns null when the path is not a readable directory. That skips the loop,
            // leaves delApps empty and makes the method return false.
            apps = root.list();
            if (apps != null && apps.length > 0) {
                // Example with sType 2: a package in settingUnResetPkg is kept even if it is also
                // in shouldDelApps, because that check comes before the com.android branch. With
                // sType 0 or 1 the factory list plays that role instead.
                for (String str : apps) {
                    // The launcher is not queued here; the flag appends it after every other
                    // package.
                    if ("com.syvovio.system.launcher.v2".equals(str)) {
                        Log.d("[TVOS]TVServiceHandler", "delay clear package = com.syvovio.system.launcher.v2");
                        delayclear = true;
                    } else if ((sType == 2
                            || sType == 3)
                            && isStringInList(str, settingUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del settingUnResetPkg:" + str);
                    } else if ((sType == 0
                            || sType == 1)
                            && isStringInList(str, factoryUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del factoryUnResetPkg:" + str);
                    } else if (str.startsWith("com.android")
                            || isStringInList(str, shouldNotDelApps)
                            || hidepackages.contains(str)) {
                        // Packages under com.android, the fixed keep list and the hide list are
                        // skipped, except those in shouldDelApps, which are queued anyway.
                        if (isStringInList(str, shouldDelApps)) {
                            delApps.add(str);
                            Log.d("[TVOS]TVServiceHandler", "-------force del package = " + str);
                        }
                        continue;
                    } else {
                        if (isStringInList(str, firstDelApps)) {
                            // Inserted at index 0 so these packages are requested before all
                            // others in loop order.
                            delApps.add(0, str);
                        } else {
                            delApps.add(str);
                        }
                        Log.d("[TVOS]TVServiceHandler", "-------del package = " + str);
                    }
                }
            }
            // the launcher is cleared last
            if (delayclear) {
                Log.d("[TVOS]TVServiceHandler", "-------del package = com.syvovio.system.launcher.v2");
                delApps.add("com.syvovio.system.launcher.v2");
            }
            if (sType == 1) {
                Log.d("[TVOS]TVServiceHandler", "factoryReset don't del package = com.syvovio.tvap.atv.activity");
                // remove(Object) drops the first matching entry, and does nothing if the package
                // was never queued.
                delApps.remove("com.syvovio.tvap.atv.activity");
            }
            // The size and flag are set before any request goes out, so they already describe the
            // full batch while the observer starts receiving results.
            if (!delApps.isEmpty()) {
                mDelAppsSize = delApps.size();
                mClearDataFinish = false;
                try {
                    PackageManager pm = mContext.getPackageManager();
                    ClearObserver observer = new ClearObserver();
                    for (String str : delApps) {
                        // Asynchronous call. The same observer instance is shared by every package
                        // in the batch.
                        pm.clearApplicationUserData(str, observer);
                        Log.d("[TVOS]TVServiceHandler", "clearUserDatas clearApplicationUserData:" + str + " ok!");
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mClearDataFinish = true;
                    Log.d("[TVOS]TVServiceHandler", "clearUserDatas err");
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "clearUserDatas delApps is Empty");
            }
            mClearDataFinish = true;
            return false;
        }
        mClearDataFinish = true;
        return false;
    }

    /**
     * Uninstalls applications whose sourceDir contains "/data/app/" unless they appear in the hide
     * list or the pre-data list. Deletions are issued asynchronously and the method always returns
     * true.
     */
    private boolean uninstallPackages() {
        {
            ArrayList<String> hidePackages = new ArrayList<String>();
            String line = "";
            String hidePackageFile = "/chperm/preapp/hidepackages";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(hidePackageFile));
                // Same name@rest parsing as in clearUserDatas; only the text before the first '@'
                // is kept.
                while ((line = reader.readLine()) != null) {
                    String[] sps = line.split("@", 2);
                    if (sps == null || sps.length <= 1 || sps[0] == null || sps[1] == null) {

                    } else {
                        Log.d("[TVOS]TVServiceHandler", "uninstallPackages find hide package :" + sps[0]);
                        hidePackages.add(sps[0]);
                    }
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ArrayList<String> keepPackages = new ArrayList<String>();
            line = "";
            String preapppackageFile = "/chperm/preapp/predatapackages";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(preapppackageFile));
                // Whole lines are taken as package names with no trimming, so a line with trailing
                // spaces matches no package.
                while ((line = reader.readLine()) != null) {
                    Log.d("[TVOS]TVServiceHandler", "uninstallPackages find pre app package :" + line);
                    keepPackages.add(line);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            PackageManager pm = mContext.getPackageManager();
            delApps = new ArrayList<String>();

            List<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
            appList = pm.getInstalledApplications(0);
            if (!appList.isEmpty()) {
                for (ApplicationInfo app : appList) {
                    String apkDir = app.sourceDir;
                    // Only applications whose APK path lies under /data/app are candidates.
                    // Applications installed elsewhere are never queued.
                    if (apkDir.contains("/data/app/")) {
                        String appPackageName = app.packageName;
                        if (!keepPackages.contains(appPackageName) && !hidePackages
                                .contains(appPackageName)) {
                            Log.d("[TVOS]TVServiceHandler", "uninstallPackages add :" + appPackageName);
                            delApps.add(app.packageName);
                        }
                    }
                }
            }
            // With a non-empty list, clearUserDatas is not called from here.
            if (!delApps.isEmpty()) {
                mDelAppsSize = delApps.size();
                mClearDataFinish = false;
                DeleteObserver observer = new DeleteObserver();
                for (String str : delApps) {
                    // The same DeleteObserver instance receives the result for every package. The
                    // flags value is passed through unchanged.
                    pm.deletePackage(str, observer, 2);
                    Log.i("[TVOS]TVServiceHandler", "uninstallPackages deletePackage:" + str + " ok!");
                }
                return true;
            } else {
                Log.i("[TVOS]TVServiceHandler", "uninstallPackages list is null, clearUserDatas begain");
                // With nothing to uninstall, the data clear runs at once with sType 3. Its return
                // value is ignored.
                clearUserDatas(3);
            }
        }
        return true;
    }

    /**
     * Linear exact-match search. A null str, a null list or an empty list gives false, and the
     * elements of list must be non-null.
     */
    private boolean isStringInList(String str, String[] list) {
        if (str == null || list == null || list.length <= 0) {
            return false;
        }
        for (String strList : list) {
            if (strList.equals(str)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the hide-package list kept under /data/chuserdata when it exists. The file under
     * /chperm is not touched.
     */
    private void resetHidePackagesConfig() {
        String preHidePackageFile = "/chperm/preapp/hidepackages";
		String hidePackageFile = "/data/chuserdata/hidepackages";
		File file = new File(hidePackageFile);
		if(file.exists()){
			file.delete();
		}
    }

    /**
     * Order matters: properties and the handler database are reset first, then native tuner data,
     * then files, and the native reset call comes last. Native tuner work depends on sType: 0
     * gives a DTV reset only; 1 and 3 give both ATV and DTV resets; 2 skips both, so the DTV
     * database file is also kept.
     */
    @Override
    public boolean resetTVOSIntSettings(int sType) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings " + sType);
        increaseBluetoothRssi(false);

        resetSystemProp(sType);
        tvosDatabaseHandler.resetDefault(this);
        if (sType != 2) {
            if (sType != 0) {
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                        ChJniType.ENUMTVMiscApi.RESET_ATV.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
            }
            // Argument 1 is passed straight to the native DTV reset, and its return value is
            // ignored.
            dtvSystemReset(1);
            File dbFile = new File("/data/dtv/syvovio_tvos_dtv.db");
            if (dbFile.exists()) {
                Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings delete dtv db");
                dbFile.delete();
            }
        }
        // The deletions run under the service's own identity rather than the binder caller's. The
        // finally block restores the caller identity even if a deletion throws.
        long token = Binder.clearCallingIdentity();
        try {
            deleteSettings(sType);
            File chuserlogodata = new File("/data/chuserdata/logo");
            Log.d("[TVOS]TVServiceHandler", "delete chuserlogodata " + chuserlogodata);
            if (chuserlogodata.exists()) {
                deleteDir(chuserlogodata);
            }
            File rcuRecordFile = new File("/data/chuserdata/rcu_record.txt");
            Log.d("[TVOS]TVServiceHandler", "delete rcuRecordFile " + rcuRecordFile);
            if (rcuRecordFile.exists()) {
                rcuRecordFile.delete();
            }
            // With sType 3 the whole /data/chuserdata tree is removed. The logo directory above
            // and the common directory below lie inside it, so their later exists() checks find
            // nothing.
            if (sType == 3) {
                File chuserdata = new File("/data/chuserdata");
                Log.d("[TVOS]TVServiceHandler", "delete chuserdata " + chuserdata);
                if (chuserdata.exists()) {
                    deleteDir(chuserdata);
                }
                File atvdata = new File("/data/data/com.syvovio.tvap.atv.activity/files");
                Log.d("[TVOS]TVServiceHandler", "deleteAtvFiles " + atvdata);
                if (atvdata.exists()) {
                    deleteDir(atvdata);
                }
            }
            // The Ethernet IP configuration is removed only for sType 0.
            if (sType == 0) {
                File ipconfigFile = new File("/data/misc/ethernet/ipconfig.txt");
                Log.d("[TVOS]TVServiceHandler", "delete ipconfigFile " + ipconfigFile);
                if (ipconfigFile.exists()) {
                    ipconfigFile.delete();
                }
            }
            File dropboxFile = new File("/data/system/dropbox");
            Log.d("[TVOS]TVServiceHandler", "delete dropboxFile " + dropboxFile);
            if (dropboxFile.exists()) {
                deleteDir(dropboxFile);
            }

            File common = new File("/data/chuserdata/common");
            Log.d("[TVOS]TVServiceHandler", "delete common " + common);
            if (common.exists()) {
                deleteDir(common);
            }

            File sambaFile1 = new File("/data/misc/chsamba/etc/samba/passdb.tdb");
            Log.d("[TVOS]TVServiceHandler", "delete sambaFile1 " + sambaFile1);
            if (sambaFile1.exists()) {
                sambaFile1.delete();
            }
            File sambaFile2 = new File("/data/misc/chsamba/etc/samba/secrets.tdb");
            Log.d("[TVOS]TVServiceHandler", "delete sambaFile2 " + sambaFile2);
            if (sambaFile2.exists()) {
                sambaFile2.delete();
            }
            // The password property is emptied after its database files are removed, for every
            // sType.
            SystemProperties.set("persist.sys.chsamba.passwd", "");

        }
        finally {
            Binder.restoreCallingIdentity(token);
        }

        // For sType 2 and 3 the panel is switched off and the music stream muted before the final
        // native call.
        if (sType == 2
                || sType == 3) {
            setPanelPowerOnStatus(false);
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true, false);
        }

        // Final native call by sType: 0 uses FACTORY_OUT; 1 writes the reboot file, then calls
        // RESET with 1; 3 calls RESET with 2; 2 and any other value call RESET with 0. The method
        // returns true in every case, regardless of the native result.
        if (sType == 0) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                    ChJniType.ENUMTVSystemApi.FACTORY_OUT.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
        }
        else {
            String reason = null;
            if (sType == 1) {
                writeRebootFile();
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                        ChJniType.ENUMTVSystemApi.RESET.ordinal(), ChJniType.ENUMTVApiType.IN, 1);
            } else {
                if (sType == 3) {
                    mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                            ChJniType.ENUMTVSystemApi.RESET.ordinal(), ChJniType.ENUMTVApiType.IN, 2);
                } else {
                    mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                            ChJniType.ENUMTVSystemApi.RESET.ordinal(), ChJniType.ENUMTVApiType.IN, 0);
                }

            }
        }
        return true;
    }

    /**
     * Sets the settings-reset marker property to "1", then, for each user returned by
     * getUsers(true), deletes every file in that user's system directory whose name contains
     * "settings_". The one exception is settings_secure.xml with sType 2, which is filtered
     * instead of deleted.
     */
    private void deleteSettings(int sType) {
        String settingsReset = "syvovio.settingsreset";
        SystemProperties.set(settingsReset, "1");
        File databaseFilePath = null;
        UserManager mUserManager = (UserManager) mContext
                .getSystemService(Context.USER_SERVICE);
        List<UserInfo> users = mUserManager.getUsers(true);
        int userCount = users.size();
        for (int i = 0; i < userCount; ++i) {
            int userId = users.get(i).id;
            databaseFilePath = Environment.getUserSystemDirectory(userId);

            if (databaseFilePath.exists()) {
                File[] list = databaseFilePath.listFiles();
                if (list != null && list.length > 0) {
                    Log.d("[TVOS]TVServiceHandler", "deleteSettings list.length:" + list.length);
                    for (int j = 0; j < list.length; j++) {
                        File f = list[j];
                        String name = f.getName();
                        if (name != null && name.contains("settings_")) {
                            if (2 == sType
                                    && name.equals("settings_secure.xml")) {
                                // keep only the wireless network settings lines
                                try {
                                    FileReader fr = new FileReader(f);
                                    BufferedReader br = new BufferedReader(fr);
                                    String line;
                                    String writeString = "";

                                    // Every line containing "<setting id=" is dropped unless it
                                    // mentions one of the two network keys. All other lines, such
                                    // as the XML header and the enclosing tags, are kept. readLine
                                    // strips line endings and the kept lines are joined directly,
                                    // so the rewritten file is a single line.
                                    while ((line = br.readLine()) != null) {
                                        if (line.contains("<setting id=")) {
                                            if (line.contains("PROV_network_wireless_")
                                                    || line.contains("PROV_network_Select")) {
                                                writeString += line;
                                            }
                                        } else {
                                            writeString += line;
                                        }
                                    }
                                    br.close();
                                    fr.close();

                                    // The original file is deleted before the rewrite. If nothing
                                    // was kept (an empty input file), it stays deleted rather than
                                    // being recreated empty.
                                    if (f.exists()) {
                                        Log.d("[TVOS]TVServiceHandler",
                                                "deleteSettings file:\n" + f);
                                        f.delete();
                                    }

                                    if (!writeString.equals("")) {
                                        Log.d("[TVOS]TVServiceHandler",
                                                "deleteSettings Write:\n"
                                                        + writeString);
                                        f.createNewFile();
                                        BufferedWriter out = new BufferedWriter(
                                                new FileWriter(f));
                                        out.write(writeString);
                                        out.close();
                                    }
                                } catch (FileNotFoundException e) {
                                    // On a read or write failure the error is only printed. The
                                    // file may already be deleted at that point, and the loop
                                    // continues with the next file.
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d("[TVOS]TVServiceHandler", "deleteSettings file:\n" + f);
                                f.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards sType as the input argument of the native DTV reset and returns the native result
     * unchanged. resetTVOSIntSettings calls it with 1.
     */
    public int dtvSystemReset(int sType) throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV,
                ChJniType.ENUMTVDtvApi.SYSTEM_RESET.ordinal(), ChJniType.ENUMTVApiType.IN, sType);
    }

    /**
     * Writes fixed default values to persistent properties. Most are written for every sType, and
     * the rest are chosen by sType and by the product logo type reported natively.
     */
    private void resetSystemProp(int sType) {
        resetPowerOnLogo();
        SystemProperties.set("persist.sys.volume.internal", "20");
        SystemProperties.set("persist.sys.volume.external", "20");
        SystemProperties.set("persist.sys.volume.headphone", "20");
        SystemProperties.set("persist.sys.soundeffect.cur", "-1");
        SystemProperties.set("persist.sys.axiskeypad", "0");
        SystemProperties.set("persist.sys.tvisInstall", "0");

        SystemProperties.set("persist.sys.notification", "0");
        SystemProperties.set("persist.sys.popwhiteenable", "1");
        SystemProperties.set("persist.sys.installblackenable", "0");
        SystemProperties.set("persist.sys.runblackenable", "0");

        SystemProperties.set("persist.sys.tvmanager.boot", "0");
        SystemProperties.set("persist.sys.disable.screen.lock", "1");
        SystemProperties.set("persist.sys.chpasswordnum", "abcd");
        SystemProperties.set("persist.sys.chpasswordlock", "false");
        SystemProperties.set("persist.system.clear.sdcard", "true");

        // Changes the default locale of this process as well as the persisted language and country
        // properties, which are set to Simplified Chinese.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        SystemProperties.set("user.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("user.region", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("persist.sys.country", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.locale", Locale.SIMPLIFIED_CHINESE.getVariant());

        // reset the theme depending on the product logo type
        int type = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
        // The theme path is written only when the native logo type is 2 and sType is 0 or 2. For
        // example, logo type 2 with sType 1 clears the property instead.
        if (type == 2 && (sType == 0
                          ||sType == 2)) {
            SystemProperties.set("persist.sys.chiq.theme.style", "/data/dtv/theme/themelocal/CHiQ_Theme_Tech");
        } else {
            SystemProperties.set("persist.sys.chiq.theme.style", "");
        }

        // Only sType 2 marks the boot wizard as finished. Every other value marks it unfinished
        // and also resets the logo volume to 10.
        if (sType == 2) {
            SystemProperties.set("persist.sys.bootwizard.finish", "true");
            SystemProperties.set("persist.sys.tvmanager.boot", "0");
        } else {
            SystemProperties.set("persist.sys.bootwizard.finish", "false");
            SystemProperties.set("persist.sys.logo.volume", "10");
        }

        SystemProperties.set("persist.sys.lastapp.packagename",
                "com.syvovio.system.launcher.v2");
        SystemProperties.set("persist.sys.lastplayer.pkgname", "");
        SystemProperties.set("persist.ch.voice.control.en", "1");

        // The Wi-Fi property is reset only for sType 0 and 3. For 1 and 2 it keeps its value.
        if (sType == 0
            || sType == 3) {
            SystemProperties.set("persist.sys.wifi_on_ch", "0");
        }

        // Reset only when the current value is positive. A missing property reads as -1 and is
        // left alone.
        if (SystemProperties.getInt("persist.sys.power.presssuretest", -1) > 0) {
            SystemProperties.set("persist.sys.power.presssuretest", "-1");
        }

        SystemProperties.set("persist.sys.multioutdeviceswitch", "0");
        SystemProperties.set("persist.sys.multichannelspeakermode", "0");

        // Like the Wi-Fi property above, the wake-word setting is reset only for sType 0 and 3.
        if (sType == 0
                ||sType == 3) {
            SystemProperties.set("persist.sys.singlewakeupword", "false");
        }
    }
}
