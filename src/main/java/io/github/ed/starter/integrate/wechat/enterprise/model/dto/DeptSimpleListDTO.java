/*
 * Holds a department list result as a list of id, parent id and sort order entries.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class DeptSimpleListDTO extends DefaultResultDTO {

    /**
     * The underscore name matches the JSON key, because Jackson takes the property name
     * department_id from the generated getter.
     */
    private List<DepartmentIdBean> department_id;

    @Data
    @ToString
    public static class DepartmentIdBean {
        /**
         * id
         */
        private Long id;

        /**
         * 父部门id
         */
        private Long parentid;

        /**
         * 在父部门中的次序值。order值大的排序靠前。值范围是[0, 2^32)
         */
        private int order;
    }
}
