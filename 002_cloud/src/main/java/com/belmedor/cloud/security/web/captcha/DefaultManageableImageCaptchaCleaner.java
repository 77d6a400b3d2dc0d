/*
 * Periodically purges the image captcha service's store on a Spring schedule, so that captchas
 * that are issued but never validated do not pile up.
 */
package com.belmedor.cloud.security.web.captcha;

import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 缓存清除
 */
public class DefaultManageableImageCaptchaCleaner {

    private static final Logger log = LoggerFactory.getLogger(DefaultManageableImageCaptchaCleaner.class);
    private DefaultManageableImageCaptchaService imageCaptchaService;

    public DefaultManageableImageCaptchaCleaner(DefaultManageableImageCaptchaService imageCaptchaService) {
        this.imageCaptchaService = imageCaptchaService;
    }

    /**
     * A fixed delay of 10000 ms starts each run 10 seconds after the previous run finishes, so
     * runs never overlap.
     */
    @Scheduled(fixedDelay = 10000L)
    public void clear() {
        if (log.isTraceEnabled()) {
            log.trace("try garbage collection!!");
        }
        // Asks the service to drop the captchas it counts as expired.
        this.imageCaptchaService.garbageCollectCaptchaStore();
    }
}
