/*
 * Wraps the account response: success, message and an EntityBean holding the balance, the user's
 * profile and the member level. MeFragment reads it in hideResponse to show the display name,
 * level and avatar. It also passes the UserBean to the profile screen as an Intent extra, which is
 * why only UserBean implements Serializable. message has no getter, so only isSuccess() and
 * getEntity() are read.
 */
package mireto.mireto.entity;

import java.io.Serializable;

/**
 * 我的账户：余额（userAccount）、用户资料（user）与会员等级（vipLevel）
 */
public class UserAcountEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private UserAccountBean userAccount;
        private UserBean user;
        private String vipLevel;//会员等级（已开通的会员名称）

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public UserBean getUser() {
            return user;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public static class UserAccountBean {
            /**
             * Kept as a string as received; parse it before any arithmetic.
             */
            private String balance;//余额

            public String getBalance() {
                return balance;
            }
        }

        public static class UserBean implements Serializable {
            private String picImg;
            private String displayName;
            private String userName;
            private String email;
            private String mobile;

            public String getPicImg() {
                return picImg;
            }

            public String getDisplayName() {
                return displayName;
            }

            /**
             * MeFragment replaces its user with a fresh bean on each successful hideResponse.
             * Changes made through these setters on that copy do not survive the next refresh.
             */
            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
