/*
 * Shows a three-level province, city and county wheel filled from an address JSON asset. It uses
 * the wheelpicker library's AssetAddressLoader and AddressJsonParser, with this fragment as the
 * AddressReceiver. The order matters: setAddressMode must set the loader, and wheelLayout must be
 * found, before loadJson runs, because onAddressReceived fills the wheel and applies default
 * names. Each scroll updates the three name fields, and confirm posts them in a MessageEvent with
 * code 3 on the default EventBus.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.DialogLog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressLoadListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider;
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityPickerBottomSheet extends BaseFullBottomSheetFragment implements AddressReceiver {
    /**
     * 地址加载接口
     */
    private AddressLoader addressLoader;
    /**
     * 地址解析接口
     */
    private AddressParser addressParser;
    /**
     * 地址加载监听
     */
    private OnAddressLoadListener onAddressLoadListener;
    /**
     * 地址选中监听
     */
    private OnAddressPickedListener onAddressPickedListener;


    /** 默认的地址级别 */
    private int addressMode;

    LinkageWheelLayout wheelLayout;
    /**
     * These defaults equal the names onAddressReceived selects, so confirming before any scroll
     * posts the names on screen.
     */
    private String province = "贵州省";
    private String city = "贵阳市";
    private String area = "观山湖区";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_city,container,false);
        // Needs an attached fragment because it reads getContext(). It replaces any loader and
        // parser set before onCreateView.
        setAddressMode(0);
        wheelLayout = view.findViewById(R.id.wheelLayout);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        if (onAddressLoadListener != null) {
            onAddressLoadListener.onAddressLoadStarted();
        }

        DialogLog.print("Address data loading");
        // The parsed provinces come back through onAddressReceived.
        addressLoader.loadJson(this, addressParser);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new MessageEvent(3,province,city,area));
            }
        });

        wheelLayout.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                // Each level is updated only when its object has the expected entity type;
                // otherwise the name chosen before is kept.
                if (first instanceof ProvinceEntity){
                    ProvinceEntity entity = (ProvinceEntity) first;
                    province = entity.getName();
                }
                if (second instanceof CityEntity){
                    CityEntity entity = (CityEntity) second;
                    city  = entity.getName();
                }
                if (third instanceof CountyEntity){
                    CountyEntity entity = (CountyEntity) third;
                    area  = entity.getName();
                }
            }
        });

        return view;
    }

    /**
     * wheelLayout is assigned in onCreateView, so calling this earlier throws
     * NullPointerException.
     */
    public void setDefaultValue(Object firstDefaultValue, Object secondDefaultValue, Object thirdDefaultValue) {
        wheelLayout.setDefaultValue(firstDefaultValue, secondDefaultValue, thirdDefaultValue);
    }

    public void setAddressMode(int mode){
        // Uses the asset file name given here with the default parser.
        setAddressMode("china_address.json", mode);
    }

    public void setAddressMode(String fileName, int mode) {
        setAddressMode(fileName, mode, new AddressJsonParser());
    }

    public void setAddressMode(String fileName, int mode, AddressJsonParser parser) {
        addressMode = mode;
        // Only stores the loader; nothing loads until loadJson runs in onCreateView.
        setAddressLoader(new AssetAddressLoader(getContext(), fileName), parser);
    }

    public void setAddressLoader(AddressLoader addressLoader, AddressParser addressParser) {
        this.addressLoader = addressLoader;
        this.addressParser = addressParser;
    }


    @Override
    public void onAddressReceived(List<ProvinceEntity> data) {
        // Hides the wheel's loading state before the data is set.
        wheelLayout.hideLoading();
        if (onAddressLoadListener != null) {
            onAddressLoadListener.onAddressLoadFinished(data);
        }
        wheelLayout.setData(new AddressProvider(data, addressMode));
        // Must come after setData, since names can only be selected once the provinces exist.
        wheelLayout.setDefaultValue("贵州省", "贵阳市", "观山湖区");
    }


}
