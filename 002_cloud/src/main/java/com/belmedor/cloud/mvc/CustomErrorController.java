/*
 * Serves the /error path as a REST endpoint that turns the error attributes Spring Boot collected
 * for a failed request into an ErrorModel body. The status is read from the response as already
 * set. Path and error text come from the attribute map. A fixed message replaces the collected one
 * for 401 and 403.
 */
package com.belmedor.cloud.mvc;

import com.belmedor.cloud.exception.model.ErrorModel;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.error.ErrorAttributes;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

@RestController
public class CustomErrorController implements ErrorController {

    /**
     * Used both as the request mapping and as the getErrorPath result, so the two stay in step.
     */
    private static final String PATH = "/error";

    // 注入ErrorAttributes实例
    @Autowired
    private ErrorAttributes errorAttributes;

    // 默认的paths路径为[/error]
    @RequestMapping(value = PATH)
    public ErrorModel error(HttpServletRequest request, HttpServletResponse response) {
        // The switch below keys on this response status, not on any status in the attribute map.
        int status = response.getStatus();
        // 调用errorAttributes中的getErrorAttributes来获取错误属性信息
        Map<String, Object> error = errorAttributes.getErrorAttributes(new ServletWebRequest(request), false);

        ErrorModel model = new ErrorModel();
        model.setStatus(status);
        model.setPath((String) error.get("path"));
        model.setError((String) error.get("error"));
        model.setTimestamp(System.currentTimeMillis());

        // 根据状态码设置提示消息
        switch (status) {
            case HttpServletResponse.SC_UNAUTHORIZED:
                model.setMessage("当前用户没有权限进行该操作，在未获取身份认证之前，请不要重复提交!");
                break;
            case HttpServletResponse.SC_FORBIDDEN:
                model.setMessage("因身份验证问题导致服务器拒绝执行该操作,在修复身份验证逻辑之前，请不要重复提交!");
                break;
            default:
                // For any other status, such as 500, the collected message is cast straight from
                // the map, so an absent key yields null.
                model.setMessage((String) error.get("message"));
        }

        return model;
    }

    @Override
    public String getErrorPath() {
        return PATH;
    }

    /**
     * The includeStackTrace argument is ignored and false is always passed, so stack traces are
     * never requested.
     */
    public Map<String, Object> getErrorAttributes(WebRequest webRequest, boolean includeStackTrace) {
        return errorAttributes.getErrorAttributes(webRequest, false);
    }
}
