/*
 * Event object carrying one int language type in a public, mutable field.
 */
package com.dortatia.dortatia.language;

public class OnChangeLanguageEvent {

	public int languageType;

	public OnChangeLanguageEvent(int languageType) {
		this.languageType = languageType;
	}


}
