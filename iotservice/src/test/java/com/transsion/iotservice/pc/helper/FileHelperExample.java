/*
 * Drives one whole file-manager session through FileHelper under Robolectric, then prints the
 * steps Wls received and the listeners that fired. Wls is built first, so the services that
 * bindService resolves to and FileHelper's listeners are in place before register. The calls then
 * run in order: register, an is-PC query and its answer, a thumbnail send, a PC offer, a finish
 * carrying a path, and unRegister. Only the PcSend listener is replaced, so that the offer is
 * accepted.
 */
package com.transsion.iotservice.pc.helper;

import android.app.Application;

import com.transsion.iotservice.pc.bean.ThumbBean;
import com.transsion.iotservice.pc.utils.STEP;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * One session of the file-manager side, as an app that embeds this part walks it, with WLS played
 * by {@link Wls}. Left out of the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class FileHelperExample {

  @Test
  public void session() throws Exception {
    // Robolectric captures android.util.Log output, and this sends it to stdout so the session's
    // logs print beside the summary.
    ShadowLog.stream = System.out;
    Application application = RuntimeEnvironment.getApplication();
    // Must come before register, because it sets up the bindings and sets the four listeners,
    // including the PcSend listener replaced just below.
    Wls wls = new Wls(application);
    FileHelper helper = FileHelper.get();
    // Replaces the PcSend listener that Wls set. Because of that, the offer is still recorded, and
    // agree then sends RE_SEND_YES back to WLS.
    helper.setOnPcSendListener(() -> {
      wls.fired.add("PcSend");
      helper.agree();
    });

    helper.register(application, "com.example.files", "/sdcard/Download");
    // REGISTE is held back for a delay, so the session waits until WLS has it. Steps sent before
    // WLS connects are dropped.
    wls.awaitReceived(1);
    helper.isPCAction();
    wls.answer(STEP.RE_IS_PC_YES.value, "");
    helper.sendThumbs(Arrays.asList(thumb("a.jpg", "image/jpeg", 1), thumb("b.mp4", "video/mp4", 2)));
    wls.answer(STEP.PC_SEND.value, "");
    wls.answer(STEP.FINISH.value, "/sdcard/Download/report.pdf");
    helper.unRegister();

    System.out.println("WLS received:");
    wls.received.forEach(step -> System.out.println("  " + step));
    System.out.println("Listeners fired: " + wls.fired);
  }

  /**
   * Paths come from the name, and size is 1024 times type. For example, type 2 gives 2048.
   */
  private static ThumbBean thumb(String name, String mimetype, int type) {
    ThumbBean bean = new ThumbBean();
    bean.ori_url = "/sdcard/DCIM/" + name;
    bean.thumb_url = "/sdcard/.thumbs/" + name;
    bean.file_name = name;
    bean.mimetype = mimetype;
    bean.type = type;
    bean.size = 1024L * type;
    return bean;
  }
}
