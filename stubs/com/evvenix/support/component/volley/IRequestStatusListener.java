// Replacement for the maker's DAO listener: a DAO reports each request's start, result or error by its request code.
package com.evvenix.support.component.volley;

import com.evvenix.bean.BaseBean;

public interface IRequestStatusListener {

    void onStart(int requestCode);

    void onSuccess(int requestCode, BaseBean bean);

    void onError(VolleyError error, int requestCode);
}
