/*
 * Collects the option sets of the TV system layer as nested Java enums: picture and sound
 * settings, audio decoding and output, wakeup sources, hardware parts, product variants, scan
 * modes and teletext calls. Apart from ENUMWakeupSource, each enum declares only constants. A
 * constant therefore carries nothing beyond its name and its ordinal, which Java assigns from
 * declaration order starting at 0. Any value kept or exchanged as an ordinal depends on that
 * order: inserting a constant shifts every later one by one, while appending at the end leaves
 * existing ordinals intact. ENUMWakeupSource alone pairs each constant with an explicit integer
 * code and a text, and these do not change when its constants are reordered.
 */
package com.syvovio.tvos.model;

import com.syvovio.tvos.jni.ChJniType;

/**
 * Declares no fields or methods of its own beyond what ChJniType supplies. Its members are nested
 * enums, which Java makes implicitly static, so they are used as ChOsType.ENUMSoundMode and so on
 * without any instance of this class.
 */
public class ChOsType extends ChJniType {

    /**
     * Ordinals run 0 to 4 in the listed order, so CH_PICTURE_ITEM_HUE is 4 and
     * CH_PICTURE_ITEM_BRIGHTNESS is 0.
     */
    public enum ENUMPictureItem {
        CH_PICTURE_ITEM_BRIGHTNESS,//亮度
        CH_PICTURE_ITEM_CONTRAST,//对比度
        CH_PICTURE_ITEM_SATURATION,//饱和度
        CH_PICTURE_ITEM_SHARPNESS,//锐度
        CH_PICTURE_ITEM_HUE//色调
    }

    /**
     * Here the user entry comes first with ordinal 0, whereas ENUMSoundMode and
     * ENUMContextualModel put their user entry last.
     */
    public enum ENUMColorTempMode {
        CH_COLOR_TEMP_USER,
        CH_COLOR_TEMP_COOL,
        CH_COLOR_TEMP_STANDARD,
        CH_COLOR_TEMP_WARM,
    }

    public enum ENUMAudioAiScenesType{
        CHTV_AUDIO_AI_SCENES_NONE,
        CHTV_AUDIO_AI_SCENES_MOVIES,
        CHTV_AUDIO_AI_SCENES_SPORTS,
        CHTV_AUDIO_AI_SCENES_VARIETY,
        CHTV_AUDIO_AI_SCENES_CARTOON,
        CHTV_AUDIO_AI_SCENES_NEWS,
        CHTV_AUDIO_AI_SCENES_MUSIC;
    }

    /**
     * CHTV_VIDEO_AI_SCENES_VARIETY and CHTV_VIDEO_AI_SCENES_VARIETY_SHOW are separate constants
     * with ordinals 4 and 5, so a switch over this enum sees them as two distinct cases.
     */
    public enum ENUMVideoAiScenesType{
        CHTV_VIDEO_AI_SCENES_NONE,
        CHTV_VIDEO_AI_SCENES_FOOTBALL,
        CHTV_VIDEO_AI_SCENES_CARTOON,
        CHTV_VIDEO_AI_SCENES_MOVIE,
        CHTV_VIDEO_AI_SCENES_VARIETY,   //综艺
        CHTV_VIDEO_AI_SCENES_VARIETY_SHOW,
        CHTV_VIDEO_AI_SCENES_ANIMATION,
        CHTV_VIDEO_AI_SCENES_TELEPLAY,
        CHTV_VIDEO_AI_SCENES_DOCUMENTARY;
    }

    public enum ENUMColorRoomItem {
        CH_COLOR_ROOM_ITEM_SKIN,
        CH_COLOR_ROOM_ITEM_RED,
        CH_COLOR_ROOM_ITEM_GREEN,
        CH_COLOR_ROOM_ITEM_BLUE,
        CH_COLOR_ROOM_ITEM_YELLOW,
        CH_COLOR_ROOM_ITEM_PURPLE,
        CH_COLOR_ROOM_ITEM_CYAN
    }

    public enum ENUMColorTempItem {
        CH_COLOR_TEMP_ITEM_RGAIN,
        CH_COLOR_TEMP_ITEM_GGAIN,
        CH_COLOR_TEMP_ITEM_BGAIN,
        CH_COLOR_TEMP_ITEM_ROFFSET,
        CH_COLOR_TEMP_ITEM_GOFFSET,
        CH_COLOR_TEMP_ITEM_BOFFSET
    }

    /**
     * Thirteen constants, so CHTV_CONTEXTUAL_MODEL_AI_MODE has ordinal 11 and
     * CHTV_CONTEXTUAL_MODEL_USER has 12; a new mode placed before USER would move USER to 13.
     */
    public enum ENUMContextualModel {
        CHTV_CONTEXTUAL_MODEL_STANDARD,//标准模式
        CHTV_CONTEXTUAL_MODEL_MOVIE,//电影模式
        CHTV_CONTEXTUAL_MODEL_UMAX,//对比度模式
        CHTV_CONTEXTUAL_MODEL_READING,//阅读模式
        CHTV_CONTEXTUAL_MODEL_MV,//MV模式
        CHTV_CONTEXTUAL_MODEL_SPORTS,//体育模式
        CHTV_CONTEXTUAL_MODEL_GAME,//游戏模式
        CHTV_CONTEXTUAL_MODEL_SDR2HDR,//SDR2HDR模式
        CHTV_CONTEXTUAL_MODEL_DOLBY_BRIGHTNESS,
        CHTV_CONTEXTUAL_MODEL_DOLBY_DARK,
        CHTV_CONTEXTUAL_MODEL_DOLBY_VIVID,
        CHTV_CONTEXTUAL_MODEL_AI_MODE,//AI
        CHTV_CONTEXTUAL_MODEL_USER
    }

    /**
     * Each constant carries an explicit code that matches its ordinal only up to WAKEUPSRC_USB,
     * where both are 16. Past that, WAKEUPSRC_CEC_PORT1 has ordinal 17 and code 20, and
     * WAKEUPSRC_VOICE has ordinal 20 and code 26. The codes are unique but not ascending, so
     * values()[code] does not find the constant for a code: for code 20 it yields WAKEUPSRC_VOICE,
     * and code 60 lies past the 24 constants entirely. Map a code back by comparing getCode()
     * across values().
     */
    public enum ENUMWakeupSource {
        WAKEUPSRC_NONE(0,"WAKEUPSRC_NONE"),
        WAKEUPSRC_IR(1,"WAKEUPSRC_IR"),
        WAKEUPSRC_DVI(2,"WAKEUPSRC_DVI"),
        WAKEUPSRC_DVI2(3,"WAKEUPSRC_DVI2"),
        WAKEUPSRC_CEC(4,"WAKEUPSRC_CEC"),
        WAKEUPSRC_SAR(5,"WAKEUPSRC_SAR"),
        WAKEUPSRC_ESYNC(6,"WAKEUPSRC_ESYNC"),
        WAKEUPSRC_SYNC(7,"WAKEUPSRC_SYNC"),
        WAKEUPSRC_RTC(8,"WAKEUPSRC_RTC"),
        WAKEUPSRC_RTC2(9,"WAKEUPSRC_RTC2"),
        WAKEUPSRC_AVLINK(10,"WAKEUPSRC_AVLINK"),
        WAKEUPSRC_UART(11,"WAKEUPSRC_UART"),
        WAKEUPSRC_GPIO(12,"WAKEUPSRC_GPIO"),
        WAKEUPSRC_MHL(13,"WAKEUPSRC_MHL"),
        WAKEUPSRC_WOL(14,"WAKEUPSRC_WOL"),
        WAKEUPSRC_SW0(15,"WAKEUPSRC_SW0"),
        WAKEUPSRC_USB(16,"WAKEUPSRC_USB"),
        /**
         * Codes from here on are given out of numeric order (20, 36, 52, then 26), so nothing may
         * assume that codes increase with position.
         */
        WAKEUPSRC_CEC_PORT1(20,"WAKEUPSRC_CEC_PORT1"),
        WAKEUPSRC_CEC_PORT2(36,"WAKEUPSRC_CEC_PORT2"),
        WAKEUPSRC_CEC_PORT3(52,"WAKEUPSRC_CEC_PORT3"),
        WAKEUPSRC_VOICE(26,"WAKEUPSRC_VOICE"),
        WAKEUPSRC_GPIO_WOWLAN(28,"WAKEUPSRC_GPIO_WOWLAN"),
        WAKEUPSRC_GPIO_WOBT(44,"WAKEUPSRC_GPIO_WOBT"),
        WAKEUPSRC_GPIO_EWBS(60,"WAKEUPSRC_GPIO_EWBS");

        /**
         * Assigned only in the constructor and read through getCode().
         */
        private int code;
        /**
         * Every constant passes its own name here, so getDescription() returns the same string as
         * name(); WAKEUPSRC_RTC yields "WAKEUPSRC_RTC".
         */
        private String description;
        /**
         * Runs once per constant when the enum class is initialized, copying the first argument
         * into code and the second into description.
         */
        ENUMWakeupSource(int number,String description){
            code = number;
            this.description = description;
        }
        /**
         * Returns the explicit code, not the ordinal; for WAKEUPSRC_GPIO_EWBS that is 60, while
         * its ordinal is 23.
         */
        public int getCode(){
            return code;
        }
        public String getDescription(){
            return description;
        }
    }

    /**
     * CH_ENERGR_SAVE_MODE_OFF takes ordinal 0 and the three levels follow at 1 to 3, with
     * CH_ENERGR_SAVE_MODE_PANELOFF last at 4.
     */
    public enum ENUMEnergySaveMode {
        CH_ENERGR_SAVE_MODE_OFF,
        CH_ENERGR_SAVE_MODE_LOW,
        CH_ENERGR_SAVE_MODE_MIDDLE,
        CH_ENERGR_SAVE_MODE_HIGH,
        CH_ENERGR_SAVE_MODE_PANELOFF
    }

    /**
     * The first six constants line up by position with EnumAudioDecoderFormat: UNKNOWN 0, PCM 1,
     * DD 2, DDP 3, DTS 4 and DOLBY_ATMOS 5. From ordinal 6 the two differ, with CH_AUDIO_ANALOG
     * here and E_AUDIO_FMT_DTS_EXPRESEE there.
     */
    public enum ENUMAudioType {
        CH_AUDIO_FMT_UNKNOWN,
        CH_AUDIO_FMT_PCM,
        CH_AUDIO_FMT_DD,
        CH_AUDIO_FMT_DDP,
        CH_AUDIO_FMT_DTS,
        CH_AUDIO_FMT_DOLBY_ATMOS,
        CH_AUDIO_ANALOG,
        CH_AUDIO_DIGITAL,
        CH_AUDIO_DIGITAL_ANALOG
    }

    /**
     * Eight constants; CH_SOUND_MODE_USER has ordinal 7, one past CH_SOUND_MODE_AI_MODE at 6.
     */
    public enum ENUMSoundMode {
        CH_SOUND_MODE_STANDARD,
        CH_SOUND_MODE_UMAX,
        CH_SOUND_MODE_MUSIC,
        CH_SOUND_MODE_SPORTS,
        CH_SOUND_MODE_GAME,
        CH_SOUND_MODE_NEWS,
        CH_SOUND_MODE_AI_MODE,
        CH_SOUND_MODE_USER
    }

    /**
     * The five band constants hold ordinals 0 to 4, the same positions as the first five constants
     * of EnumSndEffectParam.
     */
    public enum ENUMSoundModeItem {
        CH_SOUND_MODE_ITEM_120HZ,
        CH_SOUND_MODE_ITEM_500HZ,
        CH_SOUND_MODE_ITEM_1500HZ,
        CH_SOUND_MODE_ITEM_5KHZ,
        CH_SOUND_MODE_ITEM_10KHZ
    }

    public enum ENUMSoundChannle {
        CH_SOUND_CHANNEL_LEFT,
        CH_SOUND_CHANNEL_RIGHT,
        CH_SOUND_CHANNEL_STEREO,
        CH_SOUND_CHANNEL_AUTO
    }

    /**
     * Nine constants, ordinals 0 to 8, with CH_ZOOM_MODE_STRETCH last at 8.
     */
    public enum ENUMZoomMode {
        CH_ZOOM_MODE_FULl,
        CH_ZOOM_MODE_4X3,
        CH_ZOOM_MODE_PANO,
        CH_ZOOM_MODE_CINEMA,
        CH_ZOOM_MODE_ORIGINAL,
        CH_ZOOM_MODE_FIT,
        CH_ZOOM_MODE_MOVIES,
        CH_ZOOM_MODE_CUT_EDGE,
        CH_ZOOM_MODE_STRETCH
    }

    public enum ENUMResolution {
        CH_SELECT_RESOLUTION_1024,
        CH_SELECT_RESOLUTION_1360,
        CH_SELECT_RESOLUTION_1366
    }

    /**
     * The CH_ and E_ prefixed constants share one ordinal sequence. CH_SPIF_MODE_PCM is 0,
     * E_SOUND_SPDIFMODE_OFF is 1 and CH_SPIF_MODE_DIGITAL is 5, so each E_SOUND_SPDIFMODE value
     * sits one above its zero-based place among its own group.
     */
    public enum ENUMSpdifMode {
        CH_SPIF_MODE_PCM,
        E_SOUND_SPDIFMODE_OFF,
        E_SOUND_SPDIFMODE_PCM,
        E_SOUND_SPDIFMODE_RAW,
        E_SOUND_SPDIFMODE_AUTO,
        CH_SPIF_MODE_DIGITAL
    }

    /**
     * CH_3D_MODE_AUTO, CH_3D_MODE_2DTO3D and CH_3D_MODE_NOTSUPORT close the list at ordinals 6, 7
     * and 8; any new mode inserted ahead of them shifts all three.
     */
    public enum ENUM3DMode {
        CH_3D_MODE_OFF,
        CH_3D_MODE_SBS,
        CH_3D_MODE_TP,
        CH_3D_MODE_HL,
        CH_3D_MODE_VL,
        CH_3D_MODE_CB,
        CH_3D_MODE_AUTO,
        CH_3D_MODE_2DTO3D,
        CH_3D_MODE_NOTSUPORT
    }

    public enum ENUM3DComfortable {
        CH_3D_COMFORTABLE_MANUAL,
        CH_3D_COMFORTABLE_LOW,
        CH_3D_COMFORTABLE_MID,
        CH_3D_COMFORTABLE_HIGH
    }

    /**
     * CH_4X3_EDGE_MODE_GRAY_MOVE is its own constant at ordinal 3, so it does not compare equal to
     * either GRAY or MOVE.
     */
    public enum ENUM4X3EdgeMode {
        CH_4X3_EDGE_MODE_OFF,
        CH_4X3_EDGE_MODE_GRAY,
        CH_4X3_EDGE_MODE_MOVE,
        CH_4X3_EDGE_MODE_GRAY_MOVE
    }

    /**
     * CH_PICTURE_MODE_USER takes ordinal 0 and CH_PICTURE_MODE_BRIGHT takes 10, with the
     * E_PICTURE_MODE constants between them at 1 to 9.
     */
    public enum ENUMPictureMode {
        CH_PICTURE_MODE_USER,
        E_PICTURE_MODE_AI,
        E_PICTURE_MODE_STANDARD,
        E_PICTURE_MODE_UMAX,
        E_PICTURE_MODE_READING,
        E_PICTURE_MODE_SPORTS,
        E_PICTURE_MODE_GAME,
        E_PICTURE_MODE_DOLBY_BRIGHTNESS,
        E_PICTURE_MODE_DOLBY_DARK,
        E_PICTURE_MODE_DOLBY_VIVID,
        CH_PICTURE_MODE_BRIGHT
    }

    public enum ENUMOverScanMode {
        CH_OVERSCAN_MODE_STANDARD,
        CH_OVERSCAN_MODE_HIGH
    }

    public enum ENUMMicPhone {
        CH_MICROPHONE_RF,
        CH_MICROPHONE_USB
    }

    public enum ENUMTaskType {
        CH_TASK_DTV_PLAY_TARGET_ONCE,
        CH_TASK_DTV_PLAY_TARGET_EVERYDAY
    }


    public enum ENUMPIDStatus {
        CH_PID_STATUS_VALID,
        CH_PID_STATUS_NULL,
        CH_PID_STATUS_INVALID
    }

    /**
     * AQ demo mode
     */
    public enum ENUMAqDemoType {
        /**
         * The only constant, so its ordinal is 0 and values() has length 1.
         */
        E_CHTV_AQ_DEMO_DOLBY_ATMOS_ENABLE,
    };

    /**
     * AUDIO_FORCE_MONO appears in this enum and the next three as four unrelated constants. Each
     * has ordinal 0 within its own enum, but they are not equal to one another, and a switch over
     * one enum type cannot use another's constant.
     */
    public enum EnumAudioNicamMonoSel {
        AUDIO_FORCE_MONO,
        AUDIO_NICAM_MONO
    }

    public enum EnumAudioNicamStereoSel {
        AUDIO_FORCE_MONO,
        AUDIO_NICAM_STEREO
    }

    public enum EnumAudioNicamBilingalSel {
        AUDIO_FORCE_MONO,
        AUDIO_NICAM_DUAL_I,
        AUDIO_NICAM_DUAL_II
    }

    public enum EnumAudioIGRStereoSel {
        AUDIO_FORCE_MONO,
        AUDIO_A2_STEREO
    }

    /**
     * This enum has no AUDIO_FORCE_MONO, so AUDIO_A2_DUAL_I takes ordinal 0 here.
     */
    public enum EnumAudioIGRBilingalSel {
        AUDIO_A2_DUAL_I,
        AUDIO_A2_DUAL_II
    }

    public enum EnumI2cDeviceType {
        E_I2C_DEVICE_EEPROM,
        E_I2C_DEVICE_TUNER,
        E_I2C_DEVICE_PANEL,
        E_I2C_DEVICE_AUDIO_AMP,
        E_I2C_DEVICE_MEMC,
        E_I2C_DEVICE_TCON,
        E_I2C_DEVICE_TCON_PMIC,
        E_I2C_DEVICE_TCON_PGAMMA,
        E_I2C_DEVICE_XIRI_IC,
        E_I2C_DEVICE_SERIES,
    }

    /**
     * E_IC_MAX is last with ordinal 26, equal to the number of constants before it; a constant
     * added anywhere ahead of it raises that value by one.
     */
    public enum EnumAmpIcType {
        E_IC_5707,
        E_IC_5711_2CH1,
        E_IC_5711_2CH,
        E_IC_5707_AND_5711,
        E_IC_5711_AND_5711,
        E_IC_5719,
        E_IC_5719_AND_5719,
        E_IC_ANALOG,
        E_IC_NPCP215,
        E_IC_NPCP215X,
        E_IC_NPCP215F,
        E_IC_5751,
        E_IC_5805,
        E_IC_AD82120,
        E_IC_Three_5805,
        E_IC_Two_5805,
        E_IC_FS2105E,
        E_IC_Two_FS2105E,
        E_IC_Two_AD82120,
        E_IC_ACM8625M,
        E_IC_Two_ACM8625M,
        E_IC_ETA5805,
        E_IC_Two_ETA5805,
        E_IC_Four_5805,
        E_IC_Three_ETA5805,
        E_IC_Four_ETA5805,
        E_IC_MAX
    }

    /**
     * E_AUDIO_FMT_DTS_EXPRESEE and E_AUDIO_FMT_DTS_HD at ordinals 6 and 7 have no counterpart in
     * ENUMAudioType.
     */
    public enum EnumAudioDecoderFormat {
        E_AUDIO_FMT_UNKNOWN,
        E_AUDIO_FMT_PCM,
        E_AUDIO_FMT_DD,
        E_AUDIO_FMT_DDP,
        E_AUDIO_FMT_DTS,
        E_AUDIO_FMT_DOLBY_ATMOS,
        E_AUDIO_FMT_DTS_EXPRESEE,
        E_AUDIO_FMT_DTS_HD
    };

    public enum EnumPanelType {
        PANEL_LCD,
        PANEL_OLED,
        PANEL_PDP
    }

    /**
     * E_DTV_DVBC_AND_DTMB is its own constant with ordinal 3, not a combination of the two
     * single-type constants, so a test for E_DTV_TYPE_DVBC alone does not match it.
     */
    public enum EnumDtvType {
        E_DTV_SUPPORT_NONE,
        E_DTV_TYPE_DVBC,
        E_DTV_TYPE_DTMB,
        E_DTV_DVBC_AND_DTMB,
    }

    public enum EnumHdmiColorRangeType {
        E_CHTV_HDMI_COLOR_RANGE_AUTO,
        E_CHTV_HDMI_COLOR_RANGE_FULL,
        E_CHTV_HDMI_COLOR_RANGE_LIMIT
    }

    public enum EnumColorGamut {
        E_CHTV_COLORGAMUT_MODE_AUTO,
        E_CHTV_COLORGAMUT_MODE_NATIVE,
        E_CHTV_COLORGAMUT_MODE_BT709,
        E_CHTV_COLORGAMUT_MODE_BT2020,
        E_CHTV_COLORGAMUT_MODE_DCI_P3,
        E_CHTV_COLORGAMUT_MODE_SRGB,
        E_CHTV_COLORGAMUT_MODE_ADOBE_RGB
    }

    public enum EnumHdrType {
        E_HDR_TYPE_SDR,
        E_HDR_TYPE_OPEN,
        E_HDR_TYPE_DOLBY_VISION,
        E_HDR_TYPE_HLG,
        E_HDR_TYPE_HDR10_PLUS,
        E_HDR_TYPE_TCH,
    }

    public enum EnumPipInputSource {
        E_MAIN_INPUT_SOURCE,
        E_SUB_INPUT_SOURCE
    }

    /**
     * E_IC_SUPPORT_DTS_AND_DOBLY is likewise a separate constant at ordinal 3 and does not compare
     * equal to either single-format constant.
     */
    public enum EnumIcSupportAudioType {
        E_IC_SUPPORT_NONE,
        E_IC_SUPPORT_DTS,
        E_IC_SUPPORT_DOBLY,
        E_IC_SUPPORT_DTS_AND_DOBLY,
    }

    public enum EnumSoundSystem {
        SOUND_SYSTEM_AUTO,
        SOUND_SYSTEM_DK,
        SOUND_SYSTEM_BG,
        SOUND_SYSTEM_I,
        SOUND_SYSTEM_M,
        SOUND_SYSTEM_L,
        SOUND_SYSTEM_LL,
    };

    public enum EnumColorSystem {
        COLOR_SYSTEM_AUTO,
        COLOR_SYSTEM_PAL,
        COLOR_SYSTEM_NTSC,
        COLOR_SYSTEM_SECAM,
        COLOR_SYSTEM_NTSC443,
        COLOR_SYSTEM_PAL_M,
        COLOR_SYSTEM_PAL_N,
        COLOR_SYSTEM_PAL_60,
    }

    public enum EnumRcEmitType {
        E_RC_EMIT_TYPE_IR,
        E_RC_EMIT_TYPE_BT,
        E_RC_EMIT_TYPE_RF
    }

    /**
     * E_MAX_WINDOW has ordinal 2, which equals the count of the two window constants before it.
     */
    public enum EnumScalerWindow {
        E_MAIN_WINDOW,
        E_SUB_WINDOW,
        E_MAX_WINDOW
    }

    public enum EnumPanel3DType {
        PANEL_LCD_2D,
        PANEL_LCD_PR_3D,
        PANEL_LCD_SG_3D,
        PANEL_PDP_2D,
        PANEL_PDP_SG_FULL3D,
        PANEL_PDP_SG_HALF3D
    }

    public enum EnumCecUICommand {
        E_CEC_UI_COMMAND_OK,
        E_CEC_UI_COMMAND_UP,
        E_CEC_UI_COMMAND_DOWN,
        E_CEC_UI_COMMAND_LEFT,
        E_CEC_UI_COMMAND_RIGHT,
        E_CEC_UI_COMMAND_EXIT,
        E_CEC_UI_COMMAND_PLAY,
        E_CEC_UI_COMMAND_VOLUP,
        E_CEC_UI_COMMAND_VOLDOWN,
        E_CEC_UI_COMMAND_MUTE,
        E_CEC_UI_COMMAND_STOP,
        E_CEC_UI_COMMAND_PAUSE,
        E_CEC_UI_COMMAND_REWIND,
        E_CEC_UI_COMMAND_FASTFORWARD,
        E_CEC_UI_COMMAND_FORWARD,
        E_CEC_UI_COMMAND_BACKWARD,
        E_CEC_UI_COMMAND_ROOTMENU
    }

    public enum EnumLedMode {
        E_LED_MODE_LEDOFF,
        E_LED_MODE_LEDON,
        E_LED_MODE_LEDSMART
    }

    public enum EnumMicphoneOrder {
        E_MICPHONE_ORDER_NORMAL,
        E_MICPHONE_ORDER_INVERSED
    }

    public enum EnumLedBreatheMode {
        E_LED_BREATHE_MODE_FLIKER,
        E_LED_BREATHE_MODE_BREATHE,
        E_LED_BREATHE_MODE_LIGHTING
    }

    public enum EnumProductWifiType {
        E_WIFI_TYPE1,
        E_WIFI_TYPE2,
        E_WIFI_TYPE3
    }

    public enum EnumProductKeypadType {
        E_KEYPAD_SEVEN_KEYS,
        E_KEYPAD_FIVE_KEYS,
        E_KEYPAD_ONE_KEY,
    }

    /**
     * ATV play and scan mode
     *
     * ATV_PLAY_NORMAL: normal
     * ATV_PLAY_AUTOSCAN: auto scan
     * ATV_PLAY_MANUALSCAN_UP: frequency increase scan
     * ATV_PLAY_MANUALSCAN_DN: frequency decrease scan
     */
    public enum EnumATVPlayMode {
        /**
         * With ATV_PLAY_NORMAL first, each scan constant here has an ordinal one above its
         * EnumATVScanMode counterpart. ATV_PLAY_AUTOSCAN is 1 while ATV_SCAN_AUTOSCAN is 0, so
         * converting between the two by ordinal means adding or subtracting one.
         */
        ATV_PLAY_NORMAL,
        ATV_PLAY_AUTOSCAN,
        ATV_PLAY_MANUALSCAN_UP,
        ATV_PLAY_MANUALSCAN_DN
    };

    /**
     * ATV scan mode
     *
     * ATV_SCAN_AUTOSCAN: auto scan
     * ATV_SCAN_MANUALSCAN_UP: frequency increase scan
     * ATV_SCAN_MANUALSCAN_DN: frequency decrease scan
     */
    public enum EnumATVScanMode {
        ATV_SCAN_AUTOSCAN,
        ATV_SCAN_MANUALSCAN_UP,
        ATV_SCAN_MANUALSCAN_DN
    };

    public enum EnumPqDemoType {
        E_PQ_DEMO_SUPER_RESOLUTION,
        E_PQ_DEMO_NATURAL_COLOR,
        E_PQ_DEMO_MEMC,
        E_PQ_DEMO_LOCOL_DIMMING,
        E_PQ_DEMO_LOCOL_UMAX,
        E_PQ_DEMO_LOCOL_DOLBY_VISION
    }

    public enum EnumDolbyAtmosTestMenuType {
        /**
         * Thirty constants with ordinals 0 to 29. E_ATMOS_AUDIO_SPEAKER_DELAY is last at 29, so
         * test items appended after it leave every existing ordinal unchanged.
         */
        E_ATMOS_AUDIO_SURROUND_DECODER_ENABLE,
        E_ATMOS_AUDIO_VIRTUALIZER_ENABLE,
        E_ATMOS_AUDIO_SPEAKER_ANGLE,
        E_ATMOS_AUDIO_SURROUND_BOOST,
        E_ATMOS_AUDIO_REGULATOR_ENABLE,
        E_ATMOS_AUDIO_OPTIMIZER_ENABLE,
        E_ATMOS_AUDIO_LEVELER_ENABLE,
        E_ATMOS_AUDIO_LEVELER_AMOUNT,
        E_ATMOS_AUDIO_LEVELER_INPUT,
        E_ATMOS_AUDIO_LEVELER_OUTPUT,
        E_ATMOS_AUDIO_MODELER_ENABLE,
        E_ATMOS_AUDIO_IEQ_ENABLE,
        E_ATMOS_AUDIO_DE_ENABLE,
        E_ATMOS_AUDIO_DE_AMOUNT,
        E_ATMOS_AUDIO_BASS_ENABLE,
        E_ATMOS_AUDIO_BASS_BOOST,
        E_ATMOS_AUDIO_BASS_CUTOFF,
        E_ATMOS_AUDIO_BASS_WIDTH,
        E_ATMOS_AUDIO_VIRTUAL_BASS_MODE,
        E_ATMOS_AUDIO_VIRTUAL_BASS_LOW_SRC_FREQ,
        E_ATMOS_AUDIO_VIRTUAL_BASS_HIGH_SRC_FREQ,
        E_ATMOS_AUDIO_VIRTUAL_BASS_OVERALL_GAIN,
        E_ATMOS_AUDIO_VIRTUAL_BASS_SLOPE_GAIN,
        E_ATMOS_AUDIO_VIRTUAL_BASS_SUBGAIN0,
        E_ATMOS_AUDIO_VIRTUAL_BASS_SUBGAIN1,
        E_ATMOS_AUDIO_VIRTUAL_BASS_SUBGAIN2,
        E_ATMOS_AUDIO_VIRTUAL_BASS_MIX_LOW_FREQ,
        E_ATMOS_AUDIO_VIRTUAL_BASS_MIX_HIGH_FREQ,
        E_ATMOS_AUDIO_AC4_DIALOG_ENHANCE,
        E_ATMOS_AUDIO_SPEAKER_DELAY,
    }

    /**
     * Panel scan frequency type
     *
     * PANEL_SCAN_5060HZ: 50HZ/60HZ
     * PANEL_SCAN_100120HZ: 100HZ/120HZ
     * PANEL_SCAN_240HZ: 240HZ
     */
    public enum EnumPanelScanFreqType {
        PANEL_SCAN_5060HZ,
        PANEL_SCAN_100120HZ,
        PANEL_SCAN_240HZ,
    }

    /**
     * The last four constants, from E_SND_EFFECT_PARAM_SURROUND at ordinal 5 to
     * E_SND_EFFECT_PARAM_DIALOGCLARITY at 8, have no counterpart in ENUMSoundModeItem.
     */
    public enum EnumSndEffectParam {
        E_SND_EFFECT_PARAM_EQ120HZ,
        E_SND_EFFECT_PARAM_EQ500HZ,
        E_SND_EFFECT_PARAM_EQ1500HZ,
        E_SND_EFFECT_PARAM_EQ5KHZ,
        E_SND_EFFECT_PARAM_EQ10KHZ,
        E_SND_EFFECT_PARAM_SURROUND,
        E_SND_EFFECT_PARAM_BASSBOOST,
        E_SND_EFFECT_PARAM_TREBLEBOOST,
        E_SND_EFFECT_PARAM_DIALOGCLARITY
    }

    /**
     * Each ordinal times 90 equals the number in the constant's name. E_PANEL_ROTATION_270 has
     * ordinal 3, and E_PANEL_ROTATION_NONE at 0 gives 0.
     */
    public enum EnumPanleRotationType {
        E_PANEL_ROTATION_NONE,
        E_PANEL_ROTATION_90,
        E_PANEL_ROTATION_180,
        E_PANEL_ROTATION_270
    }

    public enum EnumDarkFieldLevel {
        E_CHTV_DARK_FIELD_OFF,
        E_CHTV_DARK_FIELD_LOW,
        E_CHTV_DARK_FIELD_MIDDLE,
        E_CHTV_DARK_FIELD_HIGH,
    }

    public enum EnumProductType {
        E_PRODUCT_TYPE_SYVOVIO,
        E_PRODUCT_TYPE_OBONI,
        E_PRODUCT_TYPE_CHIQ,
        E_PRODUCT_TYPE_SANYO,
        E_PRODUCT_TYPE_ADERVERTISE,
        E_PRODUCT_TYPE_ADERVERTISE1,
        E_PRODUCT_TYPE_SWAROVSKI,
        E_PRODUCT_TYPE_GUOMEI,
        E_PRODUCT_TYPE_GUSTOMER_DEFAULT,
        E_PRODUCT_TYPE_IQIYI,
        E_PRODUCT_TYPE_ADDFUN,
    }

    public enum EnumCameraType {
        E_CAMERA_NONE,
        E_CAMERA_HI3516,
        E_CAMERA_EXTERNAL,
        E_CAMERA_HI3556,
        E_CAMERA_RV1109,
        E_CAMERA_SSC9341,
        E_CAMERA_OS9341,
        E_CAMERA_COMMON,
    }

    public enum EnumLedProjectionDirection {
        E_DIR_DESKTOP,
        E_DIR_WALL,
    }

    public enum EnumTvUsingType {
        E_TV_TYPE_DOMESTIC,
        E_TV_TYPE_EDUCATION,
        E_TV_TYPE_HOTEL,
        E_TV_TYPE_PROJECT,
        E_TV_TYPE_ADVERTISING,
        E_TV_TYPE_LASER,
        E_TV_TYPE_LEDPROJECTOR,
    }

    public enum EnumTvLaserType {
        E_TV_LASER_NONE,
        E_TV_LASER_DOMESTIC,
        E_TV_LASER_COMMERCIAL,
        E_TV_LASER_NO_SYVOVIO,
        E_TV_LASER_WHITEBOARD
    }

    public enum EnumCaptureOutputFmt {
        E_CAP_OUTPUT_FMT_YUV422,
        E_CAP_OUTPUT_FMT_RGB565,
        E_CAP_OUTPUT_FMT_ARGB8888,
        E_CAP_OUTPUT_FMT_YUV420,
        E_CAP_OUTPUT_FMT_YC422,
        E_CAP_OUTPUT_FMT_NV12,
    }

    /**
     * E_AUDIO_CHANNEL_BUTT closes the list at ordinal 8, after the eight channel constants at 0 to
     * 7.
     */
    public enum EnumAudioChanel {
        E_AUDIO_CHANNEL_SPEAKER,
        E_AUDIO_CHANNEL_HEADPHONE,
        E_AUDIO_CHANNEL_BLUETOOTH,
        E_AUDIO_CHANNEL_ARC,
        E_AUDIO_CHANNEL_SPDIF,
        E_AUDIO_CHANNEL_AVOUT,
        E_AUDIO_CHANNEL_24G,
        E_AUDIO_CHANNEL_I2S0,
        E_AUDIO_CHANNEL_BUTT,
    }

    /**
     * Sound speaker mode
     *
     * E_SOUND_INTERNAL_SPEAKERTYPE: internal speaker
     * E_SOUND_EXTERNAL_SPEAKERTYPE: external speaker
     * E_SOUND_HEADPHONE_SPEAKERTYPE: headphone
     * E_SOUND_OTHERDEV_SPEAKERTYPE: other
     * E_SOUND_INT_BOTH_EXT_SPEAKERTYPE: external speaker and internal speaker
     */
    public enum ENUMSpeckerMode {
        /**
         * CH_SPECKER_MODE_TV at ordinal 0 pushes the E_SOUND constants to ordinals 1 to 5, and
         * CH_SPECKER_MODE_HEADPHONES follows at 6, so E_SOUND_INTERNAL_SPEAKERTYPE is 1, not 0.
         */
        CH_SPECKER_MODE_TV,
        E_SOUND_INTERNAL_SPEAKERTYPE,
        E_SOUND_EXTERNAL_SPEAKERTYPE,
        E_SOUND_HEADPHONE_SPEAKERTYPE,
        E_SOUND_OTHERDEV_SPEAKERTYPE,
        E_SOUND_INT_BOTH_EXT_SPEAKERTYPE,
        CH_SPECKER_MODE_HEADPHONES,
    }

    public enum EnumMusicMode {
        E_MUSIC_MODE_STANDARD,
        E_MUSIC_MODE_POP,
        E_MUSIC_MODE_CALSSIC,
        E_MUSIC_MODE_ROCK,
        E_MUSIC_MODE_USER,
    }

    public enum EnumTVPlaySt {
        /**
         * TV_PLAY_NORMAL holds ordinal 0; the four other states follow at 1 to 4, ending with
         * TV_PLAY_UN_SURPPORTED.
         */
        TV_PLAY_NORMAL,
        TV_PLAY_CHANNEL_INFO_CHANGED,
        TV_PLAY_LOCKED,
        TV_PLAY_NO_SIGNAL,
        TV_PLAY_UN_SURPPORTED
    }

    /**
     * ATV scan error type
     *
     * E_SCAN_ERR_LOCK_TIMEOUT: lock timed out
     * E_SCAN_ERR_NO_CHANNEL: no channel
     * E_SCAN_ERR_HW_FAIL: hardware fail
     */
    public enum EnumScanErrType {
        E_SCAN_ERR_LOCK_TIMEOUT,
        E_SCAN_ERR_NO_CHANNEL,
        E_SCAN_ERR_HW_FAIL,
    }

    /**
     * Teletext keys of the Ttx group, used by TVTeleTextManager and the service handler.
     */
    public enum ENUMTVTtxApi {
        /**
         * Fifteen keys with ordinals 0 to 14, from INIT at 0 to SET_UI_LANG at 14. A key
         * identified by ordinal changes meaning if a constant is inserted in between, while
         * appending after SET_UI_LANG does not.
         */
        INIT,
        ISAVAIL,
        ACTIVATE,
        IS_ACTIVATE,
        STOP,
        RESET,
        SEND_KEYEVENT,
        SET_COUNTRY,
        SET_DISPLAY_REGION,
        SET_REVEAL_MODE,
        SET_SUBTILE_MODE,
        SET_HOLD_MODE,
        CH_TTX_SET,
        PRESENTATION_LEVEL,
        SET_UI_LANG
    }

    /**
     * Screen saver kinds, stored by ordinal in the TVOS database.
     */
    public enum ENUMScreenProtectMode {
        /**
         * CH_SCREEN_PROTECT_MODE_PARTICLE is ordinal 0 and CH_SCREEN_PROTECT_MODE_EYELOVE is
         * ordinal 1. A new kind belongs after EYELOVE so that a stored 1 still reads back as
         * EYELOVE.
         */
        CH_SCREEN_PROTECT_MODE_PARTICLE,
        CH_SCREEN_PROTECT_MODE_EYELOVE
    }
}
