package com.transsion.iotservice.pc.bean

data class ThumbBean(
    var ori_url: String? = null,
    var thumb: String? = null,
    var file_name: String? = null,
    var mimetype: String? = null,
    var type: Int = 0,
    var size: Long = 0
) {
    /**
     * This is hand-built text for logs, not the bean's JSON: null fields print as the word null inside
     * quotes, and type and size are quoted numbers.
     */
    override fun toString(): String {
        val sb = StringBuffer("{")
        // The thumb field appears under the key thumb_url here.
        sb.append("\n")
            .append("\t").append("\"ori_url\" :\"").append(ori_url).append("\",")
        sb.append("\n")
            .append("\t").append("\"thumb_url\" :\"").append(thumb).append("\",")
        sb.append("\n")
            .append("\t").append("\"file_name\" :\"").append(file_name).append("\",")
        sb.append("\n")
            .append("\t").append("\"mimetype\" :\"").append(mimetype).append("\",")
        sb.append("\n")
            .append("\t").append("\"type\" :\"").append(type).append("\",")
            .append("\n")
            .append("\t").append("\"size\" :\"").append(size).append("\"")
        sb.append("\n}")
        return sb.toString()
    }
}
