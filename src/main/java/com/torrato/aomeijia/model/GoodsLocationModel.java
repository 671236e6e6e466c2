/*
 * Holds a goods location from the server: province, city, district and address names, plus
 * longitude and latitude as decimals.
 */
package com.torrato.aomeijia.model;

public class GoodsLocationModel extends BaseModel {
    
    /**
     * province_name : 北京市
     * city_name :
     * district_name :
     * address_name :
     * Longitude ：116.464073
     * Latitude : 39.877156
     */
    
    public String province_name;
    public String city_name;
    public String district_name;
    public String address_name;
    public double Longitude;
    public double Latitude;
}
