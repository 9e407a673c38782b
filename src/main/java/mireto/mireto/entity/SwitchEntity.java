/*
 * Carries the server's feature switches: success, message and an EntityBean with one string per
 * feature. Every switch is a String rather than a boolean, so callers must compare it with the
 * text the server sends. A switch that was never set reads null. Writing the comparison literal
 * first, as in "x".equals(value), makes a null switch simply not match instead of throwing.
 */
package mireto.mireto.entity;

/**
 * 功能开关
 */
public class SwitchEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /** 班级 */
        private String classGrade;
        /** 积分商城等快捷入口 */
        private String integralSwitch;
        /** 闯关 */
        private String passThrough;
        /** 直播 */
        private String lives;
        /** 考试 */
        private String exam;
        /** 优惠券 */
        private String couponOk;
        /** 单点登录 */
        private String loginLimit;
        /** 单点登录方式：oneTerminal / allTerminal */
        private String loginType;

        public String getClassGrade() {
            return classGrade;
        }

        public String getIntegralSwitch() {
            return integralSwitch;
        }

        public String getPassThrough() {
            return passThrough;
        }

        public String getLives() {
            return lives;
        }

        public String getExam() {
            return exam;
        }

        public String getCouponOk() {
            return couponOk;
        }

        public String getLoginLimit() {
            return loginLimit;
        }

        public String getLoginType() {
            return loginType;
        }
    }
}
