// Replacement for the maker's request error: why a request to the API failed.
package com.evvenix.support.component.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
