/*
 * Implemented by AnswerActivity and PractiseActivity, which locate the target question only by
 * current page and childPosition.
 */
package mireto.mireto.test.Interface;

/**
 * 做题页宿主（Activity）接收每道题的作答；sort为题目序号，childPosition为其在本页列表中的位置
 */
public interface AnswerInterface {
    void setUserAnswer(int parentIndex, int sort, int childPosition, String answer);

    void setUserFillList(int parentIndex, int sort, int childPosition, int blankIndex, String text);
}
