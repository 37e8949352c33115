package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 位置消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LocationReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * 地理位置纬度
     */
    @JsonProperty("Location_X")
    private Double locationX;

    /**
     * 地理位置经度
     */
    @JsonProperty("Location_Y")
    private Double locationY;

    /**
     * 地图缩放大小
     */
    @JsonProperty("Scale")
    private Integer scale;

    /**
     * 地理位置信息
     */
    @JsonProperty("Label")
    private String label;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
