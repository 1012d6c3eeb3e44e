/*
 * Enumerates the step codes, each paired with a human-readable description kept in its public
 * value field.
 */
package com.transsion.iotservice.pc.utils;

/**
 * 文管服务，回复的步骤
 */
public enum STEP {
    REGISTE("注册WLS"),
    IS_PC("文管请求WLS判断是否为PC操作"),
    RE_IS_PC_YES("WLS回复当前是PC操作"),
    RE_IS_PC_NO("WLS回复当前不是PC操作"),
    THUMB("长按发送缩略图"),
    UNREGISTE("注销WLS"),
    PC_SEND("PC主动发送文件"),
    RE_SEND_YES("文管同意接受文件"),
    RE_SEND_NO("文管不同意接收文件"),
    ;
    public String value;

    STEP(String value) {
        this.value = value;
    }
}
