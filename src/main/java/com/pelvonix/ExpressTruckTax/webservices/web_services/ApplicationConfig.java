package com.pelvonix.ExpressTruckTax.webservices.web_services;

/**
 * The HTTP method names that requests are signed with.
 */
public class ApplicationConfig {
    public static final String POST_METHOD = "POST";
    public static final String GET_METHOD = "GET";
}
