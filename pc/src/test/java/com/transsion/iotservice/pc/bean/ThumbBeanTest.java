/*
 * Pins ThumbBean.toString's text: one tab-indented "name" :"value" pair per line with commas
 * between, and a null field written as null inside quotes.
 */
package com.transsion.iotservice.pc.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThumbBeanTest {

  @Test
  public void toStringSeparatesEveryFieldWithAComma() {
    assertEquals("{\n\t\"ori_url\" :\"/sdcard/a.jpg\",\n\t\"thumb_url\" :\"null\",\n"
            + "\t\"file_name\" :\"a.jpg\",\n\t\"mimetype\" :\"image/jpeg\",\n"
            + "\t\"type\" :\"1\",\n\t\"size\" :\"2048\"\n}",
        new ThumbBean("/sdcard/a.jpg", null, "a.jpg", "image/jpeg", 1, 2048).toString());
  }
}
