/*
 * Read-only holder of a single content string, which stays null until something sets it.
 */
package com.dortatia.dortatia.model;

public class TuwenData {

    private String content;

    public String getContent() {
        return content;
    }
}
