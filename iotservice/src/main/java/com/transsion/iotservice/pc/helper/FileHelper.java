/*
 * Keeps one process-wide entry point that binds two services: it receives steps through one and
 * sends steps to the other. register binds both, routes the receiving connection's callbacks to
 * this class's own listeners and, after a 500 ms delay, sends the register step. isPCAction,
 * sendThumbs, agree and disgree each send one step through the sending connection's
 * IDeviceService. Incoming steps reach the listeners set with the setOn methods. The lock flag is
 * true while unregistered, so every send is dropped before register and after unRegister.
 */
package com.transsion.iotservice.pc.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.transsion.iotservice.pc.IDeviceService;
import com.transsion.iotservice.pc.bean.ThumbBean;
import com.transsion.iotservice.pc.service.FileFromConnection;
import com.transsion.iotservice.pc.service.FileToConnection;
import com.transsion.iotservice.pc.utils.HiUtils;
import com.transsion.iotservice.pc.utils.STEP;
import com.transsion.iotservice.pc.utils.TimerTools;
import com.transsion.iotservice.pc.utils.pt;

import java.util.List;

import kotlin.Unit;

/**
 * 文管与WLS远程服务之间的文件传输入口:
 * register 注册, isPCAction 判断是否为PC操作, agree / disgree 同意或不同意接受文件, unRegister 断开
 */
public class FileHelper {

  private String TAG = "FileSDK";

  /**
   * This is the component the outgoing connection binds to, and steps are sent through its
   * IDeviceService.
   */
  private String pkg_to = "com.transsion.iotservice.pc";
  private String service_to = "com.transsion.iotservice.pc.helper.FileService";
  private Intent intent_to;
  /**
   * This is the component bound for incoming steps, and its connection expects the binder to be a
   * FileService.FileBinder.
   */
  private String pkg_self = "com.transsion.wlssdk";
  private String service_self = "com.transsion.iotservice.pc.service.FileService";
  private Intent intent_self;

  private FileToConnection connection_to;
  private FileFromConnection connection_self;
  private IDeviceService toInterface;

  /**
   * It is true while not registered. register clears it, unRegister sets it again, and sendStep
   * sends nothing while it is true.
   */
  private boolean lock = true;
  private Context context;

  private static FileHelper fileHelper;

  private FileHelper() {
  }

  /**
   * Lazily creates the shared instance with double-checked locking, so all callers of get share
   * one binding state.
   */
  public static FileHelper get() {
    if (fileHelper == null) {
      synchronized (FileHelper.class) {
        if (fileHelper == null) {
          fileHelper = new FileHelper();
        }
      }
    }
    return fileHelper;
  }

  /**
   * 注册
   *
   * @param pkg  :文管包名
   * @param path :保存路径
   */
  public void register(Context context, final String pkg, final String path) {
    // A second register while already registered returns here without binding again.
    if (lock == false) {
      return;
    }
    lock = false;
    pt.v(TAG, "注册绑定WLS远程服务");
    this.context = context;
    bindSelf(context);
    bindTo(context);
    // This must follow bindSelf, which creates connection_self; called earlier, the null check
    // would skip hooking the listeners.
    setWLSListener();
    // 绑定后等待500ms再发送注册信息
    new TimerTools(() -> sendRegister(pkg,path)).startDelay(500);
  }

  private void bindSelf(Context context) {
    pt.v(TAG, "注册自身服务 - 等待别人绑定");
    intent_self = new Intent().setComponent(new ComponentName(pkg_self, service_self));
    connection_self = new FileFromConnection();
    context.bindService(intent_self, connection_self, Context.BIND_AUTO_CREATE);
  }

  private void bindTo(Context context) {
    pt.v(TAG, "绑定他人服务 - 发送消息给别人");
    intent_to = new Intent().setComponent(new ComponentName(pkg_to, service_to));
    connection_to = new FileToConnection();
    context.bindService(intent_to, connection_to, Context.BIND_AUTO_CREATE);
  }

  private void setWLSListener() {
    // Each step callback from the receiving connection is routed to the matching listener of this
    // class.
    if (connection_self != null) {
      connection_self.setOnIsPcListener(this::IsPcNext);
      connection_self.setOnNotIsPcListener(this::NotIsPcNext);
      connection_self.setOnPcSendListener(this::PcSendNext);
      connection_self.setOnPCSendFinishListener(this::PCSendFinishNext);
    }
  }

  /**
   * isPC判断是否为PC操作:
   */
  public void isPCAction() {
    pt.v(TAG, "文管请求判断是否为PC操作");
    sendStep(STEP.IS_PC);
  }

  /**
   * 发送缩略图
   */
  public void sendThumbs(List<ThumbBean> mBeans) {
    pt.v(TAG, "发送缩略图, 数量为: " + mBeans.size());
    // The beans are turned into JSON text by HiUtils.turnListToJson and sent as the step's
    // attachment.
    sendStep(STEP.THUMB, HiUtils.turnListToJson(mBeans));
  }

  /**
   * 断开
   */
  public void unRegister() {
    // Nothing is bound before register or after an earlier unRegister.
    if (lock) {
      return;
    }
    pt.v(TAG, "注销绑定WLS远程服务");
    // This is sent before unbinding and before lock is set, since sendStep needs both the binding
    // and lock set to false.
    sendStep(STEP.UNREGISTE);
    context.unbindService(connection_to);
    context.unbindService(connection_self);
    lock = true;
  }

  /**
   * 同意
   */
  public void agree() {
    pt.v(TAG, "文管同意接受文件");
    sendStep(STEP.RE_SEND_YES);
  }

  /**
   * 不同意
   */
  public void disgree() {
    pt.v(TAG, "文管不同意接受文件");
    sendStep(STEP.RE_SEND_NO);
  }

  private void sendStep(STEP step, String... attach) {
    if (lock) {
      return;
    }
    try {
      // The interface is read fresh on each send, so it stays null until the outgoing service
      // connects; until then the step is only logged as an error.
      toInterface = connection_to.iDeviceService;
      if (toInterface != null) {
        pt.i(TAG, "当前步骤是: " + step.value);
        // A step without an attachment sends an empty string, and only the first attachment is
        // ever passed on.
        if (attach.length == 0) {
          attach = new String[] { "" };
        }
        toInterface.obtainStep(step.value, attach[0]);
      } else {
        pt.e(TAG, "WLS文件管理远程接口为 = null, 请稍后再试");
      }
    } catch (Exception e) {
      // Remote failures are logged and swallowed, so callers get no signal that a step was lost.
      pt.e(TAG, "WLS文件管理远程接口出错: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Returns Unit to fit the lambda passed to TimerTools; the returned value is null.
   */
  private Unit sendRegister(String pkg, String path) {
    // WLS may take longer than the delay to bind: wait again while registered and not yet bound.
    if (!lock && connection_to.iDeviceService == null) {
      new TimerTools(() -> sendRegister(pkg, path)).startDelay(500);
      return null;
    }
    // The attachment joins package and path with '#', so package a.b and path /x/y give a.b#/x/y.
    sendStep(STEP.REGISTE, pkg + "#" + path);
    return null;
  }


  //--for PC

  //是PC操作
  private OnIsPcListener onIsPcListener;

  public interface OnIsPcListener {

    void IsPc();
  }

  public void setOnIsPcListener(OnIsPcListener onIsPcListener) {
    this.onIsPcListener = onIsPcListener;
  }

  /**
   * Each of these Next methods forwards only if a listener has been set; otherwise the step is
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

  /**
   * The path is the attachment that came with the FINISH step.
   */
  private void PCSendFinishNext(String path) {
    if (onPCSendFinishListener != null) {
      onPCSendFinishListener.PCSendFinish(path);
    }
  }
}
