/*
 * Single-method transformation that turns one raw input value into its converted value.
 */
package com.rennonex.mvc.model;

public interface Converter
{
    public Object convert(Object inputValue);
}
