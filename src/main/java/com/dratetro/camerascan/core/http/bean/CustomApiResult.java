package com.dratetro.camerascan.core.http.bean;

import com.xuexiang.xhttp2.model.ApiResult;

/**
 * 后台接口的响应包装，JSON 形如
 * {"code":0,"msg":"成功","data":...}
 * code 为 0 表示成功，data 为具体数据（对象、列表、字符串或数字）；
 * 否则 msg 为错误信息，回调到 onError。
 */
public class CustomApiResult<T> extends ApiResult<T> {

}
