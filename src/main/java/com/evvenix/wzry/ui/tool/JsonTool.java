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
            jsonobj.put("mingwenid", calculationList.get(i).getBean().getId());
            jsonarr.add(jsonobj);
        }

        JSONObject obj3 = new JSONObject();
        obj3.put("jsondata", jsonarr);
        obj3.put("mingwen_name", mingwensName);

        JSONObject obj4 = new JSONObject();
        obj4.put("data", obj3);
        String str = obj4.toJSONString();
        Log.i("wtu_123", str);

        return (obj4.toJSONString());
    }


}
