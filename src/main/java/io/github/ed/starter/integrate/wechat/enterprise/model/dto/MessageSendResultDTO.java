/*
 * Holds the result of a message send call, adding the rejected recipients and the message
 * identifiers to the inherited result fields.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class MessageSendResultDTO extends DefaultResultDTO {
    /**
     * Each invalid list is held as one string, not as a parsed list.
     */
    private String invaliduser;
    private String invalidparty;
    private String invalidtag;
    private String unlicenseduser;
    private String msgid;
    /**
     * Maps the JSON key response_code, which is the code that a later card update needs.
     */
    @JsonProperty("response_code")
    private String responseCode;
}
