package com.privator.shoppingguide.network;

/**
 * The app's API. Every call goes to "api" under its base URL, the route in the parameter r.
 */
public interface ApiService {
}
