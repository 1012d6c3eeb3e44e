/*
 * A bound Android service whose binder implements the IDeviceService stub and forwards each remote
 * obtainStep call to a listener the service holds. A client in the same process reaches the
 * service through getService and registers a lambda with setOnObtainStepListener; until then,
 * incoming steps are only logged and dropped.
 */
package com.transsion.iotservice.pc.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.transsion.iotservice.pc.IDeviceService

@Deprecated("保留但不用")
class FileService2 : Service() {
    private val fileBinder = FileBinder()
    /**
     * Stays null until setOnObtainStepListener runs, and ObtainStepNext then skips the call.
     */
    private var onObtainStepListener: OnObtainStepListener? = null

    override fun onBind(intent: Intent?): IBinder {
        return fileBinder
    }

    inner class FileBinder : IDeviceService.Stub() {
        //远程接口的回调
        override fun obtainStep(step: String?, attach: String?) {
            Log.v("Filesdk", "远程接口回复: $step, obtainStepListener is null? = ${onObtainStepListener == null}")
            // A null step or attach from the caller throws NullPointerException here.
            ObtainStepNext(step!!, attach!!)
        }

        /**
         * Only usable when the IBinder from onBind is this object itself, as in a same-process
         * binding.
         */
        fun getService(): FileService2 {
            return this@FileService2
        }
    }

    private fun ObtainStepNext(step: String, attach: String) {
        onObtainStepListener?.ObtainStep(step, attach)
    }

    interface OnObtainStepListener {
        fun ObtainStep(step: String, attach: String)
    }

    fun setOnObtainStepListener(nextMethod: (String, String) -> Unit) {
        onObtainStepListener = object : OnObtainStepListener {
            override fun ObtainStep(step: String, attach: String) {
                nextMethod(step, attach)
            }
        }
    }
}
