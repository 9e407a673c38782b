/*
 * Sends the two info-detail requests and turns their bodies into view calls. Each request map
 * carries the token, token time and Constants.ID as userId, plus the article id under a key that
 * differs per call. The map goes through setRequestData along with a body listener.
 * configurationApi is only assigned in first(), so calling either request before it dereferences
 * null.
 */
package mireto.mireto.activity.infodetail;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.InfoDetailEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDetailPresenter extends BasePresenterImpl<InfoDetailContract.View> implements InfoDetailContract.Presenter {



    private ConfigurationApi configurationApi;

    @Override
    public void first() {
        configurationApi=RetrofitManager.getInstance().create();
    }

    @Override
    public void getDetailData(String id) {
        HashMap<String ,String > map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The detail call takes the article id under "id", while addLike uses "articleId".
        map.put("id", id);
        map.put("userId", String.valueOf(Constants.ID));


        setRequestData(configurationApi.getDetailData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String value) {
                InfoDetailEntity entity = gson.fromJson(value, InfoDetailEntity.class);
                // An unsuccessful detail response is dropped without any view callback.
                if (entity.isSuccess()) {
                    mView.parseData(entity);
                }
            }
        });
    }

    @Override
    public void addLike(String id) {
        HashMap<String ,String > map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("articleId", String.valueOf(id));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.addLike(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String value) {
                try {
                    JSONObject object=new JSONObject(value);
                    // getBoolean and getString throw JSONException when the key is missing or the
                    // body is not a JSON object. That lands in the catch below, so neither the
                    // view nor a toast is reached and the like icon stays unchanged.
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if(success){
                        mView.parseLike(message);
                    }else{
                        // On failure the message is toasted here and parseLike is skipped, so the
                        // activity's isLike flag does not flip.
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public interface InfoDetailInterface{

    }
}
