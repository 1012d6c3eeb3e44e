/*
 * Turns lists into single strings for sending; thumbnails become a JSON array through one lazily
 * created Gson.
 */
package com.transsion.iotservice.pc.utils

import com.google.gson.Gson
import com.transsion.iotservice.pc.bean.ThumbBean

object HiUtils {
    val gson: Gson by lazy { Gson() }

    fun turnListToJson(thumbBeans: List<ThumbBean>): String {
        return gson.toJson(thumbBeans)
    }

    /**
     * Each path gets a trailing '#', so ["a","b"] gives "a#b#".
     */
    fun turnListToSend(pcpaths: List<String>): String {
        val sb = StringBuffer()
        pcpaths.forEach { string ->
            sb.append(string).append("#")
        }
        return sb.toString()
    }
}
