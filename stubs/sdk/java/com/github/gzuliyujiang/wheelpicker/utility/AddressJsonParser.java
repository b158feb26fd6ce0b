// Stand-in for AndroidPicker (JitPack only, not on Maven Central): parses address JSON: [{code, name, city:[{code, name, area:[{code, name}]}]}].
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.dialog.DialogLog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser implements AddressParser {

    /**
     * Text that is not such an array gives an empty list.
     */
    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(text);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                List<CityEntity> cities = new ArrayList<>();
                JSONArray cityArray = province.optJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    List<CountyEntity> counties = new ArrayList<>();
                    JSONArray areaArray = city.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        // Only the name key is read here, while AndroidPicker's parser also keeps
                        // each level's code in its entity and lets a builder rename the JSON keys
                        // this stub reads as fixed.
                        counties.add(new CountyEntity(areaArray.getJSONObject(k).getString("name")));
                    }
                    cities.add(new CityEntity(city.getString("name"), counties));
                }
                provinces.add(new ProvinceEntity(province.getString("name"), cities));
            }
        } catch (JSONException e) {
            DialogLog.print("Address JSON unreadable: " + e);
            provinces.clear();
        }
        return provinces;
    }
}
