package com.transsion.iotservice.pc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.iotservice.pc.IDeviceService;

public class FileService extends Service {
    /**
     * 处理回调
     * 远程接口回复讯息
     * 多个进程之间通信
     */
    public interface OnObtainStepListener {
        /**
         * Invoked on a binder thread, not the main thread, when the remote side reports a step.
         */
        void ObtainStep(String step, String msg);
    }

    /**
     * Written by setOnObtainStepListener and read from binder threads with no synchronization.
     */
    private OnObtainStepListener onObtainStepListener;

    public class FileBinder extends IDeviceService.Stub {
        public Service getService() {
            return FileService.this;
        }

        /**
         * 远程接口回复
         *
         * @param step 步骤码
         * @param msg  内容
         */
        @Override
        public void obtainStep(String step, String msg) throws RemoteException {
            // Logs whether a listener is registered; with none, the reply is dropped silently.
            Log.v("Filesdk", "远程接口回复 obtainStepListener is null? " + (onObtainStepListener == null));
            ObtainStepNext(step, msg);
        }
    }

    /**
     * One binder instance per service, so every client binding receives the same object.
     */
    FileBinder fileBinder = new FileBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return fileBinder;
    }

    /**
     * @param onObtainStepListener 远程接口返回数据回调
     */
    public void setOnObtainStepListener(OnObtainStepListener onObtainStepListener) {
        this.onObtainStepListener = onObtainStepListener;
    }

    /**
     * @param step OnObtainStepListener#ObtainStep(代码，提示)
     * @param msg  文管App 回复回来的数据
     */
    private void ObtainStepNext(String step, String msg) {
        // Read once, as the listener may be unset or cleared at any time; calls with no listener
        // are ignored.
        OnObtainStepListener listener = onObtainStepListener;
        if (listener != null) {
            listener.ObtainStep(step, msg);
        }
    }
}
