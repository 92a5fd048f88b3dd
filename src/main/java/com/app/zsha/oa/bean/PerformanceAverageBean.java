/*
 * Carries year, mouth and average as strings; the average is not parsed here.
 */
package com.app.zsha.oa.bean;

/**
 * The company's average score of one past month.
 */
public class PerformanceAverageBean {
    public String year;
    public String mouth;
    public String average;
}
