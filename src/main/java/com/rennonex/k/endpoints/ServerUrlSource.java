/*
 * Supplies one server address as a string through getUrl.
 */
package com.rennonex.k.endpoints;

public interface ServerUrlSource {

    String getUrl();

}
