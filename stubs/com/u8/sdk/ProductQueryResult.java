/*
 * Stand-in for one product of the U8 platform's product query (stubs/). The platform raises the
 * query by itself, so only the platform (or a test playing it) makes these.
 */
package com.u8.sdk;

public class ProductQueryResult {

    private final String productID;
    private final String productName;
    private final String price;
    private final String currency;

    public ProductQueryResult(String productID, String productName, String price, String currency) {
        this.productID = productID;
        this.productName = productName;
        this.price = price;
        this.currency = currency;
    }

    public String getProductID() { return productID; }

    public String getProductName() { return productName; }

    public String getPrice() { return price; }

    public String getCurrency() { return currency; }
}
