/*
 * Shows a full-width bottom dialog with three linked wheels for picking a province, a city and an
 * area from a nested list. setWheelLocationData fills the province wheel. setListCity and
 * setListArea then cascade down, each rebuilding the lower wheels from the item currently selected
 * above. The scroll listeners repeat that cascade whenever the user moves a wheel. The stored
 * province list is shared by the listeners, the cascade and the confirm handler, which reads all
 * three current positions and reports names and ids through OnDialogWheelLocationListener.
 */
package mireto.mireto.activity.address.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.address.entity.WheelLocationEntity;

public class MyWheelLocationDialog implements View.OnClickListener {
    private static final String TAG = "MyWheelDialog";
    private View mRootView;
    private Context mContext;
    private Dialog dialog;
    private TextView wheelBackTv;
    private TextView wheelSureTv;
    private WheelView wheelLocationProvince;
    private WheelView wheelLocationCity;
    private WheelView wheelLocationArea;
    /**
     * Province tree behind every wheel; each wheel's current item is used as an index into it or
     * into its nested lists, so it has to match what the adapters show.
     */
    private List<WheelLocationEntity.EntityBean> list;
    private List<String> listProvince;
    private List<String> listCity;
    private List<String> listArea;
    public MyWheelLocationDialog(Context context) {
        this.mContext=context;
        initView();
    }

    private void initView() {
        // Layout and click listeners are set up once here. Data arrives later through
        // setWheelLocationData.
        dialog = new Dialog(mContext, R.style.LocatonDialogStyle);
        // Inflated with a null parent because the view is attached later through setContentView in
        // setLayoutParams.
        mRootView = dialog.getLayoutInflater().inflate(R.layout.dialog_location_wheel, null);
        wheelBackTv = mRootView.findViewById(R.id.wheel_back_tv);
        wheelSureTv = mRootView.findViewById(R.id.wheel_sure_tv);
        wheelLocationProvince = mRootView.findViewById(R.id.wheel_location_province);
        wheelLocationCity = mRootView.findViewById(R.id.wheel_location_city);
        wheelLocationArea = mRootView.findViewById(R.id.wheel_location_Area);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        wheelLocationProvince.setCyclic(false);
        wheelLocationCity.setCyclic(false);
        wheelLocationArea.setCyclic(false);
        wheelLocationProvince.setDividerType(WheelView.DividerType.WRAP);
        wheelLocationCity.setDividerType(WheelView.DividerType.WRAP);
        wheelLocationArea.setDividerType(WheelView.DividerType.WRAP);

        wheelBackTv.setOnClickListener(this);
        wheelSureTv.setOnClickListener(this);

        // setLayoutParams has to run after inflation, since it installs mRootView as the dialog
        // content.
        setListener();
        setLayoutParams();
    }
    //滚轮选中联动监听
    private void setListener() {
        // Reads getCurrentItem rather than index; the chosen province's cities replace the city
        // wheel, and through setListCity the area wheel as well.
        wheelLocationProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setListCity(list.get(wheelLocationProvince.getCurrentItem()));
            }
        });

        // Passes the current province's whole city list; setListArea then picks the city by the
        // city wheel's current item.
        wheelLocationCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setListArea(list.get(wheelLocationProvince.getCurrentItem()).getCity());
            }
        });
    }

    public void setWheelLocationData(List<WheelLocationEntity.EntityBean> list) {
        // Null or empty input clears all three wheels and returns before storing the list or
        // calling show, so the dialog is not opened.
        if (list == null || list.size() == 0){
            //当传入的list为null或者为空list时，都置为空的
            wheelLocationProvince.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            wheelLocationCity.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            return;
        }
        this.list=list;
        listProvince = new ArrayList<>();
        for (WheelLocationEntity.EntityBean entityBean:list) {
            listProvince.add(entityBean.getName());
        }
        wheelLocationProvince.setAdapter(new ArrayWheelAdapter(listProvince));
        // Starts the cascade from whichever province the wheel currently points at; show then
        // opens the dialog unless it is already visible.
        setListCity(list.get(wheelLocationProvince.getCurrentItem()));
        show();
    }

    /**
     * 设置第二级列表
     * @param cityBeans
     */
    private void setListCity(WheelLocationEntity.EntityBean cityBeans) {
        List<WheelLocationEntity.EntityBean.CityBean> city = cityBeans.getCity();
        if (city == null || city.size() == 0) {
            //当市级列表为空时，清空市级及区级列表
            wheelLocationCity.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            return;
        }
        //重新加载城市时，重置城市列表的选中位置
        if (wheelLocationCity.getCurrentItem() != 0){
            // The reset has to happen before setListArea, which reads the city wheel's current
            // item; a position left from a longer city list could otherwise index past the end of
            // this one.
            wheelLocationCity.setCurrentItem(0);
        }
        listCity = new ArrayList<>();
        for (WheelLocationEntity.EntityBean.CityBean cityBean:city) {
            listCity.add(cityBean.getName());
         }
        //加载城市列表
        wheelLocationCity.setAdapter(new ArrayWheelAdapter(listCity));

        setListArea(city);
    }
    /**
     * 设置第三级列表
     * @param areaBeans
     */
    private void setListArea(List<WheelLocationEntity.EntityBean.CityBean> areaBeans) {
        // An empty city list leaves the area wheel as it is; setListCity clears both lower wheels
        // itself in that case.
        if (areaBeans.size() == 0){
            return;
        }
        List<WheelLocationEntity.EntityBean.CityBean.AreaBean> area = areaBeans.get(wheelLocationCity.getCurrentItem()).getArea();
        if (area == null || area.size() == 0) {
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList()));
            return;
        }
        //重新加载区域时，重置区域列表的选中位置
        if (wheelLocationArea.getCurrentItem() != 0){
            // Same ordering reason as for cities: the confirm handler uses this wheel's current
            // item as an index into the area list.
            wheelLocationArea.setCurrentItem(0);
        }
        listArea = new ArrayList<>();
        for (WheelLocationEntity.EntityBean.CityBean.AreaBean areaBean:area) {
            listArea.add(areaBean.getName());
        }
      //加载区域列表
        wheelLocationArea.setAdapter(new ArrayWheelAdapter(listArea));
    }

    private void setLayoutParams() {
        dialog.setContentView(mRootView);
        // Tapping outside does not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Full-width sheet sized to its content and pinned to the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Back only dismisses, with no callback. Sure reports the selection if a listener is set,
        // then dismisses. Any other id returns without dismissing.
        switch (v.getId()) {
            case R.id.wheel_back_tv:
                break;
            case R.id.wheel_sure_tv:
                // Example: province "A" with no cities gives ("A  ", pId, 0, 0); city "B" with no
                // areas gives ("A B ", pId, cId, 0); area "C" gives ("A B C", pId, cId, aId). A
                // missing level is always reported as id 0.
                if (dialogWheelLocationListener != null) {
                    //获取省级信息
                    WheelLocationEntity.EntityBean provinceBean = list.get(wheelLocationProvince.getCurrentItem());
                    if (provinceBean == null){
                        //当provinceBean 为 空 时 ,表示 数据上来为空
                        dialogWheelLocationListener.onDialogWheelLocation(""+" "+""+" "+"",0,0,0);
                        break;
                    }
                    int provinceId = provinceBean.getId();
                    String provinceName = provinceBean.getName();
                    //获取市级
                    List<WheelLocationEntity.EntityBean.CityBean> city = list.get(wheelLocationProvince.getCurrentItem()).getCity();
                    if (city == null || city.size() == 0){
                        //当city为null或为空时，表示没有市和区两级数据
                        dialogWheelLocationListener.onDialogWheelLocation(provinceName+"  ",provinceId,0,0);
                        break;
                    }
                    WheelLocationEntity.EntityBean.CityBean cityBean = city.get(wheelLocationCity.getCurrentItem());
                   int cityId = cityBean.getId();
                    String cityName = cityBean.getName();
                    //获取区级
                    List<WheelLocationEntity.EntityBean.CityBean.AreaBean> area = cityBean.getArea();
                    if (area == null || area.size() == 0){
                        //当area为null或为空时，表示没有区的数据
                        dialogWheelLocationListener.onDialogWheelLocation(provinceName+" "+cityName+" ",provinceId,cityId,0);
                        break;
                    }
                    WheelLocationEntity.EntityBean.CityBean.AreaBean areaBean = area.get(wheelLocationArea.getCurrentItem());
                    int areaId = areaBean.getId();
                    String areaName = areaBean.getName();
                    dialogWheelLocationListener.onDialogWheelLocation(provinceName+" "+cityName+" "+areaName,provinceId,cityId,areaId);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    public void show() {
            //当list不为null 并且集合长度不为 0 并且 当前弹框未显示的情况下 弹出弹框
            if (list != null && list.size() != 0 && !dialog.isShowing()) {
                dialog.show();
            }
    }
    public void dismiss() {
        // Guarded so that calling dismiss on a hidden dialog does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //设置回调信息
    private OnDialogWheelLocationListener dialogWheelLocationListener;

    public void setDialogWheelLocationListener(OnDialogWheelLocationListener listener) {
        this.dialogWheelLocationListener = listener;
    }

    /**
     * Receives the selected names joined by spaces, plus ids that are 0 for any level the data
     * lacks.
     */
    public interface OnDialogWheelLocationListener {
        void onDialogWheelLocation(String locationName, int ... locationIds); //locationIds 依次为省、市、区的ID
    }
}
