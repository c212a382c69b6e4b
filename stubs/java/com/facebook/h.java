// Stand-in for the Facebook SDK's FacebookCallback (shipped as h): success, error, cancel.
package com.facebook;

public interface h<T> {
    void a(T result);

    void a(j error);

    void a();
}
