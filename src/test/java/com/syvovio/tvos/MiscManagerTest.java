package com.syvovio.tvos;

import static org.junit.Assert.*;

import android.graphics.Rect;

import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiscManagerTest {
    private TVManager tv;
    private MiscManager misc;

    @Before
    public void setUp() throws Exception {
        // start() resets the client-side statics and publishes a new TVService, so the TVManager
        // returned here is a new instance for each test.
        tv = TVOSHost.start();
        misc = tv.getMiscManager();
    }

    @Test
    public void readsTheProductPanelAndVersionsThatTheDeviceHolds() throws Exception {
        ITVService service = TVOSHost.service();
        service.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), "TV55-A1");
        service.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PQ_VERSION.ordinal(), "PQ-3.2");
        // The panel record is 34 bytes, and the asserts below read back the fields set here; bytes
        // left unset stay zero.
        byte[] panel = new byte[34];
        // Only the 7 name bytes are copied and the bytes after them up to 24 stay zero, yet the
        // name is expected back as exactly these 7 characters.
        System.arraycopy("LG55UHD".getBytes(), 0, panel, 0, 7);
        // Byte 24 is expected to read back as PANEL_OLED, and byte 28 below as
        // PANEL_SCAN_100120HZ.
        panel[24] = 3;
        panel[28] = 2;
        panel[29] = 55;
        // Bytes 30 and 31 form the width low byte first: 0x00 + 0x0f*256 = 3840, and bytes 32 and
        // 33 the height: 0x70 + 0x08*256 = 112 + 2048 = 2160.
        panel[30] = (byte) 0x00;
        panel[31] = (byte) 0x0f;
        panel[32] = (byte) 0x70;
        panel[33] = (byte) 0x08;
        service.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_INFO.ordinal(), ENUMTVApiType.IN, panel);
        // The service reads the panel when it starts.
        misc = TVOSHost.restart().getMiscManager();

        assertEquals("TV55-A1", misc.getCurProductName());
        assertEquals("PQ-3.2", misc.getPQVersion());
        // The chassis name is set after the restart but still shows up in getSWVersion, so that
        // name is read when the method is called, not when the service starts.
        service.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PRODUCT_CHASSIS_NAME.ordinal(), "CH9632");
        // No /system/build.prop under this host: the starting version stands.
        assertEquals("CH9632-V0.00000-EMMC", misc.getSWVersion());
        PanelInfo info = misc.getPanelInfo();
        assertEquals("LG55UHD", info.mstrPanelName);
        assertEquals(ChOsType.EnumPanelType.PANEL_OLED, info.mePanelType);
        assertEquals(ChOsType.EnumPanelScanFreqType.PANEL_SCAN_100120HZ, info.meVerticalScanFreq);
        assertEquals(55, info.miPanelSize);
        assertEquals(3840, info.miPanelWidth);
        assertEquals(2160, info.miPanelHeight);
    }

    @Test
    public void readsTheDTVMiddlewaresVersionAndCard() throws Exception {
        // With neither property set, the version is null and the card status is the fixed text "NO
        // Card".
        assertNull(misc.getDTVMWVersion());
        assertEquals("NO Card", misc.getDTVCardStatus());
        System.setProperty("tvos.dtvm.version", "2.5");
        // Only the part after the colon comes back as the card status, while the version comes
        // back with "V" added in front.
        System.setProperty("tvos.dtvm.card", "1:8812345678");
        try {
            assertEquals("V2.5", misc.getDTVMWVersion());
            assertEquals("8812345678", misc.getDTVCardStatus());
        } finally {
            // The properties are cleared even if an assert fails, so that other tests still see
            // them unset.
            System.clearProperty("tvos.dtvm.version");
            System.clearProperty("tvos.dtvm.card");
        }
    }

    @Test
    public void writesAndReadsTheEepromAndGpio() throws Exception {
        misc.eepWrite(0x100, 3, new int[] {0x12, 0x34, 0x56});
        misc.eepWrite(0x200, "SN0042");
        assertEquals(Arrays.asList(0x12, 0x34, 0x56), box(misc.eepRead(0x100, 3)));
        // Six bytes are read from 0x200, which is just the length of the string written there.
        assertEquals("SN0042", misc.eepReadStrig(0x200, 6));
        misc.GPIOWrite(7, 1);
        misc.GPIOWrite(8, 0);
        assertEquals(1, misc.GPIORead(7));
        assertEquals(0, misc.GPIORead(8));

        // The MAC goes to the device, and the named record "devFlag" is set with it.
        assertTrue(misc.setMAC("00:1a:2b:3c:4d:5e"));
        assertEquals("00:1a:2b:3c:4d:5e", misc.getMAC());
        byte[] named = new byte[10];
        TVOSHost.service().chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.OUT, named);
        // The buffer holds 1 + 7 + 2 = 10 bytes: the name length 7, the seven name bytes, and two
        // value bytes that read 0, 1 once setMAC has run.
        assertArrayEquals(new byte[] {7, 'd', 'e', 'v', 'F', 'l', 'a', 'g', 0, 1}, named);
    }

    /**
     * Converts the array to a list so that assertEquals compares it element by element with
     * Arrays.asList instead of by array reference.
     */
    private static List<Integer> box(int[] values) {
        List<Integer> list = new ArrayList<Integer>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void keepsFactoryModeAndAKeyLeavesPanelOffEnergySaving() throws Exception {
        assertFalse(misc.getFactoryMode());
        misc.setFactoryMode(true);
        assertTrue(misc.getFactoryMode());

        assertTrue(misc.setEnergySaveMode(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF));
        assertEquals(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF, misc.getEnergySaveMode());
        // Posting the key with code 20 through the system manager is expected to leave panel-off
        // mode and set energy saving back to off.
        assertTrue(tv.getSystemManager().postSystemKeyEvent(20));
        assertEquals(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF, misc.getEnergySaveMode());
    }

    @Test
    public void captureLogoAndUartNoticesReachTheirListeners() {
        final List<String> heard = new ArrayList<String>();
        MiscManager.ICaptureLogoListener capture = new MiscManager.ICaptureLogoListener() {
            public void onCaptureLogoSuccess() { heard.add("captured"); }
            public void onCaptureLogoFail() { heard.add("capture failed"); }
        };
        // A 640x360 window over a non-empty rectangle is expected to end in a success notice.
        misc.startCaptureLogo(new CaptureWindowInfo(new Rect(100, 50, 740, 410), 640, 360), "/data/logo.jpg", capture);
        // An empty rectangle with zero width and height is expected to end in the fail notice.
        misc.startCaptureLogo(new CaptureWindowInfo(new Rect(100, 50, 100, 50), 0, 0), "/data/logo.jpg", capture);
        misc.registerUartListener((length, data) -> heard.add("uart " + length + " " + data[0]));
        misc.registerUart1Listener((length, data) -> heard.add("uart1 " + length + " " + data[1]));
        // The third argument is the data length, 2, and the test expects event 12 to reach the
        // UART listener and event 19 the UART1 listener.
        TVOSHost.driverEvent(12, 0, 2, new int[] {0x55, 0xaa});
        TVOSHost.driverEvent(19, 0, 2, new int[] {0x55, 0xaa});
        TVOSHost.idle();
        // The first UART listener records data[0] (0x55 = 85) and the second records data[1] (0xaa
        // = 170), and the list order matches the order of the calls above.
        assertEquals(Arrays.asList("captured", "capture failed", "uart 2 85", "uart1 2 170"), heard);
    }
}
