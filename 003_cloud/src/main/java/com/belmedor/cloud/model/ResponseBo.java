/*
 * Builds a map-shaped response body holding a "code" entry and a "data" entry. Each factory starts
 * from the default constructor and then sets both keys, and put returns the same object so further
 * entries can be chained.
 */
package com.belmedor.cloud.model;

import java.util.HashMap;

public class ResponseBo extends HashMap<String, Object> {

    //返回结果常量
    public final static Integer SUCCESS = 0;
    public final static Integer WARN = 1;
    public final static Integer FAIL = 500;
    public final static Integer NODATA = 201;

    /**
     * A fresh instance already reads as success, code 0 with a fixed success message as data,
     * which success() returns unchanged.
     */
    public ResponseBo() {
        super.put("code", SUCCESS);
        super.put("data", "操作成功");
    }

    /**
     * 操作失败,返回一个错误信息
     */
    public  static ResponseBo error(Object data){
        ResponseBo responseBo = new ResponseBo();
        responseBo.put("code", FAIL);
        responseBo.put("data", data);
        return responseBo;
    }

    /**
     * 没有数据
     */
    public  static ResponseBo noData(Object data){
        ResponseBo responseBo = new ResponseBo();
        responseBo.put("code", NODATA);
        responseBo.put("data", data);
        return responseBo;
    }

    /**
     * 警告信息
     */
    public  static ResponseBo warn(Object data){
        ResponseBo responseBo = new ResponseBo();
        responseBo.put("code", WARN);
        responseBo.put("data", data);
        return responseBo;
    }

    /**
     * 成功信息,返回数据
     */
    public  static ResponseBo success(Object data){
        ResponseBo responseBo = new ResponseBo();
        responseBo.put("code", SUCCESS);
        responseBo.put("data", data);
        return responseBo;
    }

    /**
     * 成功信息
     */
    public  static ResponseBo success(){
        return  new ResponseBo();
    }

    /**
     * 操作失败,返回一个错误信息
     */
    public  static ResponseBo error(){
        // The no-argument error and noData variants put an empty string as data, not null.
        return  error("");
    }

    /**
     * 没有数据
     */
    public  static ResponseBo noData(){
        return noData("");
    }

    @Override
    public ResponseBo put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
