package com.syvovio.tvos.atv;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;

/**
 * Analog-TV player contract. Tuning is by program number or frequency, and scanning reports back
 * through IATVScanListener.
 */
public interface IATVPlayer extends ITVPlayer {

	/**
	 * @param prog
	 *            the programNumber who will be play.
	 * @return {@code true} play success. {@code false} failure result.
	 * @throws ChannelNotFoundException
	 *             if the prog is invalid
	 */
	public boolean play(int prog) throws ChannelNotFoundException;

	/**
	 * Plays next or previous channel
	 * 
	 * @param bNext
	 *            {@code true} next.{@code false} prev.
	 * @return {@code true} play success. {@code false} failure result.
	 * @throws ChannelNotFoundException
	 *             if a channel can not be found.
	 */
	public boolean playNextChannel(boolean bNext)
			throws ChannelNotFoundException;

	/**
	 * Get play status
	 */
	public ChOsType.EnumATVPlayMode getPlaySt();


	/**
	 * 得到频道播放时间
	 * 
	 * @param programNumber
	 *            节目号
	 */
	public int getChannelPlayTime(int programNumber)
			throws ChannelNotFoundException;

	/**
	 * @return boolean
	 */
	public boolean isAftEnabled();

	/**
	 * Turns automatic fine tuning on. isAftEnabled reports the current state.
	 */
	public void enableAft();

	/**
	 * Turns automatic fine tuning off. Pair it with enableAft to restore the previous state.
	 */
	public void disableAft();

	/**
	 * @return int, the state machine of tuner pll step.
	 */
	public int getTunerPllStep();

	/**
	 * Set play Frequency
	 * 
	 * @param freq the value of freq.
	 */
	public void setPlayFreq(int freq);

	/**
	 * 搜索频道
	 * 
	 * @param mode
	 *            搜索模式
	 * @param startFreq
	 *            起始频率数
	 * @param listener
	 *            搜索回调，回调接口参考 {@link IATVScanListener}
	 */
	public void startScan(ChOsType.EnumATVScanMode mode, int startFreq,
			IATVScanListener listener) throws ChannelNotFoundException;

	/**
	 * 暂停搜索
	 */
	public void pauseScan();

	/**
	 * 恢复搜索
	 */
	public void resumeScan();

	/**
	 * 停止搜索
	 */
	public void stopScan();

	/**
	 * 获取当前声音模式
	 * 
	 * @return 当前声音模式
	 * @throws TVCommonException
	 */
	public EnumAudioSystem getPlayAudioMode() throws TVCommonException;

	/**
	 * 
	 * @param mtsSel
	 *            int
	 */
	public void updateAudioMtsSel(int mtsSel);

	/**
	 * 搜索回调接口
	 * 
	 */
	public interface IATVScanListener  {
		/**
		 * 当前搜索的频点
		 * 
		 * @param freq
		 *            频率号
		 * @param nums
		 *            已经搜索到的频道个数
		 */
		public void onScanFreq(int freq, int nums);

		/**
		 * 当前搜索到的频道
		 * 
		 * @param programNumber
		 *            将要播放的program
		 * @param freq
		 *            频率
		 * @param percentage
		 *            当前搜索进度百分比
		 */
		public void onScanChannel(int programNumber, int freq, int percentage);

		/**
		 * 完成搜索
		 */
		public void onScanCompleted();

		/**
		 * 停止搜索时回调
		 */

		public void onScanStopped();

		/**
		 * 引发异常回调
		 * 
		 * @param errType
		 *            异常类型
		 */
		public void onScanError(ChOsType.EnumScanErrType errType);
	}
}
