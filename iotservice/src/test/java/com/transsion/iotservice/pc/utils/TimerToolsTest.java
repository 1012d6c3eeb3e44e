/*
 * Checks TimerTools' one-shot delay and its repeating timers, one timer at a time. Each tick
 * records in runs whether it ran on the main looper. Each repeating timer is stopped, given a
 * grace period, and then watched to confirm it makes no more ticks.
 */
package com.transsion.iotservice.pc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerToolsTest {

  /** One entry a run: whether it ran on the main thread. */
  private final List<Boolean> runs = new CopyOnWriteArrayList<>();

  private TimerTools timer() {
    return new TimerTools(() -> {
      runs.add(Looper.myLooper() == Looper.getMainLooper());
      return Unit.INSTANCE;
    });
  }

  /**
   * Robolectric's main looper runs posted work only when idled, so this idles it about every 10 ms
   * until the real-time span ends.
   */
  private static void idleFor(long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void startDelayRunsOnceOnTheMainThreadAfterTheDelay() throws Exception {
    // With a 300 ms delay there is no tick after 50 ms, and exactly one by about 800 ms.
    TimerTools tools = timer().startDelay(300);
    idleFor(50);
    assertTrue(runs.isEmpty());
    idleFor(750);
    assertEquals(Arrays.asList(true), runs);
    tools.stop();
  }

  @Test
  public void startRepeatsOnTheMainThreadUntilStop() throws Exception {
    assertRepeatsUntilStopped(timer().start(50));
    // The two-argument start must pass the same checks; runs is cleared between the two timers.
    assertRepeatsUntilStopped(timer().start(100, 50));
  }

  private void assertRepeatsUntilStopped(TimerTools tools) throws InterruptedException {
    idleFor(400);
    tools.stop();
    // The existing comment's grace period: a tick already posted before stop may still run.
    idleFor(100); // a tick posted before stop still runs
    int count = runs.size();
    // Over 400 ms a 50 ms timer must tick at least twice, and every tick must be on the main
    // thread.
    assertTrue("ran " + count, count >= 2 && !runs.contains(false));
    idleFor(200);
    // A further 200 ms with no new tick shows that stop took effect.
    assertEquals(count, runs.size());
    runs.clear();
  }
}
