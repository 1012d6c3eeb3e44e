/*
 * Lists the steps of a file exchange between the file manager, WLS and a PC, from registering
 * through thumbnails, sends and replies, each holding a readable description in value.
 */
package com.transsion.iotservice.pc.utils;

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
    FINISH("PC发送文件完毕");

    public String value;

    private STEP(String value) {
        this.value = value;
    }

}
