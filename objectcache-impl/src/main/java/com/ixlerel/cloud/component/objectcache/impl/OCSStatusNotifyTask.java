/*
 * Wraps one status callback call as a Runnable, so the callback gets the status captured at
 * construction on whichever thread runs the task.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import com.ixlerel.cloud.component.objectcache.IOCSStatusNotifyCallback;
import com.ixlerel.cloud.component.objectcache.OCSStatus;

class OCSStatusNotifyTask implements Runnable
{
    private OCSStatus status;
    
    private IOCSStatusNotifyCallback callback;
    
    public OCSStatusNotifyTask(IOCSStatusNotifyCallback cb, OCSStatus s) {
        this.callback = cb;
        this.status = s;
    }
    
    @Override
    public void run()
    {
        callback.notifyStatus(status);
    }
}
