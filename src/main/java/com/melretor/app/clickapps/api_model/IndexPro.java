package com.melretor.app.clickapps.api_model;

/**
 * An element of IndexRespone's "data" list. No code reads its values, so it maps no keys.
 */
public class IndexPro {
}
