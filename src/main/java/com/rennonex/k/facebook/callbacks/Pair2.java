package com.rennonex.k.facebook.callbacks;

/**
 * Immutable pair of strings. Both values are fixed at construction and may be null.
 */
public class Pair2{

    private String first;
    
    private String second;
    
    public Pair2(String first, String second){
        
        this.first = first;
        this.second = second;
    }
    
    public String getSecond(){
        
        return second;
    }
    
    public String getFirst(){
        
        return first;
    }
}
