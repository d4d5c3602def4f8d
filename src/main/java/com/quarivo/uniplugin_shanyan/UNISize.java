/*
 * Mutable width and height pair. UNIScreenUtils fills it with either dp or pixel values, depending
 * on the call.
 */
package com.quarivo.uniplugin_shanyan;

public class UNISize {
    double width;
    double height;

    public UNISize()
    {
        width  = 0.0;
        height = 0.0;
    }

    public UNISize(double w, double h)
    {
        width  = w;
        height = h;
    }
}
