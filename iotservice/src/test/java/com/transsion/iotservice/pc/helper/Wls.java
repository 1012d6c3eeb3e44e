package com.transsion.iotservice.pc.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.transsion.iotservice.pc.IDeviceService;
import com.transsion.iotservice.pc.service.FileService;
import com.transsion.iotservice.pc.utils.STEP;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;

/**
 * Plays the host, which creates the services that FileHelper binds, and WLS, which receives the
 * app's steps on a FileService of its own and answers through the app's FileService binder.
 */
class Wls {

  /**
   * Must equal FileHelper's pkg_self/service_self and pkg_to/service_to, or the binds find no
   * service.
   */
  static final ComponentName SELF = new ComponentName("com.transsion.wlssdk",
      "com.transsion.iotservice.pc.service.FileService");
  static final ComponentName WLS = new ComponentName("com.transsion.iotservice.pc",
      "com.transsion.iotservice.pc.helper.FileService");

  /** What WLS received, each as the step's name and its attach. */
  final List<String> received = new CopyOnWriteArrayList<>();
  /** Which of FileHelper's listeners fired. */
  final List<String> fired = new CopyOnWriteArrayList<>();
  /** WLS's own binder, for a test that connects it by hand. */
  final IBinder binder;
  private final IDeviceService app;

  Wls(Application application) {
    FileService self = serve(application, SELF);
    FileService wls = serve(application, WLS);
    // An entry reads like "REGISTE com.example.files#/sdcard/Download"; an empty attach gives
    // "IS_PC " with a trailing space.
    wls.setOnObtainStepListener((step, attach) -> received.add(name(step) + " " + attach));
    binder = wls.onBind(null);
    // asInterface on a local binder returns the stub itself, so answer runs the app's listeners on
    // the calling thread.
    app = IDeviceService.Stub.asInterface(self.onBind(null));

    // These replace whatever listeners the previous Wls set on the shared FileHelper.
    FileHelper helper = FileHelper.get();
    helper.setOnIsPcListener(() -> fired.add("IsPc"));
    helper.setOnNotIsPcListener(() -> fired.add("NotIsPc"));
    helper.setOnPcSendListener(() -> fired.add("PcSend"));
    helper.setOnPCSendFinishListener(path -> fired.add("PCSendFinish " + path));
  }

  private static FileService serve(Application application, ComponentName component) {
    Intent intent = new Intent().setComponent(component);
    FileService service = Robolectric.buildService(FileService.class, intent).create().get();
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component,
        service.onBind(intent));
    return service;
  }

  private static String name(String value) {
    for (STEP step : STEP.values()) {
      if (step.value.equals(value)) {
        return step.name();
      }
    }
    // Values that match no STEP come back as they are, e.g. "unknown".
    return value;
  }

  /** WLS answers the app with a step. */
  void answer(String step, String attach) throws RemoteException {
    app.obtainStep(step, attach);
  }

  /** Idles the main looper until WLS has received count steps, for five seconds at most. */
  void awaitReceived(int count) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    // Returns after five seconds even if fewer arrived; the caller's assert then shows what came.
    while (received.size() < count && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
