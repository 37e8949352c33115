/*
 * Turns a generically parsed message into the DTO class its type calls for. It writes the message
 * back to XML with XML_MAPPER and reads that XML again as the chosen class. Plain messages are
 * chosen by MsgType. Events are chosen by their Event element, with one Event plus ChangeType case
 * checked first. Anything unlisted falls back to the base or base-event class. XML_MAPPER is also
 * the mapper the receive service uses for callback XML; because unknown-property failures are off,
 * elements a DTO does not declare are skipped rather than rejected.
 */
package io.github.ed.starter.integrate.wechat.enterprise.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import io.github.ed.starter.integrate.wechat.enterprise.constants.WechatEnterpriseMessageType;
import io.github.ed.starter.integrate.wechat.enterprise.exception.WechatMessageReceiveException;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.ApproveStatusReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO.EventType;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BatchJobReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.ImageReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.LinkReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.LocationReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.QrcodeReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TagMemberReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TaskCardClickReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TemplateCardReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TextReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.VideoReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.VoiceReceiveMessageDTO;

import java.util.Map;

/**
 * 消息DTO转换工具
 * <p>
 * 按消息类型和事件类型，把接收到的基础消息转换为对应处理器所需的DTO
 */
public final class DtoConversionUtil {

    /**
     * 企业微信XML消息的读写器，属性名为大驼峰
     */
    public static final XmlMapper XML_MAPPER = XmlMapper.builder()
            .propertyNamingStrategy(PropertyNamingStrategies.UPPER_CAMEL_CASE)
            .serializationInclusion(JsonInclude.Include.NON_NULL)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    /**
     * 审批状态变更事件
     */
    private static final String OPEN_APPROVAL_CHANGE = "open_approval_change";

    /**
     * Map.of rejects duplicate keys when the class loads, so each message type may appear only
     * once. The "event" type is absent here on purpose, since getDtoType routes it before this
     * lookup.
     */
    private static final Map<String, Class<? extends BaseReceiveMessageDTO>> MESSAGE_DTO_TYPES = Map.of(
            WechatEnterpriseMessageType.MESSAGE_TYPE_TEXT, TextReceiveMessageDTO.class,
            WechatEnterpriseMessageType.MESSAGE_TYPE_IMAGE, ImageReceiveMessageDTO.class,
            WechatEnterpriseMessageType.MESSAGE_TYPE_VOICE, VoiceReceiveMessageDTO.class,
            WechatEnterpriseMessageType.MESSAGE_TYPE_VIDEO, VideoReceiveMessageDTO.class,
            WechatEnterpriseMessageType.MESSAGE_TYPE_LOCATION, LocationReceiveMessageDTO.class,
            WechatEnterpriseMessageType.MESSAGE_TYPE_LINK, LinkReceiveMessageDTO.class);

    /**
     * Several events may share one DTO class, as the template-card and scan-code pairs do. The
     * keys must still be distinct.
     */
    private static final Map<String, Class<? extends BaseEventReceiveMessageDTO>> EVENT_DTO_TYPES = Map.of(
            EventType.BATCH_JOB_RESULT, BatchJobReceiveMessageDTO.class,
            EventType.TASKCARD_CLICK, TaskCardClickReceiveMessageDTO.class,
            EventType.TEMPLATE_CARD_EVENT, TemplateCardReceiveMessageDTO.class,
            EventType.TEMPLATE_CARD_MENU_EVENT, TemplateCardReceiveMessageDTO.class,
            EventType.SCANCODE_PUSH, QrcodeReceiveMessageDTO.class,
            EventType.SCANCODE_WAITMSG, QrcodeReceiveMessageDTO.class,
            OPEN_APPROVAL_CHANGE, ApproveStatusReceiveMessageDTO.class);

    private DtoConversionUtil() {
    }

    /**
     * 转换为消息对应的DTO
     *
     * @param message 接收到的基础消息
     * @return 消息类型（事件消息按事件类型）对应的DTO
     */
    public static BaseReceiveMessageDTO convertToDto(BaseReceiveMessageDTO message) {
        try {
            // The XML round trip lets the subtype's annotations bind elements the base parse had
            // only in _properties, because the any-getter writes them out again as ordinary
            // elements.
            return XML_MAPPER.readValue(XML_MAPPER.writeValueAsString(message), getDtoType(message));
        } catch (JsonProcessingException e) {
            // Jackson's checked failure is wrapped in the unchecked receive exception, with the
            // message type added for context.
            throw new WechatMessageReceiveException("消息转换失败 - 消息类型: " + message.getMsgType(), e);
        }
    }

    private static Class<? extends BaseReceiveMessageDTO> getDtoType(BaseReceiveMessageDTO message) {
        if (!"event".equals(message.getMsgType())) {
            // String.valueOf keeps null out of the lookup, since Map.of maps can throw on a null
            // key. A null type becomes "null", matches no entry, and yields the base class.
            return MESSAGE_DTO_TYPES.getOrDefault(String.valueOf(message.getMsgType()), BaseReceiveMessageDTO.class);
        }
        // The base class declares no Event or ChangeType fields, so for events these values are
        // read from the collected extra elements.
        Map<String, Object> properties = message.get_properties();
        // This is checked before the table because a contact change maps to the tag DTO only when
        // ChangeType is the tag-update value. Any other contact change falls through to the table
        // lookup.
        if (EventType.CHANGE_CONTACT.equals(properties.get("Event"))
                && TagMemberReceiveMessageDTO.CHANGE_TYPE_UPDATE_TAG.equals(properties.get("ChangeType"))) {
            return TagMemberReceiveMessageDTO.class;
        }
        // An unlisted event, or a missing Event element (looked up as "null"), yields
        // BaseEventReceiveMessageDTO.
        return EVENT_DTO_TYPES.getOrDefault(String.valueOf(properties.get("Event")), BaseEventReceiveMessageDTO.class);
    }
}
