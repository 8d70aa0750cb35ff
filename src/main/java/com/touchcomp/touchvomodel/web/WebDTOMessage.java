package com.touchcomp.touchvomodel.web;

/**
 * A message (an error or a notice) that a service hands back to its caller.
 */
public class WebDTOMessage {

    private String message;

    public WebDTOMessage() {
    }

    public WebDTOMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
