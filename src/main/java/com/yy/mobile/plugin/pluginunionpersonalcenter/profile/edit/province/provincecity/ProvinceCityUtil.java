/*
 * Loads province and city names once from a raw resource and serves them by index. instance builds
 * the single copy under the class lock on its first call. The constructor parses each line into a
 * province name and its list of cities.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity;

import android.content.Context;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省份、城市名称：从 res/raw/province_city.txt 读取，每行 "省名:城市1,城市2,..."，下标从0开始。
 */
public class ProvinceCityUtil {
    private static final String TAG = "ProvinceCityUtil";
    private static ProvinceCityUtil sInstance;

    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();

    public static synchronized ProvinceCityUtil instance(Context context) {
        if (sInstance == null) {
            sInstance = new ProvinceCityUtil(context);
        }
        return sInstance;
    }

    /**
     * The context is used only while building and is not kept, so the first caller's context
     * decides the resources read.
     */
    private ProvinceCityUtil(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.province_city), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines with no colon, or with the colon at index 0, are skipped and take no
                // index.
                if (colon > 0) {
                    provinces.add(line.substring(0, colon).trim());
                    // Cities are split on commas without trimming each name. A line such as P: a,b
                    // gives province P with cities a and b, and P: alone gives one empty city
                    // name.
                    cities.add(Arrays.asList(line.substring(colon + 1).trim().split(",")));
                }
            }
        } catch (Exception e) {
            // A read failure is logged, and the lists keep the lines parsed before it.
            MLog.error(TAG, e);
        }
    }

    public List<String> getProvinces() {
        return provinces;
    }

    public List<String> getCities(int province) {
        // No range check here: an index outside the provinces throws, unlike getProvince and
        // getCity.
        return cities.get(province);
    }

    /**
     * The province name at that index, or "" when there is none.
     */
    public String getProvince(int province) {
        return province >= 0 && province < provinces.size() ? provinces.get(province) : "";
    }

    /**
     * The name of the city at index city of that province, or "" when there is none.
     */
    public String getCity(int province, int city) {
        if (province < 0 || province >= cities.size() || city < 0 || city >= cities.get(province).size()) {
            return "";
        }
        return cities.get(province).get(city);
    }
}
