/*
 * Translates exceptions thrown from MVC handlers into JSON ErrorModel bodies written straight to
 * the servlet response. resolveException picks a helper by exception type in a fixed if/else
 * order. Each helper builds an ErrorModel with status, path, error, message and timestamp. The
 * status, no-cache headers and content type are then applied, and Jackson serialises the model
 * into the response writer. Credential failures get a message looked up in the MessageSource under
 * a code derived from the exception text. The returned ModelAndView is empty for most cases and
 * null for the internal-server cases.
 */
package com.belmedor.cloud.mvc.execption;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.netflix.client.ClientException;
import com.belmedor.cloud.exception.feign.FeignArgumentNotValidException;
import com.belmedor.cloud.exception.feign.FeignException;
import com.belmedor.cloud.exception.model.ArgumentError;
import com.belmedor.cloud.exception.model.ErrorModel;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.lang.Nullable;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public class CustomHandlerExceptionResolver implements HandlerExceptionResolver {

    private static final Logger log = LoggerFactory.getLogger(CustomHandlerExceptionResolver.class);

    /**
     * SPACE and JOINER are used only by getLocalizedMessage to turn each space of an exception
     * message into a dot when forming a message code.
     */
    private static final String SPACE = " ";
    private static final String JOINER = ".";

    /**
     * Serialises the chosen ErrorModel into the response writer.
     */
    private ObjectMapper jacksonObjectMapper;
    /**
     * Resolves localized text for credential failures in getLocalizedMessage.
     */
    private MessageSource messageSource;

    public CustomHandlerExceptionResolver(ObjectMapper jacksonObjectMapper, MessageSource messageSource) {
        this.jacksonObjectMapper = jacksonObjectMapper;
        this.messageSource = messageSource;
    }

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception exception) {
        // Declared outside the try so the finally block can flush and close it once it has been
        // obtained.
        PrintWriter writer = null;
        // By the HandlerExceptionResolver contract, an empty view marks the exception as resolved
        // with no view to render. The internal-server branches set it to null, which signals the
        // exception as not handled here.
        ModelAndView view = new ModelAndView();

        try {
            ErrorModel model = null;
            // Order matters: the generic RuntimeException branch must stay after every more
            // specific type above, or subclasses such as AccessDeniedException and
            // BadCredentialsException would be caught by it instead.
            if (exception instanceof FeignException) {
                model = this.handleFeignException((FeignException) exception, request, response, handler);

                // FeignArgumentNotValidException is checked inside the FeignException branch, so
                // the shared fields are filled first and the field errors are added on top.
                if (exception instanceof FeignArgumentNotValidException) {
                    model.setErrors(((FeignArgumentNotValidException) exception).getErrors());
                }

            } else if (exception instanceof MethodArgumentNotValidException) {
                model = this.handleMethodArgumentNotValidException((MethodArgumentNotValidException) exception, request, response, handler);

            } else if (exception instanceof MissingServletRequestParameterException) {
                model = this.handleMissingServletRequestParameterException((MissingServletRequestParameterException) exception, request, response, handler);

            } else if (exception instanceof HttpMessageNotReadableException) {
                model = this.handleHttpMessageNotReadable((HttpMessageNotReadableException) exception, request, response, handler);
            } else if (exception instanceof com.belmedor.cloud.exception.IllegalArgumentException) {
                model = this.handleBadRequestException(exception, request, response, handler);

            } else if (exception instanceof com.belmedor.cloud.exception.IllegalStateException) {
                model = this.handleBadRequestException(exception, request, response, handler);

            } else if (exception instanceof com.belmedor.cloud.exception.IllegalAccessException) {
                model = this.handleAccessDeniedException(exception, request, response, handler);

            } else if (exception instanceof AccessDeniedException) {
                model = this.handleAccessDeniedException(exception, request, response, handler);

            } else if (exception instanceof BadCredentialsException) {
                model = this.handleBadCredentialsException(exception, request, response, handler);

            } else if (exception instanceof CredentialsExpiredException) {
                model = this.handleBadCredentialsException(exception, request, response, handler);

            } else if (exception instanceof RuntimeException) {
                // Only the direct cause is inspected, so a ClientException one level down maps to
                // 503, while a deeper one or any other cause gives 500.
                Throwable throwable = exception.getCause();
                if (throwable instanceof ClientException) {
                    model = this.handleServiceNotAvailableException((ClientException) throwable, request, response, handler);

                } else {
                    model = this.handleInternalServerException(exception, request, response, handler);
                    view = null;
                }

            } else {
                // Checked exceptions that match none of the types above also get a 500 body and a
                // null view.
                model = this.handleInternalServerException(exception, request, response, handler);
                view = null;
            }

            // The Http Status Code
            response.setStatus(model.getStatus());
            // HTTP 1.0 header
            response.setHeader("Expires", "0");
            // HTTP 1.0 header
            response.setHeader("Pragma", "No-cache");
            // HTTP 1.1 header
            response.setHeader("Cache-Control", "no-cache");

            // application/json; charset=UTF-8
            response.setContentType("application/json;charset=UTF-8");

            // Write Error To Response
            writer = response.getWriter();
            // Serialised only after status and headers are set, because they must be in place
            // before the body is written and the response committed.
            jacksonObjectMapper.writeValue(writer, model);

        } catch (IOException e) {
            // A write failure is only printed; the view chosen above is still returned.
            e.printStackTrace();

        } finally {
            // The writer stays null if getWriter was never reached, and then the flush and close
            // are skipped.
            if (writer != null) {
                writer.flush();
                writer.close();
            }
        }

        return view;
    }

    /**
     * 解析缺少请求参数异常
     *
     * @param exception
     * @param request
     * @param response
     * @param handler
     * @return
     */
    private ErrorModel handleMissingServletRequestParameterException(MissingServletRequestParameterException exception, HttpServletRequest request,
                                                                     HttpServletResponse response, Object handler) {
        // Builds the same fields as handleBadRequestException: status 400 with its reason phrase,
        // the request URI as path, and the exception's own message.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setMessage(exception.getMessage());
        model.setTimestamp(System.currentTimeMillis());
        // HttpStatus.BAD_REQUEST
        model.setStatus(HttpStatus.BAD_REQUEST.value());
        model.setError(HttpStatus.BAD_REQUEST.getReasonPhrase());
        return model;
    }

    /**
     * 解析用户名或密码错误及凭证过期异常
     *
     * @param exception
     * @param request
     * @param response
     * @param handler
     * @return
     */
    private ErrorModel handleBadCredentialsException(Exception exception, HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Unlike the other helpers, error holds the raw exception message and message holds its
        // localized form, with status 401.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setError(exception.getMessage());
        model.setMessage(this.getLocalizedMessage(exception));
        model.setTimestamp(System.currentTimeMillis());
        model.setStatus(HttpStatus.UNAUTHORIZED.value());
        return model;
    }


    /**
     * 处理FeignException异常<br/>
     * 当Feign服务发生异常时,将目前异常的HttpCode,error,message,timestamp等返回即可,不要重复包装错误信息<br/>
     * 切记!!!!<br/>
     * 如果有FeignException发生,则直接利用FeignException中的属性返回即可
     */
    protected ErrorModel handleFeignException(FeignException exception, HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Every field, timestamp and path included, is copied from the exception rather than from
        // this request, so the upstream service's error passes through unchanged.
        ErrorModel model = new ErrorModel();
        model.setStatus(exception.getStatus());
        model.setPath(exception.getPath());
        model.setError(exception.getError());
        model.setMessage(exception.getMessage());
        model.setTimestamp(exception.getTimestamp());
        return model;
    }

    /**
     * 处理ArgumentNotValid异常<br/>
     *
     * @throws IOException
     */
    protected ErrorModel handleMethodArgumentNotValidException(MethodArgumentNotValidException exception, HttpServletRequest request, HttpServletResponse response, Object handler)
            throws IOException {
        // 调用自身的BadRequest异常处理机制,复用逻辑!
        ErrorModel model = this.handleBadRequestException(exception, request, response, handler);
        // 获取自定义的错误集合
        model.setErrors(this.obtainArgumentErrors(exception));
        // Replaces the binding-result message that handleBadRequestException stored, and the
        // per-field detail is carried in errors instead.
        model.setMessage("The current request parameters are incorrect. Unless you modify them, please do not submit this request repeatedly!");
        return model;
    }

    /**
     * HttpMessageNoReadable异常[可在此处理InvalidFormatException异常]
     *
     * @throws IOException
     */
    protected ErrorModel handleHttpMessageNotReadable(HttpMessageNotReadableException exception, HttpServletRequest request, HttpServletResponse response, @Nullable Object handler)
            throws IOException {
        // 调用自身的BadRequest异常处理机制,复用逻辑!
        ErrorModel model = this.handleBadRequestException(exception, request, response, handler);
        // 处理Invalid Format异常
        model.setMessage(this.obtainHttpMessageNotReadableError(exception));
        // The message becomes null when the cause is not an InvalidFormatException, because it
        // replaces the exception message that handleBadRequestException set.
        return model;
    }

    /**
     * 处理请求参数错误异常
     *
     * @throws IOException
     */
    protected ErrorModel handleBadRequestException(Exception exception, HttpServletRequest request, HttpServletResponse response, @Nullable Object handler) throws IOException {
        // Shared base for the 400 cases: handleMethodArgumentNotValidException and
        // handleHttpMessageNotReadable call it and then overwrite the message or add errors.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setMessage(exception.getMessage());
        model.setTimestamp(System.currentTimeMillis());
        // HttpStatus.BAD_REQUEST
        model.setStatus(HttpStatus.BAD_REQUEST.value());
        model.setError(HttpStatus.BAD_REQUEST.getReasonPhrase());
        return model;
    }

    /**
     * 处理非法访问异常
     *
     * @throws IOException
     */
    protected ErrorModel handleAccessDeniedException(Exception exception, HttpServletRequest request, HttpServletResponse response, @Nullable Object handler) throws IOException {
        // The exception is not read, so every access-denied case yields the same fixed message,
        // with status 401 and the 401 reason phrase.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setTimestamp(System.currentTimeMillis());
        model.setStatus(HttpStatus.UNAUTHORIZED.value());
        model.setError(HttpStatus.UNAUTHORIZED.getReasonPhrase());
        model.setMessage("当前用户没有权限进行该操作!");
        return model;
    }

    /**
     * 处理其它异常
     *
     * @param exception
     * @param request
     * @param response
     * @param handler
     * @return
     */
    protected ErrorModel handleInternalServerException(Exception exception, HttpServletRequest request, HttpServletResponse response, Object handler) {
        // No exception detail reaches the body, only a fixed message with status 500.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setTimestamp(System.currentTimeMillis());
        model.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        model.setError(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
        model.setMessage("服务器遇到未预期的异常情况，我们已经通知了管理员处理!");
        return model;
    }

    /**
     * 处理服务不可用异常
     *
     * @param exception
     * @param request
     * @param response
     * @param handler
     * @return
     */
    protected ErrorModel handleServiceNotAvailableException(ClientException exception, HttpServletRequest request, HttpServletResponse response, Object handler) {
        // The ClientException itself is not read, and the body always carries status 503 with a
        // fixed retry message.
        ErrorModel model = new ErrorModel();
        model.setPath(request.getRequestURI());
        model.setTimestamp(System.currentTimeMillis());
        model.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        model.setError(HttpStatus.SERVICE_UNAVAILABLE.getReasonPhrase());
        model.setMessage("服务可能因维护或重载而不可用，请在稍后重试...");
        return model;
    }

    /**
     * 获取Invalid Format错误消息的第一行
     *
     * @param exception
     * @return
     */
    private String obtainHttpMessageNotReadableError(HttpMessageNotReadableException exception) {
        // Stays null unless the direct cause is an InvalidFormatException.
        String error = null;
        Throwable throwable = exception.getCause();
        if (throwable instanceof InvalidFormatException) {
            InvalidFormatException formatException = (InvalidFormatException) throwable;
            // Only the first line of the Jackson message is kept; for example, a message "A\nB"
            // yields "A".
            String[] arrays = formatException.getMessage().split("\n");
            if (ArrayUtils.isNotEmpty(arrays)) {
                error = arrays[0];
            }
        }
        return error;
    }

    /**
     * 获取Errors
     *
     * @param exception
     * @return
     */
    private List<ArgumentError> obtainArgumentErrors(MethodArgumentNotValidException exception) {
        List<ArgumentError> errors = new ArrayList<>();
        // getAllErrors returns both object-level and field-level errors from the binding result.
        List<ObjectError> objectErrors = exception.getBindingResult().getAllErrors();
        for (ObjectError error : objectErrors) {
            // Object-level errors keep the object name as the field, and field errors replace it
            // with the field path.
            String field = error.getObjectName();
            String defaultMessage = error.getDefaultMessage();
            if (error instanceof FieldError) {
                FieldError fieldError = (FieldError) error;
                field = fieldError.getField();
            }

            // One ArgumentError per binding error, in the binding result's order, with duplicates
            // kept.
            errors.add(new ArgumentError(field, defaultMessage));
        }
        return errors;
    }

    /**
     * 根据Exception的消息获取多语言的消息<br/>
     * 消息中的空格替换为点并转为小写后作为消息代码
     *
     * @param e
     * @return
     */
    public String getLocalizedMessage(Exception e) {
        // The locale comes from LocaleContextHolder, which holds the locale of the current thread.
        Locale locale = LocaleContextHolder.getLocale();
        String source = e.getMessage();
        // 转为小写的消息代码
        String i18n = StringUtils.replace(source, SPACE, JOINER).toLowerCase();
        try {
            // The empty argument array means the resolved message has no placeholders filled.
            return messageSource.getMessage(i18n, new Object[]{}, locale);
        } catch (NoSuchMessageException ex) {
            // 如果消息代码不存在
            if (StringUtils.isNotBlank(e.getLocalizedMessage())) {
                return e.getLocalizedMessage();
            }

            log.warn("i18n source not found: {}", source);
            return source;
        }
    }

}
