package mireto.mireto.entity;

/**
 * 限时考试报名结果
 */
public class BaoMingEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
