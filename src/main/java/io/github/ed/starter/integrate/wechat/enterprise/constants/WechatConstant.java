package io.github.ed.starter.integrate.wechat.enterprise.constants;

/**
 * 企业微信相关常量
 */
public interface WechatConstant {
    /**
     * 最大部门id
     */
    Long MAX_DEPT_ID = 4294967295L;

    /**
     * 根部门ID
     */
    Long ROOT_DEPT_ID = 1L;

    /**
     * 相应结果的错误码
     */
    String ERRORCODE = "errcode";

    /**
     * 相应结果的错误信息
     */
    String ERRORMSG = "errmsg";
    /**
     * id
     */
    String ID = "id";

}
