package com.raldenia.doctor.api;

/**
 * Fetches one customer of the address book, with its wishes and reports, by id.
 */
public class PhoneDetailApi extends DoctorApi {
    /**
     * The customer's address-book id; the name and mobile go along with it.
     */
    private int id;
    private String customerName;
    private String customerMobile;

    @Override
    protected String getPath() {
        return "/fdr/customer/detail";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
}
