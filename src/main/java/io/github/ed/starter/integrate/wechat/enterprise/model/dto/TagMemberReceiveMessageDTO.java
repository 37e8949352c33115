/*
 * Carries a tag-membership change event on top of the shared event fields, mapping capitalized
 * payload keys to fields through Jackson names. Member and department lists stay raw
 * comma-separated strings for callers to split.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * With callSuper false, equals and hashCode compare only this class's fields, so two events
 * differing only in inherited fields count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TagMemberReceiveMessageDTO extends BaseEventReceiveMessageDTO {

    /**
     * update_tag
     */
    public static final String CHANGE_TYPE_UPDATE_TAG = "update_tag";

    /**
     * 事件类型，update_tag
     */
    @JsonProperty("ChangeType")
    private String changeType;

    /**
     * 企业标签ID，指定的标签ID
     */
    @JsonProperty("TagId")
    private Integer tagId;

    /**
     * 标签中新增的成员userid列表，用逗号分隔
     */
    @JsonProperty("AddUserItems")
    private String addUserItems;

    /**
     * 标签中删除的成员userid列表，用逗号分隔
     */
    @JsonProperty("DelUserItems")
    private String delUserItems;

    /**
     * 标签中新增的部门id列表，用逗号分隔
     */
    @JsonProperty("AddPartyItems")
    private String addPartyItems;

    /**
     * 标签中删除的部门id列表，用逗号分隔
     */
    @JsonProperty("DelPartyItems")
    private String delPartyItems;
}
