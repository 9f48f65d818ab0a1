package com.syvovio.tvos.common;

import com.syvovio.tvos.model.EnumResource;

/**
 *
 * <b>功能：</b>ResourceManager接口<BR>
 **/
public interface IResourceManager {
    /**
     * Per the contract, the lose event must not be missed. A service that still needs the resource
     * keeps a listener registered until it regains it, then unregisters.
     */
    public static interface IResourceListener {
        /**事件不能丢，业务可循环注册IResourceListener，等到资源获得后再解除*/
        public void onResourceLose();
    }
    /**
     * 注册资源监听器
     * @param listener
     * @return
     */
    public boolean registerResourceListener(IResourceListener listener);
    /**
     * 解除注册资源监听器
     * @param listener
     * @return
     */
    public boolean unRegisterResourceListener(IResourceListener listener);
    /**
     * 要求获得对应资源使用权
     * @param resource
     * @param from
     * @return 是否成功获得
     */
    public boolean requestResource(EnumResource resource, String from);
    /**
     * 释放资源,目前只允许操作本业务的资源释放
     * @return
     */
    public boolean releaseResource();

    /**
     *  the common interface for requesting resource, get exact resource such as Scaler,Mux,Tun,...
     * @param type Scaler or Mux or Tuner or Demux ... etc.
     * @param resource from
     * @return the Id obtained
     */
    public int requestSpecResource(int type, int resource);
    /**
     * the common interface for releasing resource
     * @param type Tuner or Others
     * @param resourceId request id
     * @return
     */
    public int releaseSpecResource(int type, int resourceId);
}
