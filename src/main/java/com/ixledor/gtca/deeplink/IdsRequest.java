/*
 * Pairs a callback name with the recipient ids of one request.
 */
package com.ixledor.gtca.deeplink;

public class IdsRequest {

    public String name;
    public String[] ids;
    
    public IdsRequest(String name, String[] ids) {
        this.name = name;
        this.ids = ids;
    }
}
