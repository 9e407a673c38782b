/*
 * Maps a paper's sell-type code to the Chinese label shown in the UI.
 */
package mireto.mireto.test.utlis;

/**
 * 考试工具
 */
public class TestUtlis {
    /**
     * 试卷销售类型的显示名称，未知类型返回空串
     */
    public static String sellTypeName(String sellType) {
        // Comparing with the constant first keeps a null sellType from throwing, so null and every
        // unlisted code fall through to the empty string.
        if ("passThrough".equals(sellType)) {
            return "闯关";
        } else if ("examPackage".equals(sellType)) {
            return "试题套餐";
        } else if ("practiceQuestion".equals(sellType)) {
            return "练习题";
        } else if ("examPaper".equals(sellType)) {
            return "模拟考试";
        } else if ("examTimed".equals(sellType)) {
            return "限时考试";
        }
        return "";
    }
}
