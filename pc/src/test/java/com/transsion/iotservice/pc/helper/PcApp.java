package com.transsion.iotservice.pc.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.iotservice.pc.service.FileService;
import com.transsion.iotservice.pc.utils.STEP;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;

/**
 * Plays the host, which creates the service that FileHelper binds, and the multiscreen pc app,
 * another process whose FileService receives the steps.
 */
public class PcApp {

  static final ComponentName PC = new ComponentName("com.transsion.iotservice.multiscreen.pc",
      "com.transsion.iotservice.multiscreen.pc.helper.FileService");

  /** What the pc app received, each as the step's name and its attach. */
  final List<String> received = new CopyOnWriteArrayList<>();

  PcApp(Application application) {
    Intent intent = new Intent().setComponent(PC);
    FileService service = Robolectric.buildService(FileService.class, intent).create().get();
    service.setOnObtainStepListener((step, attach) -> received.add(name(step) + " " + attach));
    // Any bindService with this intent gets the wrapped binder, never the service's own.
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, PC,
        remote(service.onBind(intent)));
  }

  /** The binder as another process holds it: calls reach the service only through transact. */
  public static IBinder remote(IBinder service) {
    // A fresh Binder has no attached interface, so the client builds a proxy and every call is
    // parceled as across processes.
    return new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
        return service.transact(code, data, reply, flags);
      }
    };
  }

  /**
   * Unknown values come back unchanged, so unexpected steps still show in received.
   */
  private static String name(String value) {
    for (STEP step : STEP.values()) {
      if (step.value.equals(value)) {
        return step.name();
      }
    }
    return value;
  }
}
