/*
 * Holds one subscription: its id, the callback to notify and the last status recorded for it. A
 * new item starts as OFF_LINE until setStatus is called, and every field is a plain mutable field
 * with no synchronization.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import com.ixlerel.cloud.component.objectcache.IOCSStatusNotifyCallback;
import com.ixlerel.cloud.component.objectcache.OCSStatus;

class OCSStatusSubscribeItem
{
    /** 订阅编号 */
    private String subscribeId;
    /** 当前状态 比如 on_line, off_line, error 等 */
    private OCSStatus status;
    /** 状态通知回调函数 */
    private IOCSStatusNotifyCallback callback;
    
    public OCSStatusSubscribeItem(String id, IOCSStatusNotifyCallback cb) {
        this.subscribeId = id;
        this.callback = cb;
        this.status = OCSStatus.OFF_LINE;
    }
    public IOCSStatusNotifyCallback getCallback()
    {
        return callback;
    }
    public void setCallback(IOCSStatusNotifyCallback callback)
    {
        this.callback = callback;
    }
    public String getSubscribeId()
    {
        return subscribeId;
    }
    public void setSubscribeId(String subscribeId)
    {
        this.subscribeId = subscribeId;
    }
    public OCSStatus getStatus()
    {
        return status;
    }
    public void setStatus(OCSStatus status)
    {
        this.status = status;
    }
}
