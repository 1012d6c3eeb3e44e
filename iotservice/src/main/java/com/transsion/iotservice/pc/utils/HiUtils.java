/*
 * Joins lists into one string for sending: turnListToJson writes each ThumbBean as fastjson JSON,
 * turnListToSend copies each path unchanged, and both end every entry with '#'.
 */
package com.transsion.iotservice.pc.utils;

import com.alibaba.fastjson.JSONObject;
import com.transsion.iotservice.pc.bean.ThumbBean;

import java.util.List;

public class HiUtils {

    public static String turnListToJson(List<ThumbBean> thumbBeans) {
        StringBuffer stringBuffer = new StringBuffer();
        for (ThumbBean thumbBean : thumbBeans) {
            String thumbJson = JSONObject.toJSONString(thumbBean);
            stringBuffer.append(thumbJson);
            stringBuffer.append("#");
        }
        // An empty list gives an empty string, and a null list throws NullPointerException at the
        // loop.
        return stringBuffer.toString();
    }

    public static String turnListToSend(List<String> pcpaths) {
        StringBuffer fileBuffer = new StringBuffer();
        for (String path : pcpaths) {
            fileBuffer.append(path);
            fileBuffer.append("#");
        }
        return fileBuffer.toString();
    }
}
