/*
 * Runs a callback on the Android main thread, either once after a delay or repeatedly, using a
 * java.util.Timer whose background thread posts each tick to a main-looper Handler. Each start
 * method stores a fresh Timer and task in the shared fields and returns this for chaining. stop
 * cancels only the Timer and task currently held in those fields.
 */
package com.transsion.iotservice.pc.utils

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class TimerTools(doSomething: () -> Unit) {
    private var doSomething: (() -> Unit)? = doSomething
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * @param period 输入轮询的时间，毫秒，否则会报错
     */
    fun start(period: Int): TimerTools {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                val mainLooper = Looper.getMainLooper()
                // Posting through the main looper moves the callback off the Timer thread, so it
                // can touch UI.
                val handler = Handler(mainLooper)
                handler.post {
                    if (doSomething != null) {
                        // 如果任务有值
                        doSomething?.invoke() // 执行任务
                    }
                }
            }
        }
        // Fixed-delay scheduling: each run comes about period ms after the previous one, e.g.
        // period 1000 gives ticks near 0, 1000 and 2000 ms; a zero or negative period throws
        // IllegalArgumentException.
        timer!!.schedule(timerTask, 0, period.toLong()) // 0是表示立即执行
        return this
    }

    /**
     * @param delay 延迟执行的时间，毫秒
     */
    fun startDelay(delay:Int): TimerTools {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                handler.post {
                    if (doSomething != null) {
                        // 如果任务有值
                        doSomething?.invoke() // 执行任务
                    }
                }
            }
        }
        // Runs once after delay ms; a negative delay throws IllegalArgumentException.
        timer!!.schedule(timerTask, delay.toLong())
        return this
    }


    /**
     * @param delay 开始时延，毫秒
     * @param period 轮询的时间，毫秒，否则会报错
     */
    fun start(delay: Int, period: Int): TimerTools {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                handler.post {
                    if (doSomething != null) {
                        // 如果任务有值
                        doSomething?.invoke() // 执行任务
                    }
                }
            }
        }
        // E.g. delay 500 and period 1000 gives a first run near 500 ms, then one about every 1000
        // ms.
        timer!!.schedule(timerTask, delay.toLong(), period.toLong())
        return this
    }

    fun stop() {
        // 如果有定时任务在执行
        if (timerTask != null) {
            // Stops further ticks, though a callback already posted to the main looper may still
            // run.
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            // purge clears cancelled tasks from the queue; nulling the field makes a second stop
            // call do nothing.
            timer!!.purge()
            timer = null
        }
    }
}
