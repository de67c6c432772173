package com.dortatia.dortatia.view;

/**
 * A section of a letter-indexed list: the letter its entries start with.
 */
public class EasySection {

    public final String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
