/*
 * Source of the Storage through which a model persists its values.
 */
package com.rennonex.mvc.model;

public interface StorageProvider
{
    public Storage getStorage();
}
