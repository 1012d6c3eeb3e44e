/*
 * Checks FileHelper's exchange with WLS one step kind at a time: binding and a delayed REGISTE,
 * is-PC answers, thumbnail sending, PC file offers and unregistering. Each test builds a new Wls,
 * which sets FileHelper's listeners again. tearDown unregisters so that no binding or registration
 * is carried into the next test. In tests that call register(), received index 0 is the REGISTE,
 * so steps the test sends start at index 1.
 */
package com.transsion.iotservice.pc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.transsion.iotservice.pc.bean.ThumbBean;
import com.transsion.iotservice.pc.utils.STEP;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

  private Application application;
  private Wls wls;
  private final FileHelper helper = FileHelper.get();

  @Before
  public void setUp() {
    application = RuntimeEnvironment.getApplication();
    wls = new Wls(application);
  }

  @After
  public void tearDown() {
    helper.unRegister();
  }

  /**
   * Registers and waits up to five seconds for REGISTE, so later steps find WLS connected instead
   * of being dropped.
   */
  private void register() throws InterruptedException {
    helper.register(application, "com.example.files", "/sdcard/Download");
    wls.awaitReceived(1);
  }

  @Test
  public void registerBindsBothServicesThenSendsRegisterAfterDelay() throws Exception {
    helper.register(application, "com.example.files", "/sdcard/Download");
    // A second register with other arguments adds no binding and no second REGISTE, as the
    // assertions below show.
    helper.register(application, "com.example.other", "/sdcard/Other");
    shadowOf(Looper.getMainLooper()).idle();

    // One connection for the app's own FileService and one for WLS's, started in that order.
    assertEquals(2, shadowOf(application).getBoundServiceConnections().size());
    assertEquals(Arrays.asList(Wls.SELF, Wls.WLS), Arrays.asList(
        shadowOf(application).getNextStartedService().getComponent(),
        shadowOf(application).getNextStartedService().getComponent()));
    // Checked right after idling the looper, while the 500 ms hold has not yet passed.
    assertTrue("REGISTE is held for 500 ms", wls.received.isEmpty());
    wls.awaitReceived(1);
    assertEquals(Arrays.asList("REGISTE com.example.files#/sdcard/Download"), wls.received);
  }

  @Test
  public void registerIsSentOnceWlsBindsLaterThanTheDelay() throws Exception {
    // WLS's binder is mapped to null here, so its connection does not arrive on its own; the test
    // delivers it by hand further down.
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
        new Intent().setComponent(Wls.WLS), Wls.WLS, null);
    helper.register(application, "com.example.files", "/sdcard/Download");
    // Sleeps past the 500 ms delay, so REGISTE is already due while WLS is still unbound.
    Thread.sleep(700);
    shadowOf(Looper.getMainLooper()).idle();
    // WLS binds only now, after the 500 ms
    shadowOf(application).getBoundServiceConnections().get(1)
        .onServiceConnected(Wls.WLS, wls.binder);
    wls.awaitReceived(1);

    // REGISTE still arrives exactly once after the late connection.
    assertEquals(Arrays.asList("REGISTE com.example.files#/sdcard/Download"), wls.received);
  }

  @Test
  public void isPcAnswersReachTheirListenersAndOtherStepsAreIgnored() throws Exception {
    register();
    helper.isPCAction();
    wls.answer(STEP.RE_IS_PC_YES.value, "");
    wls.answer(STEP.RE_IS_PC_NO.value, "");
    // An unknown value, and IS_PC (a step the app sends rather than answers), fire no listener.
    wls.answer("unknown", "");
    wls.answer(STEP.IS_PC.value, "");

    // The attach is empty, so only the name and a trailing space remain.
    assertEquals("IS_PC ", wls.received.get(1));
    assertEquals(Arrays.asList("IsPc", "NotIsPc"), wls.fired);
  }

  @Test
  public void sendThumbsSendsEachBeanAsJsonFollowedByHash() throws Exception {
    register();
    ThumbBean photo = new ThumbBean();
    photo.file_name = "a.jpg";
    photo.size = 2048;
    ThumbBean song = new ThumbBean();
    song.file_name = "b.mp3";
    helper.sendThumbs(Arrays.asList(photo, song));

    // Each bean is its fastjson string followed by '#', so the text ends with a '#'.
    assertEquals("THUMB " + JSON.toJSONString(photo) + "#" + JSON.toJSONString(song) + "#",
        wls.received.get(1));
  }

  @Test
  public void pcFileIsOfferedAnsweredAndFinished() throws Exception {
    register();
    wls.answer(STEP.PC_SEND.value, "");
    helper.agree();
    helper.disgree();
    wls.answer(STEP.FINISH.value, "/sdcard/Download/report.pdf");

    // subList(1, 3) skips REGISTE at index 0; both replies are sent, in call order.
    assertEquals(Arrays.asList("RE_SEND_YES ", "RE_SEND_NO "), wls.received.subList(1, 3));
    assertEquals(Arrays.asList("PcSend", "PCSendFinish /sdcard/Download/report.pdf"), wls.fired);
  }

  @Test
  public void unRegisterSendsUnregisterThenDropsStepsUntilRegisteredAgain() throws Exception {
    register();
    helper.unRegister();
    // From here Robolectric throws IllegalArgumentException on unbind, so the test passes only if
    // the second unRegister does not let that exception escape.
    shadowOf(application).setUnbindServiceShouldThrowIllegalArgument(true);
    helper.unRegister(); // already unbound: nothing to unbind again
    shadowOf(application).setUnbindServiceShouldThrowIllegalArgument(false);
    helper.isPCAction();
    // Two unRegister calls yield one UNREGISTE, and the IS_PC sent after them is dropped.
    assertEquals(Arrays.asList("UNREGISTE "), wls.received.subList(1, wls.received.size()));
    assertTrue(shadowOf(application).getBoundServiceConnections().isEmpty());

    // Cleared so that the second registration's REGISTE is at index 0.
    wls.received.clear();
    helper.register(application, "com.example.files", "/sdcard/Download");
    helper.isPCAction(); // WLS is not connected yet: dropped without a throw
    wls.awaitReceived(1);
    helper.isPCAction();
    assertEquals(Arrays.asList("REGISTE com.example.files#/sdcard/Download", "IS_PC "), wls.received);
  }
}
