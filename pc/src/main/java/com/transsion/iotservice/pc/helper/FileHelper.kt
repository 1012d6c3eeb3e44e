/*
 * Keeps one process-wide binding to the file service and forwards steps to it. register stores the
 * context and binds by explicit component, and the FileToConnection object later supplies the
 * IDeviceService that sendStep reads on each send. The lock flag is the shared state: true means
 * unregistered, and register, unRegister and sendStep check it first. Callers must register before
 * sending thumbnails.
 */
package com.transsion.iotservice.pc.helper

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.transsion.iotservice.pc.IDeviceService
import com.transsion.iotservice.pc.bean.ThumbBean
import com.transsion.iotservice.pc.service.FileToConnection
import com.transsion.iotservice.pc.utils.HiUtils
import com.transsion.iotservice.pc.utils.STEP
import com.transsion.iotservice.pc.utils.pt

/**
 * 连接 file ：同行交换机
 */
@SuppressLint("StaticFieldLeak")
object FileHelper {
    private const val versionCode = 16
    private const val versionName = "1.0.$versionCode"

    private const val TAG = "FileSDK"
    private var context: Context? = null

    //to同行ToService
    private const val pkgTo = "com.transsion.iotservice.multiscreen.pc"
    private const val serviceTo = "com.transsion.iotservice.multiscreen.pc.helper.FileService"
    private var intentTo: Intent? = null
    private var connectionTo: FileToConnection? = null
    private var toInterface: IDeviceService? = null

    /**
     * True while unbound; register sets it to false before binding, so repeated register calls are
     * ignored.
     */
    private var lock: Boolean = true

    fun register(context: Context) {
        if (!lock) return
        lock = false

        pt.v(TAG, "注册绑定WLS远程服务")
        this.context = context
        this.bindTo(context)
    }

    /**
     * 发送缩略图
     */
    fun sendThumbs(thumbs: List<ThumbBean>) {
        pt.v(TAG, "发送缩略图, 数量为: ${thumbs.size}")
        sendStep(STEP.THUMB, HiUtils.turnListToJson(thumbs))
    }

    /**
     * 连接同行提交消息接口
     */
    private fun bindTo(context: Context) {
        pt.v(TAG, "绑定他人服务 - 发送消息给别人")
        intentTo = Intent().setComponent(ComponentName(pkgTo, serviceTo))
        connectionTo = FileToConnection()
        // The interface arrives later through the connection, so a send right after binding can
        // find it null.
        context.bindService(intentTo, connectionTo!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * 取消绑定
     */
    fun unRegister() {
        // Nothing is bound before register or after an earlier unRegister.
        if (lock) return
        pt.v(TAG, "注销绑定WLS远程服务")
        // Sent before lock becomes true, since sendStep returns early once lock is set.
        sendStep(STEP.UNREGISTE)
        context!!.unbindService(connectionTo!!)
        this.lock = true
    }

    private fun sendStep(step: STEP, vararg attach: String) {
        if (lock) return
        try {
            // Re-read on every send because it is filled in only after the bind completes.
            toInterface = connectionTo!!.iDeviceService

            if (toInterface == null) {
                register(context!!)
                pt.w(TAG, "WLS文件管理远程连接中, 请稍后再试")
                // The step is dropped, not queued.
                return
            }
            pt.i(TAG, "当前步骤是: ${step.value}")
            var attach = attach
            // Only the first attachment is sent; with none, an empty string is sent.
            if (attach.size == 0) {
                attach = arrayOf("")
            }
            toInterface!!.obtainStep(step.value, attach[0])
        } catch (e: Exception) {
            pt.e(TAG, "WLS文件管理远程接口出错: ${e.message}")
            e.printStackTrace()
        }
    }

    fun getVersionCode(): Int {
        return versionCode
    }

    fun getVersion(): String {
        return versionName
    }

}
