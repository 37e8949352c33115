package io.github.ed.starter.integrate.wechat.enterprise.constants;

/**
 * 企业用微信消息类型配置
 */
public interface WechatEnterpriseMessageType {

    /**
     * 文本消息
     */
    String MESSAGE_TYPE_TEXT = "text";

    /**
     * 图片消息
     */
    String MESSAGE_TYPE_IMAGE = "image";

    /**
     * 语音消息
     */
    String MESSAGE_TYPE_VOICE = "voice";

    /**
     * 视频消息
     */
    String MESSAGE_TYPE_VIDEO = "video";

    /**
     * 地理位置消息
     */
    String MESSAGE_TYPE_LOCATION = "location";

    /**
     * 链接消息
     */
    String MESSAGE_TYPE_LINK = "link";

    /**
     * 消息类型：文本卡片
     */
    String MESSAGE_TYPE_TEXT_CARD = "textcard";

    /**
     * 任务卡片
     */
    String MESSAGE_TYPE_TASK_CARD = "taskcard";
}
