/*
 * Groups the state kept for one client process: its callback registrations, held in a
 * CallBackStatus built from the pid; whether it holds the resource; and a public screen-lock flag.
 * The callback methods pass straight through to that CallBackStatus.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.model.ChOsType;

import java.util.List;

/**
 * 进程属性类
 *          <b>功能描述</b>
 *              描述各种进程属性信息
 */
public class ClientAttribute {

    /**
     * Created once in the constructor and never replaced, so the instance returned by
     * getCallBackStatus() stays the live record.
     */
    private CallBackStatus mCallBackSt;

    private boolean bResourceSt;

    public boolean bScreenLock;

    /**构造方法*/
    public ClientAttribute(int pid){
        mCallBackSt = new CallBackStatus(pid);
        // Both flags start false, as if nothing is held or locked.
        bResourceSt = false;
        bScreenLock = false;
    }

    /**
     * 记录当前进程Resource状态
     * @param resourceSt  资源状态 true表示拥有资源,false表示未拥有资源
     * */
    public void setResourceSt(boolean resourceSt) {
        this.bResourceSt = resourceSt;
    }

    /**获取CallBackStatus*/
    public CallBackStatus getCallBackStatus() {
        // Returns the shared object rather than a copy, so changes made through it show up in this
        // attribute's getters.
        return mCallBackSt;
    }

    /**获取当前进程Resource状态*/
    public boolean getResourceSt() {
        return bResourceSt;
    }

    /**
     * 记录CallBack注册状态
     *          <b>功能描述</b>
     *              记录CallBack注册状态
     * @param eItem CallBack类型
     * @param bRegistered  注册状态 true表示注册成功,false表示注册失败
     * */
    public void setCallBackStatus(ChOsType.ENUMCallBackItem eItem, boolean bRegistered) {
        mCallBackSt.setCallBackStatus(eItem, bRegistered);
    }

    /**
     * 获取CallBack注册状态
     *          <b>功能描述</b>
     *              获取CallBack注册状态
     * @param eItem CallBack类型
     * */
    public boolean getCallBackStatus(ChOsType.ENUMCallBackItem eItem) {
        return mCallBackSt.getCallBackStatus(eItem);
    }

    /**
     * 获取已注册的CallBack列表
     *          <b>功能描述</b>
     *              获取已注册的CallBack列表
     * */
    public List<ChOsType.ENUMCallBackItem> getRegisteredItems() {
        return mCallBackSt.getRegisteredItems();
    }
}
