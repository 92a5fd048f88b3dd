/*
 * The base URL is read once, when the class loads, from "app.base_url" or else the default.
 * Changing the property afterwards has no effect, and the other three constants hold the same
 * string.
 */
package com.app.zsha.config;

/**
 * Where the backend is. The base URL is a setting: the system property "app.base_url" (for runs
 * and tests on this machine, the stand-in's address), else the default address.
 */
public class AppUrls {

    public static final String BASE_URL = System.getProperty("app.base_url", "https://api.example/");

    public static final String baseUrl = BASE_URL;

    public static final String PRIMARY_URL = BASE_URL;

    public static final String SECONDARY_URL = BASE_URL;
}
