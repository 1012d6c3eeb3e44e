/*
 * Holds the details of one thumbnail to be sent to the PC: the original and thumbnail URLs, the
 * file name, the MIME type, a type code and a size.
 */
package com.transsion.iotservice.pc.bean;

/**
 * 发给PC的缩略图信息
 */
public class ThumbBean {

  public String ori_url;
  public String thumb_url;
  public String file_name;
  public String mimetype;
  public int type;
  public long size;

  @Override
  public String toString() {
    // Builds JSON-like text with one tab-indented key per line. The type and size are also written
    // inside quotes, so a size of 1024 appears as "1024".
    StringBuffer mStringBuffer = new StringBuffer("{");
    mStringBuffer.append("\n").append("\t").append("\"ori_url\" :\"").append(ori_url).append("\",");
    mStringBuffer.append("\n").append("\t").append("\"thumb_url\" :\"").append(thumb_url).append("\",");
    mStringBuffer.append("\n").append("\t").append("\"file_name\" :\"").append(file_name).append("\",");
    mStringBuffer.append("\n").append("\t").append("\"mimetype\" :\"").append(mimetype).append("\",");
    mStringBuffer.append("\n").append("\t").append("\"type\" :\"").append(type).append("\",");
    mStringBuffer.append("\n").append("\t").append("\"size\" :\"").append(size).append("\"");
    mStringBuffer.append("\n}");
    return mStringBuffer.toString();
  }

}
