/*
 * Checks that a step and its attach, sent through the IDeviceService interface over FileService2's
 * bound binder, reach the listener as given. The listener is a Kotlin function type, so the lambda
 * returns Unit.INSTANCE.
 */
package com.transsion.iotservice.pc.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.transsion.iotservice.pc.IDeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FileService itself carries WLS's answers in FileHelperTest. */
@RunWith(RobolectricTestRunner.class)
public class FileService2Test {

  @Test
  @SuppressWarnings("deprecation")
  public void stepAndAttachReachTheListenerThroughTheBoundBinder() throws Exception {
    List<String> got = new ArrayList<>();
    FileService2 service = Robolectric.buildService(FileService2.class).create().get();
    service.setOnObtainStepListener((step, attach) -> {
      got.add(step + " " + attach);
      return Unit.INSTANCE;
    });
    // The binder comes from onBind with an empty Intent, the way a bound client would get it.
    IDeviceService.Stub.asInterface(service.onBind(new Intent())).obtainStep("FINISH", "/sdcard/a.txt");

    assertEquals(Arrays.asList("FINISH /sdcard/a.txt"), got);
  }
}
