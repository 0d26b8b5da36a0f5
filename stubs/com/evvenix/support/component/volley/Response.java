// Replacement for the maker's request callbacks: onStart before a request, then onResponse or onErrorResponse.
package com.evvenix.support.component.volley;

public class Response {

    public static abstract class Listener<T> {

        public void onStart() {
        }

        public abstract void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
