package mireto.mireto.activity.extract;

import mireto.mireto.entity.BargainingEntity;

/**
 * 砍价页面（课程详情、试卷详情）接收砍价结果
 */
public interface BargainInterface {
    /** 砍价已发起（或要邀请好友）：刷新页面并分享砍价 */
    void successBargaining(BargainingEntity.EntityBean entity);

    /** 关掉页面的加载框 */
    void cancelDialog();

    /** 按砍后的价格购买：bargain为发起的砍价ID，bargainSumMoney为已砍金额 */
    void buyFunction(int bargain, double bargainSumMoney);
}
