/*
 * Receives steps from the locally bound FileService and turns each one into a callback. Once
 * connected, it registers a step listener on the service. Four step values each trigger one of its
 * listeners, and FINISH also passes its attachment on as a path.
 */
package com.transsion.iotservice.pc.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.transsion.iotservice.pc.utils.STEP;
import com.transsion.iotservice.pc.utils.pt;

public class FileFromConnection implements ServiceConnection {

  private final String TAG = "FileSDK";

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    pt.v(TAG, "远程接口(接收)绑定成功");
    // The cast works only when the service hands back its FileBinder object itself, as a service
    // in the same process does.
    FileService.FileBinder mFileBinder = (FileService.FileBinder) service;
    FileService mFileService = (FileService) mFileBinder.getService();
    // Steps other than the four compared below are logged and otherwise ignored.
    mFileService.setOnObtainStepListener((step, attach) -> {
      pt.v(TAG, "收到WLS发送过来的步骤: " + step);
      if (step.equals(STEP.RE_IS_PC_YES.value)) {
        IsPcNext();
      } else if (step.equals(STEP.RE_IS_PC_NO.value)) {
        NotIsPcNext();
      } else if (step.equals(STEP.PC_SEND.value)) {
        PcSendNext();
      } else if (step.equals(STEP.FINISH.value)) {
        PCSendFinishNext(attach);
      }
    });
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // This only logs; the step listener set on the service is left in place.
    pt.e(TAG, "远程接口(接收)解绑");
  }

  //是PC操作
  private OnIsPcListener onIsPcListener;

  public interface OnIsPcListener {

    void IsPc();
  }

  public void setOnIsPcListener(OnIsPcListener onIsPcListener) {
    this.onIsPcListener = onIsPcListener;
  }

  /**
   * Each Next method calls its listener only if one is set, so steps that arrive before setup are
   * dropped.
   */
  private void IsPcNext() {
    if (onIsPcListener != null) {
      onIsPcListener.IsPc();
    }
  }

  //不是PC操作
  private OnNotIsPcListener onNotIsPcListener;

  public interface OnNotIsPcListener {

    void NotIsPc();
  }

  public void setOnNotIsPcListener(OnNotIsPcListener onNotIsPcListener) {
    this.onNotIsPcListener = onNotIsPcListener;
  }

  private void NotIsPcNext() {
    if (onNotIsPcListener != null) {
      onNotIsPcListener.NotIsPc();
    }
  }

  //PCSend
  private OnPcSendListener onPcSendListener;

  public interface OnPcSendListener {

    void PcSend();
  }

  public void setOnPcSendListener(OnPcSendListener onPcSendListener) {
    this.onPcSendListener = onPcSendListener;
  }

  private void PcSendNext() {
    if (onPcSendListener != null) {
      onPcSendListener.PcSend();
    }
  }

  //PCSendFinish
  private OnPCSendFinishListener onPCSendFinishListener;

  public interface OnPCSendFinishListener {

    void PCSendFinish(final String path);
  }

  public void setOnPCSendFinishListener(OnPCSendFinishListener onPCSendFinishListener) {
    this.onPCSendFinishListener = onPCSendFinishListener;
  }

  private void PCSendFinishNext(String path) {
    if (onPCSendFinishListener != null) {
      onPCSendFinishListener.PCSendFinish(path);
    }
  }
}
