/*
 * Turns a list of MingwenDataBean entries into a fastjson string of the form
 * {"data":{"jsondata":[{"weizhi":…,"mingwenid":…}],"mingwen_name":…}}, keeping the list order. It
 * logs the result before returning it.
 */
package com.evvenix.wzry.ui.tool;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvenix.wzry.bean.MingwenDataBean;

import java.util.List;

public class JsonTool {

    /**
     * 铭文列表转json字符串
     */
    public String StrToJson(List<MingwenDataBean> calculationList, String mingwensName) {

        JSONArray jsonarr = new JSONArray();

        for (int i = 0; i < calculationList.size(); i++) {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("weizhi", calculationList.get(i).getWeizhi());
            // Each entry's getBean() must be non-null, because its id is read directly.
            jsonobj.put("mingwenid", calculationList.get(i).getBean().getId());
            jsonarr.add(jsonobj);
        }

        JSONObject dataObj = new JSONObject();
        dataObj.put("jsondata", jsonarr);
        dataObj.put("mingwen_name", mingwensName);

        JSONObject rootObj = new JSONObject();
        rootObj.put("data", dataObj);
        String str = rootObj.toJSONString();
        Log.i("wtu_123", str);

        return str;
    }


}
