/*
 * Gson model for a service grid, used by DataConfig for both all and popular services. It holds an
 * int column_size, which stays 0 when the key is missing, and the ServiceItem tiles from
 * service_list.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class ServiceList {
    @SerializedName("column_size")
    private int columnSize;

    @SerializedName("service_list")
    private ServiceItem[] serviceList;

    public int getColumnSize() {
        return columnSize;
    }

    public ServiceItem[] getServiceList() {
        return serviceList;
    }

    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public void setServiceList(ServiceItem[] serviceList) {
        this.serviceList = serviceList;
    }
}
