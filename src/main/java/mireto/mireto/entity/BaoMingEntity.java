package mireto.mireto.entity;

/**
 * 限时考试报名结果
 */
public class BaoMingEntity extends BaseEntity {
}
