/*
 * Generic envelope around every server answer. T is the payload type, and code and msg describe
 * the outcome. It has no setters, so only a reflective mapper fills it.
 */
package com.user.quhua.model.entity;

/**
 * The envelope of every server answer: code (200 ok, 203 signed already, 401 login needed, 402
 * handled as ok), msg, data, and for the flat work lists the page and the isEnd flag (1 = last
 * page).
 */
public class Result<T> {
    private int code;
    private String msg;
    /**
     * data is null when the answer has no data key, for example on an error code. Check code
     * before reading it.
     */
    private T data;
    /**
     * Answers without paging leave page and isEnd at 0. Code that reads isEnd on them sees "not
     * the last page".
     */
    private int page;
    private int isEnd;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getIsEnd() {
        return isEnd;
    }
}
