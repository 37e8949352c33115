/*
 * Holds the tag id returned when a tag is created, together with the inherited result fields.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

public class CreateTagResultDTO extends DefaultResultDTO {
    private Long tagid;

    public Long getTagid() {
        return tagid;
    }

    public void setTagid(Long tagid) {
        this.tagid = tagid;
    }
}
