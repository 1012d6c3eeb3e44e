package com.transsion.iotservice.pc.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.transsion.iotservice.pc.bean.ThumbBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * One session of the pc side, with the multiscreen pc app played by {@link PcApp}. Left out of the
 * default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class PcExample {

  @Test
  public void session() {
    // Streams log lines to stdout so they appear beside the printed session.
    ShadowLog.stream = System.out;
    Application application = RuntimeEnvironment.getApplication();
    PcApp pcApp = new PcApp(application);
    FileHelper helper = FileHelper.INSTANCE;

    helper.register(application);
    // Without idling, the connection is not yet delivered and the thumbs would be dropped.
    shadowOf(Looper.getMainLooper()).idle();
    helper.sendThumbs(Arrays.asList(
        new ThumbBean("/sdcard/DCIM/a.jpg", "/sdcard/.thumbs/a.jpg", "a.jpg", "image/jpeg", 1, 1024),
        new ThumbBean("/sdcard/Movies/b.mp4", "/sdcard/.thumbs/b.mp4", "b.mp4", "video/mp4", 2, 2048)));
    // Unregistering before printing puts the unregister step in the list.
    helper.unRegister();

    System.out.println("The pc app received:");
    pcApp.received.forEach(step -> System.out.println("  " + step));
    System.out.println("Version: " + helper.getVersion() + " (" + helper.getVersionCode() + ")");
  }
}
