/*
 * Shows the provinces from ProvinceCityUtil in one list. Tapping a province fills a second list
 * with its cities and swaps which list is visible. Tapping a city returns the pair.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.ProvinceCityUtil;

/**
 * 选择家乡：先选省份，再选城市；返回结果码7及所选省份、城市的下标和名称。
 */
public class SelectProvinceCityActivity extends Activity {
    /**
     * The province index from the first tap, kept for the city tap; city positions have meaning
     * only within that province.
     */
    private int selectedProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_select_province_city);
        final ProvinceCityUtil util = ProvinceCityUtil.instance(this);
        final ListView provinceList = findViewById(R.id.province_list);
        final ListView cityList = findViewById(R.id.city_list);
        provinceList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, util.getProvinces()));
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedProvince = position;
                // Cities come from getCities(position), so city position 0 after tapping province
                // 2 names util.getCity(2, 0).
                cityList.setAdapter(new ArrayAdapter<String>(SelectProvinceCityActivity.this,
                        android.R.layout.simple_list_item_1, util.getCities(position)));
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.VISIBLE);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("selected_province_int", selectedProvince);
                data.putExtra("selected_city_int", position);
                // Names are looked up again by index; an index out of range yields an empty
                // string.
                data.putExtra("selected_province_str", util.getProvince(selectedProvince));
                data.putExtra("selected_city_str", util.getCity(selectedProvince, position));
                setResult(7, data);
                finish();
            }
        });
    }
}
