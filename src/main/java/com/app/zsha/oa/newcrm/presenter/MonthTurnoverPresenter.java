/*
 * Overriding path is enough, because YearTurnoverPresenter's load asks path() for the endpoint on
 * every call. Key, company id, year and parsing stay shared.
 */
package com.app.zsha.oa.newcrm.presenter;

/**
 * The company's CRM turnover of each month of a year (Api/Customer/getMonthTurnover).
 */
public class MonthTurnoverPresenter extends YearTurnoverPresenter {

    public MonthTurnoverPresenter(Callback listener) {
        super(listener);
    }

    @Override
    protected String path() {
        return "Api/Customer/getMonthTurnover";
    }
}
