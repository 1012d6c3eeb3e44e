/*
 * Exercises FileService's AIDL stub directly: calls through a proxy that reaches it only via
 * transact, an unknown transaction code, and the default-impl fallback. setUp builds a new
 * FileService for each test; its listener appends step and attach to got. In the second test, the
 * stub that setDefaultImpl accepts is the same one whose listener fills got, so the fallback call
 * is visible there.
 */
package com.transsion.iotservice.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.transsion.iotservice.pc.helper.PcApp;
import com.transsion.iotservice.pc.service.FileService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IDeviceServiceTest {

  private final List<String> got = new ArrayList<>();

  private IDeviceService.Stub stub;

  @Before
  public void setUp() {
    FileService service = Robolectric.buildService(FileService.class).create().get();
    service.setOnObtainStepListener((step, attach) -> got.add(step + " " + attach));
    stub = (IDeviceService.Stub) service.onBind(new Intent());
  }

  @Test
  public void fileServiceGetsStepAndAttachInOrderThroughTheProxyOfAnotherProcess() throws Exception {
    // For the stub itself, asInterface finds the local interface and returns it. The binder from
    // PcApp.remote has no local interface, so a separate proxy is built.
    assertSame(stub, IDeviceService.Stub.asInterface(stub));
    IDeviceService proxy = IDeviceService.Stub.asInterface(PcApp.remote(stub));
    assertNotSame(stub, proxy);

    // Each call is written to a Parcel, sent with transact and read back by the stub's onTransact,
    // so got keeps the call order.
    proxy.obtainStep("THUMB", "[]");
    proxy.obtainStep("UNREGISTE", "");
    assertEquals(Arrays.asList("THUMB []", "UNREGISTE "), got);
  }

  @Test
  public void anUnknownCodeFallsToTheDefaultImplWhichIsSetOnce() throws Exception {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    // The stub does not define this code, so the call falls through to Binder's default handling,
    // which returns false.
    assertFalse(stub.transact(IBinder.FIRST_CALL_TRANSACTION + 7, data, reply, 0));
    data.recycle();
    reply.recycle();

    // Setting null is refused with false, and the first non-null impl is accepted. A further one
    // throws IllegalStateException.
    assertFalse(IDeviceService.Stub.setDefaultImpl(null));
    assertTrue(IDeviceService.Stub.setDefaultImpl(stub));
    assertThrows(IllegalStateException.class,
        () -> IDeviceService.Stub.setDefaultImpl(new IDeviceService.Default()));
    // A bare Binder handles no AIDL code, so the proxy's transact returns false. The proxy then
    // calls the default impl, which is the stub set above.
    IDeviceService.Stub.asInterface(new Binder()).obtainStep("PC_SEND", "a.txt");
    assertEquals(Arrays.asList("PC_SEND a.txt"), got);
  }
}
