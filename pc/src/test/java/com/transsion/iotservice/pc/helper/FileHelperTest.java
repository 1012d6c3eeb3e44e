/*
 * Checks the pc-side FileHelper against PcApp, whose FileService receives steps only through
 * transact on a wrapping binder. PcApp is built before register, so bindService resolves to that
 * service. The connection arrives only once the main looper is idled, and a step sent earlier is
 * dropped and a warning is logged. tearDown unregisters INSTANCE so that the next test starts
 * unbound.
 */
package com.transsion.iotservice.pc.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.iotservice.pc.bean.ThumbBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

  private final FileHelper helper = FileHelper.INSTANCE;
  private Application application;
  private PcApp pcApp;

  @Before
  public void setUp() {
    application = RuntimeEnvironment.getApplication();
    pcApp = new PcApp(application);
    helper.register(application);
  }

  @After
  public void tearDown() {
    helper.unRegister();
  }

  @Test
  public void registerBindsThePcAppOnce() {
    // Stacked on setUp's register, yet there is still only one binding, to PC.
    helper.register(application);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, shadowOf(application).getBoundServiceConnections().size());
    assertEquals(PcApp.PC, shadowOf(application).getNextStartedService().getComponent());
  }

  @Test
  public void sendThumbsSendsGsonJsonOnceConnectedAndDropsItBefore() {
    List<ThumbBean> thumbs = Arrays.asList(
        new ThumbBean("/sdcard/DCIM/a.jpg", "/cache/a.jpg", "a.jpg", "image/jpeg", 1, 2048),
        new ThumbBean(null, null, "b.mp3", "audio/mpeg", 3, 0));
    helper.sendThumbs(thumbs);
    assertTrue(pcApp.received.isEmpty());
    // The last FileSDK entry is at WARN level, logged when the send made before connecting was
    // dropped.
    List<LogItem> logs = ShadowLog.getLogsForTag("FileSDK");
    assertEquals(Log.WARN, logs.get(logs.size() - 1).type);

    // Idling delivers the connection, so the same list now goes through.
    shadowOf(Looper.getMainLooper()).idle();
    helper.sendThumbs(thumbs);
    String sent = pcApp.received.get(0);
    assertTrue(sent, sent.startsWith("THUMB "));
    // The attach after "THUMB " parses with Gson back into beans equal to the originals; the beans
    // are new instances, so this depends on ThumbBean comparing by value.
    assertArrayEquals(thumbs.toArray(),
        new Gson().fromJson(sent.substring("THUMB ".length()), ThumbBean[].class));
  }

  @Test
  public void unRegisterSendsUnregisterUnbindsAndDropsLaterSteps() {
    shadowOf(Looper.getMainLooper()).idle();
    helper.unRegister();
    // From here unbind throws, and one unbound connection is recorded, so the second unRegister
    // does not unbind again.
    shadowOf(application).setUnbindServiceShouldThrowIllegalArgument(true);
    helper.unRegister(); // already unbound: nothing to unbind again
    helper.sendThumbs(Collections.emptyList());

    // A single UNREGISTE is recorded; the empty sendThumbs after unregistering sends nothing.
    assertEquals(Arrays.asList("UNREGISTE "), pcApp.received);
    assertEquals(1, shadowOf(application).getUnboundServiceConnections().size());
  }
}
