/*
 * Holds a received scan-code event: the inherited base event fields plus a nested block with the
 * scan type and scan result, each read from a capitalized JSON key.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * equals and hashCode compare only this class's own field and ignore the inherited event fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QrcodeReceiveMessageDTO extends BaseEventReceiveMessageDTO {

    // 仅通过字段上的 @JsonProperty 进行反序列化
    @Data
    public static class ScanCodeInfo {
        /**
         * The incoming keys are capitalized, so they would not match these camel-case field names
         * without the annotations.
         */
        @JsonProperty("ScanType")
        private String scanType;
        @JsonProperty("ScanResult")
        private String scanResult;
    }

    private ScanCodeInfo scanCodeInfo;

}
