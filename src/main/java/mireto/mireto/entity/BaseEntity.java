/*
 * Smallest reply type, holding only a success flag and a message; subclasses can add fields.
 */
package mireto.mireto.entity;

/**
 * 只有结果和提示的返回
 */
public class BaseEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
