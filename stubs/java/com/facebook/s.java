// Stand-in for the Facebook SDK's HttpMethod (shipped as s).
package com.facebook;

public enum s {
    GET,
    DELETE
}
