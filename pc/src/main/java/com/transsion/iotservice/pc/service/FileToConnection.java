/*
 * Holds the IDeviceService handle from a successful bind, wrapped by Stub.asInterface, and clears
 * it when the connection drops, logging both events. Callers read the public field directly and
 * must expect null before connecting and after disconnecting.
 */
package com.transsion.iotservice.pc.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.transsion.iotservice.pc.IDeviceService;
import com.transsion.iotservice.pc.utils.pt;

/**
 * 通信连接
 * 连接程序A->B 【服务连接】
 */
public class FileToConnection implements ServiceConnection {
    private final String TAG = "FileSDK";
    public IDeviceService iDeviceService = null;

    /**
     * 建立连接后调用
     * 此时系统会将另一个应用绑定服务时返回的IBinder对象传递到该回调函数中
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Null only if the system passes a null binder.
        iDeviceService = IDeviceService.Stub.asInterface(iBinder);
        pt.i(TAG, "远程接口(发送)绑定" + (iDeviceService != null ? "成功" : "失败"));
    }

    /**
     * 连接断开时调用
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        pt.e(TAG, "远程接口(发送)切断");
        if (iDeviceService != null) {
            iDeviceService = null;
        }
    }
}
