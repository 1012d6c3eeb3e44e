/*
 * Checks HiUtils.INSTANCE. turnListToSend puts '#' after each path, and an empty list gives an
 * empty string. turnListToJson of an empty list gives the JSON array [] rather than an empty
 * string.
 */
package com.transsion.iotservice.pc.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class HiUtilsTest {

  @Test
  public void pathsAreEachFollowedByHashAndAnEmptyListIsAnEmptyJsonArray() {
    assertEquals("/sdcard/a.txt#/sdcard/b.txt#",
        HiUtils.INSTANCE.turnListToSend(Arrays.asList("/sdcard/a.txt", "/sdcard/b.txt")));
    assertEquals("", HiUtils.INSTANCE.turnListToSend(Collections.emptyList()));
    assertEquals("[]", HiUtils.INSTANCE.turnListToJson(Collections.emptyList()));
  }
}
