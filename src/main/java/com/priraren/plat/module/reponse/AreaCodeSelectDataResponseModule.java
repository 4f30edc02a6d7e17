package com.priraren.plat.module.reponse;

/** An area the player can pick: its name and dialling code (value, e.g. "86"). */
public class AreaCodeSelectDataResponseModule {
	private String name = "";
	private String value = "";

	public AreaCodeSelectDataResponseModule() {
	}

	public AreaCodeSelectDataResponseModule(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
