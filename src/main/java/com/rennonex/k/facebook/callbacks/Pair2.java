package com.rennonex.k.facebook.callbacks;

/**
 * Immutable pair of strings (a product's title and price) with the price's currency code. All
 * values are fixed at construction and may be null.
 */
public class Pair2{

    private String first;
    
    private String second;
    
    private String currencyCode;
    
    public Pair2(String first, String second, String currencyCode){
        
        this.first = first;
        this.second = second;
        this.currencyCode = currencyCode;
    }
    
    public String getCurrencyCode(){
        
        return currencyCode;
    }
    
    public String getPrice(){
        
        return second;
    }
    
    public String getFirst(){
        
        return first;
    }
}
