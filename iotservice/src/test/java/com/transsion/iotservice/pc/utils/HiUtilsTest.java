/*
 * Each list item gets a trailing '#' in turnListToSend; for an empty list, both turnListToSend and
 * turnListToJson give an empty string.
 */
package com.transsion.iotservice.pc.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class HiUtilsTest {

  @Test
  public void eachItemIsFollowedByHashAndAnEmptyListGivesNothing() {
    assertEquals("/sdcard/a.txt#/sdcard/b.txt#",
        HiUtils.turnListToSend(Arrays.asList("/sdcard/a.txt", "/sdcard/b.txt")));
    assertEquals("", HiUtils.turnListToSend(Collections.emptyList()));
    assertEquals("", HiUtils.turnListToJson(Collections.emptyList()));
  }
}
