package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 语音消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VoiceReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * 语音媒体文件id，可以调用获取媒体文件接口拉取数据
     */
    @JsonProperty("MediaId")
    private String mediaId;

    /**
     * 语音格式，如amr，speex等
     */
    @JsonProperty("Format")
    private String format;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
