/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.user.quhua.exception;

/**
 * A network failure whose message is shown to the user as it is.
 */
public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
