/*
 * Builds the request body that updates a template card: it names the recipients by user,
 * department and tag id lists or through atall, along with the agent id. It also carries the
 * response_code returned by the card update interface, valid for 24 hours, and an optional
 * replacement button text.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DisabledTemplateCardMessageDTO {


    /**
     * 指定接收消息的成员，成员ID列表（多个接收者用‘|’分隔，最多支持1000个）
     */
    @JsonProperty("userids")
    private List<String> userids;
    /**
     * 指定接收消息的部门，部门ID列表，多个接收者用‘|’分隔，最多支持100个
     */
    @JsonProperty("partyids")
    private List<Long> partyids;
    /**
     * 指定接收消息的标签，标签ID列表，多个接收者用‘|’分隔，最多支持100个
     */
    @JsonProperty("tagids")
    private List<Long> tagids;
    /**
     * atall 	否 	是否@所有人
     */
    @JsonProperty("atall")
    private Integer atall;
    /**
     * 	agentid 	是 	企业应用的id，整型。cardkey的企业标识和传入的agentid需匹配。
     */
    @JsonProperty("agentid")
    private Integer agentid;
    /**
     * response_code 	是 	使用任务卡片更新接口返回的response_code，用于更新卡片。有效期为24小时。
     */
    @JsonProperty("response_code")
    private String responseCode;
    /**
     * The button is serialized as a nested object whose only field, replace_name, holds the new
     * button text.
     */
    @JsonProperty("button")
    private ButtonDTO button;

    /**
     * Wraps the replacement text so that it is sent as button.replace_name.
     */
    @Data
    @ToString
    public static class ButtonDTO {

        /**
         * button内容，样式参考文本通知型模板卡片button内容。
         */
        @JsonProperty("replace_name")
        private String replaceName;
    }
}
