/*
 * Immutable carrier of one message string. getInstance makes a new object on every call.
 */
package com.dorrivik.mall.model;

public class Messagepay {

    public final String message;

    private Messagepay(String message) {
        this.message = message;
    }

    public static Messagepay getInstance(String message){
        return new Messagepay(message);
    }

}
