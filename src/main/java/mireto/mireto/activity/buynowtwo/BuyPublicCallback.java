/*
 * Lets a payment fragment close its host through finishActivity, and pass on a balance string
 * through the nested CourseBuy callback.
 */
package mireto.mireto.activity.buynowtwo;

/**
 * Callbacks from the payment fragment to the activity hosting it.
 */
public interface BuyPublicCallback {

    void  finishActivity();

    interface CourseBuy
    {
        void balance(String bala);
    }
}
