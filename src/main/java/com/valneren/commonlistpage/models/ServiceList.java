package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * A grid of service tiles; column_size is an int and reads as zero if missing.
 */
public class ServiceList {
    @c_2("column_size")
    private int columnSize;

    @c_2("service_list")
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
