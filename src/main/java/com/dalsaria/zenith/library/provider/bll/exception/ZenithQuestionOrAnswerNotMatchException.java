package com.dalsaria.zenith.library.provider.bll.exception;

/**
 * The server answered about another question than the one asked.
 */
public class ZenithQuestionOrAnswerNotMatchException extends ZenithException {
    public ZenithQuestionOrAnswerNotMatchException(String message) {
        super(message);
    }
}
