/*
 * Carries the outcome of a favourite or praise request: the success flag, the server message and
 * the again flag.
 */
package mireto.mireto.entity;

/**
 * 收藏、点赞等的返回；again为true时作为“再做一次”的事件发出
 */
public class LikeEntity {
    private boolean success;
    private String message;
    private boolean again;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAgain() {
        return again;
    }
}
