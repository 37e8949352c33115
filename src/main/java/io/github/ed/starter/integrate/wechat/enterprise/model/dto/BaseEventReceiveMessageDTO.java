/*
 * Models an event callback pushed to the application: on top of the fields inherited from
 * BaseReceiveMessageDTO, it maps the JSON properties Event and EventKey onto event and eventKey,
 * and subclasses such as the batch job result add fields for specific event kinds. Lombok
 * generates the accessors and toString, and equals and hashCode compare only event and eventKey,
 * not inherited fields. The nested EventType constants give the values that the event field can be
 * checked against to decide which kind of event arrived.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

/**
 * 事件 消息基类
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Slf4j
public class BaseEventReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * Each constant is the exact string carried in the Event property, so a received event can be
     * compared with these names instead of literals. LOCATION is the only upper-case value here,
     * so any match against the event field has to keep that exact case.
     */
    public interface EventType {

        /**
         * 关注
         */
        String SUBSCRIBE = "subscribe";
        /**
         * 取消关注
         */
        String UNSUBSCRIBE = "unsubscribe";
        /**
         * 进入应用事件
         */
        String ENTER_AGENT = "enter_agent";
        /**
         * 上报地理位置事件
         */
        String LOCATION = "LOCATION";
        /**
         * 异步任务完成事件
         */
        String BATCH_JOB_RESULT = "batch_job_result";
        /**
         * 手机通讯录变更事件
         */
        String CHANGE_CONTACT = "change_contact";
        /**
         * 点击菜单拉取消息事件
         */
        String CLICK = "click";
        /**
         * 点击菜单跳转链接事件
         */
        String VIEW = "view";
        /**
         * 点击菜单跳转小程序事件
         */
        String VIEW_MINIPROGRAM = "view_miniprogram";
        /**
         * 扫码推事件
         */
        String SCANCODE_PUSH = "scancode_push";
        /**
         * 扫码推事件且弹出“消息接收中”提示框的事件
         */
        String SCANCODE_WAITMSG = "scancode_waitmsg";
        /**
         * 调用系统相机发送图片的事件
         */
        String PIC_SYSPHOTO = "pic_sysphoto";
        /**
         * 弹出微信相册发图器的事件
         */
        String PIC_WEIXIN = "pic_weixin";
        /**
         * 弹出拍照或者相册发图的事件
         */
        String PIC_PHOTO_OR_ALBUM = "pic_photo_or_album";
        /**
         * 收到分享的应用事件
         */
        String SHARE_AGENT_CHANGE = "share_agent_change";
        /**
         * 收到分享的审批申请事件
         */
        String SHARE_CHAIN_CHANGE = "share_chain_change";
        /**
         * 卡片事件
         */
        String TEMPLATE_CARD_EVENT = "template_card_event";
        /**
         * 卡片右上角菜单事件
         */
        String TEMPLATE_CARD_MENU_EVENT = "template_card_menu_event";
        /**
         * 当成员对应用的使用状态变为“停用”时，企业微信后台向应用的接收事件回调地址推送该事件
         */
        String CLOSE_INACTIVE_AGENT = "close_inactive_agent";
        /**
         * 当成员对应用的使用状态由“停用”变为“启用”时，企业微信后台向应用的接收事件回调地址推送该事件
         */
        String REOPEN_INACTIVE_AGENT = "reopen_inactive_agent";
        /**
         * 用户在待办点击时发生在会话和卡片上
         */
        String TASKCARD_CLICK = "taskcard_click";
    }

    /**
     * 事件类型，subscribe成员关注成功时触发，unsubscribe成员取消关注时触发，
     */
    @JsonProperty("Event")
    private String event;
    /**
     * 事件Key值，与创建自定义菜单时指定的Key值对应；扫描二维码时，对应的事件Key值；地理位置事件时为空
     */
    @JsonProperty("EventKey")
    private String eventKey;

}
