/*
 * Read-only driver and vehicle details, all kept as strings, including the level and order count,
 * so nothing numeric is parsed here. It is Serializable, so an instance can travel whole in an
 * Intent or Bundle; with no setters, its fields are filled only reflectively.
 */
package com.dorravo.feiba.activity.model.bean;

import java.io.Serializable;

public class CarDriverResponse implements Serializable {
    private String driverAvatar;
    private String driverName;
    private String driverLevel;
    private String carCard;
    private String carColor;
    private String carType;
    private String driverOrderCount;
    private String driverPhone;

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public String getCarCard() {
        return carCard;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarType() {
        return carType;
    }

    public String getDriverOrderCount() {
        return driverOrderCount;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
}
