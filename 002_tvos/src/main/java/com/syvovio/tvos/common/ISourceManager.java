package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * TVOS SourceManager提供对信号源的所有操作
 */
public interface ISourceManager extends IResourceManager {
    /**
     * Called whenever the input source changes, with the new current source. Register with
     * registerSourceListener and remove with unRegisterSourceListener.
     */
    public static interface ISourceListener {
        /** source变化时回调 */
        public void onSourceChange(EnumInputSource currentSource);
    }

    /**
     * 取信号源列表,不包含PC
     *
     * @return 信号源列表
     */
    public List<EnumInputSource> getInputSourceList() throws SourceNotFoundException;

    /**
     * 设置要切换到的信号源 PC,ATV,DTV等 不支持DVR和PVR的切换，如果想看录制的节目，请使用RecordManager的相关接口 <br>
     * <b>依赖:<br>
     * 1. 需使用该接口设置的源在TV硬件中存在 <b>输出：ILog.ENUM_SOURCE_SELECT <br>
     *
     * @param source 要切换到的信号源
     * @return 是否成功
     * @throws SourceNotFoundException
     */
    public boolean selectInputSource(EnumInputSource source)
            throws SourceNotFoundException;

    /**
     * 在子画面中选择其它信号源<br>
     * <b>功能：选择其它信号源作最小窗口显示<br>
     * <b>依赖：<br>
     * 1.需使用该接口设置的源在TV硬件中存在<br>
     * <b>输出:ILog.ENUM_SOURCE_SELECT<br>
     *
     * @param source      要设置的source
     * @param popUpPostion        进入子画面显示哪个位置
     * @param bAutoMainExchange   自动主子画面交换
     * @return true 成功 false 失败
     * @throws SourceNotFoundException
     */
    @Deprecated
    public boolean selectInputSource(EnumInputSource source, int popUpPostion, boolean bAutoMainExchange)
            throws SourceNotFoundException;

    /**
     * 取当前信号源
     *
     * @return 当前信号源
     * @throws SourceNotFoundException
     */
    public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource type)
            throws SourceNotFoundException;

    /**
     * 获取当前信号源和场景
     * @return EnumInputSource
     * @throws SourceNotFoundException
     */
    public EnumInputSource getCurInputSourceAndScence()
            throws SourceNotFoundException;

    /**
     * 取最后一次的main信号源。 pip pop只支持dtv&atv
     *
     * @return 最后一次的main信号源
     */
    public EnumInputSource getLastMainInputSource() throws SourceNotFoundException;

    /**
     * 获取当前的信号源，可以是main，sub，pop
     *
     * @param type
     * @param isfactory
     * @return
     * @throws SourceNotFoundException
     */
    @Deprecated
    public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource type, boolean isfactory)
            throws SourceNotFoundException;

    /**
     * 切换到特定子源，这指main或者sub的上次保存的source
     *
     * @return 是否成功返回主子画面相关设置
     * @throws SourceNotFoundException
     */
    public boolean returnLastInputSource(ChOsType.EnumPipInputSource type)
            throws SourceNotFoundException;

    /**
     * 返回当前主子画面返回值
     *
     * @return 返回当前主子画面相关设置
     */
    public EnumPipMode getCurPipMode();

    /**
     * 退出子画面
     */
    public void disablePipPopMode();


    /**
     * 取支持某一信号源主画面的子画面列表 <br>
     * <b>依赖:</b><br>
     * 1.需使用selectInputSource选择当前主画面 <br>
     * <b>输出：ILog.ENUM_SOURCE_PIP <br>
     *
     * @param MainSource 主画面信号源
     * @return 支持该主画面信号源的子画面信号源列表
     */
    public List<EnumInputSource> getPipSupportedSourceList(
            EnumInputSource MainSource) throws SourcePipNotSupException;

    /**
     * Pip子画面 <br>
     * <b>功能：支持某一信号源的主画面的子画面信号源列表 <br>
     * <b>说明：</b>对于非interwind电视，例如conventinal或者LVDS，只有一个scaler,<br>
     * 所以ENABLE PIP 之前，程序需要先停掉main path,将main cutlet和PIP cutlet 1 还有一个bg 保存下来做MCU切换，再调用PIP，<br>
     * 对于interwind SOC 或者24M 电视，都可以直接调用，因为都有两个以上的scaler，<br>
     * 为了防止main path 始终占用scaler，请在ENABLE PIP 之前停掉main path。 <br>
     * <b>依赖:需使用getPipSupportedSourceList()获得pip source列表并设置主子source <br>
     * <b>输出:ENUM_SOURCE_PIP_SIZE <br>
     *
     * @param mainSource     主信号源
     * @param sourceToEnable 子信号源
     * @param videoWindowInfo    子画面在 ScalerWindow 中的显示区域
     * @return  模式的返回值
     */
    public EnumPipReturn enablePip(EnumInputSource mainSource, EnumInputSource sourceToEnable, VideoWindowInfo videoWindowInfo) throws SourcePipNotSupException;

    /**
     * 取支持某一信号源主画面的子画面列表. <br>
     * <b>功能：支持的切换主子画面列表 <br>
     * <b>依赖: 1.需使用selectInputSource选择当前主画面<br>
     * <b>输出：ILog.ENUM_SOURCE_POP</b><br>
     *
     * @param mainSource 主画面信号源
     * @return 支持该主画面信号源的子画面信号源列表
     */
    public List<EnumInputSource> getPopSupportedSourceList(
            EnumInputSource mainSource) throws SourcePipNotSupException;

    /**
     * 设置POP信号源。<br> <b>说明：
     * <b>TV支持3个scaler，但是scaler1和scaler2有硬件限制，不能同时出640*480以上分辨率。所以POP画面只能是640*480以下。
     * <b>Enable Sub之前，需要先停掉main和sub。调用完Sub后，需要重启main和sub。<br>
     * <b>依赖：需使用getPopSupportedSourceList()获得POP source列表并指定Main Source<br>
     * <b>输出:ENUM_SOURCE_POP_SIZE</b>
     *
     * @param mainSource     主信号源
     * @param sourceToEnable 子信号源
     * @return 模式的返回值
     */
    public EnumPipReturn enablePop(EnumInputSource mainSource,
                                   EnumInputSource sourceToEnable)
            throws SourcePipNotSupException;

    /**
     * @param videoWindowInfo 设置pip子窗口位置和尺寸
     * @return 模式的返回值
     */
    public boolean setPipSubWindow(VideoWindowInfo videoWindowInfo) throws TVCommonException;

    /**
     * @return 获取pip子窗口位置和尺寸
     */
    public VideoWindowInfo getPipSubWindow();

    /**
     * @param targetWin
     * @return bool 修改焦点窗口
     */
    public boolean setPipDisplayFocusWindow(final ChOsType.EnumScalerWindow targetWin);

    /**
     * @return scaler window  获取焦点窗口       
     */
    public ChOsType.EnumScalerWindow getPipDisplayFocusWindow();

    /**
     * @param source 输入源
     * @param Index  信号源新名称Index
     * @return bool 设置信号源新名称
     */
    public boolean setSourceNameIndex(EnumInputSource source, final int Index);

    /**
     * @param source 输入源
     * @return 第几个名字
     */
    public int getSourceNameIndex(final EnumInputSource source);

    /**
     * @return 返回所有信号源名字
     */
    public List<String> getSourceNames();

    /**
     * @return 当前源的名字
     */
    String getCurrSourceName();

    /**
     * 获取某个信号源播放的次数
     *
     * @param type
     * @return 播放次数
     */
    public int getSourceWatchedTimes(EnumInputSource type);

    /**
     * 设置某个信号源播放的次数
     *
     * @param type
     * @param times
     */
    public void setSourceWatchedTimes(EnumInputSource type, final int times);

    /**
     * 开机是获取的信号源
     *
     * @return 开机源
     */
    public EnumInputSource getPowerOnInputSource();

    /**
     * 开启或者关闭smart选源
     *
     * @param bOnOff true:开启，false:关闭
     */
    public void setSmartSourceOnOff(final boolean bOnOff);

    /**
     * 查询smart选源的开关状态
     */
    public boolean getSmartSourceOnOff();

    /**
     * 注册信号源监听器
     *
     * @param listener
     * @return
     */
    public boolean registerSourceListener(ISourceListener listener);

    /**
     * 注销信号源监听器
     *
     * @param listener
     * @return
     */
    public boolean unRegisterSourceListener(ISourceListener listener);
}
