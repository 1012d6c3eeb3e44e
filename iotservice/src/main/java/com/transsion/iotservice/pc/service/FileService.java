/*
 * A bound service whose binder implements IDeviceService and passes each obtainStep call on to a
 * single listener, set by the connection that bound it.
 */
package com.transsion.iotservice.pc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.transsion.iotservice.pc.IDeviceService;

/**
 * 远程服务的桥梁，跨进程接收WLS发送过来的步骤
 */
public class FileService extends Service {

  FileBinder fileBinder = new FileBinder();

  //接收远程步骤的Binder
  public class FileBinder extends IDeviceService.Stub {

    //获得当前服务
    public Service getService() {
      return FileService.this;
    }

    @Override
    public void obtainStep(String step, String attach) throws RemoteException {
      // Logs whether a listener is set before forwarding, since steps that arrive without one are
      // dropped silently.
      Log.v("Filesdk", "远程接口回复 obtainStepListener is null? " + (onObtainStepListener == null));
      ObtainStepNext(step,attach);
    }


  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Every bind returns the same FileBinder, so all clients feed the one listener.
    return fileBinder;
  }

  private OnObtainStepListener onObtainStepListener;

  public interface OnObtainStepListener {

    void ObtainStep(String step, String attach);
  }

  public void setOnObtainStepListener(OnObtainStepListener onObtainStepListener) {
    this.onObtainStepListener = onObtainStepListener;
  }

  private void ObtainStepNext(String step, String attach) {
    // Copying the field once keeps the null check and the call on the same listener, even if it is
    // replaced between them.
    OnObtainStepListener listener = onObtainStepListener;
    if (listener != null) {
      listener.ObtainStep(step, attach);
    }
  }
}
