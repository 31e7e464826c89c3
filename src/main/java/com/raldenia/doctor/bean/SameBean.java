/*
 * Serializable pair of a value string and a name string.
 */
package com.raldenia.doctor.bean;

import java.io.Serializable;

public class SameBean implements Serializable {
	public String value;
	public String name;
}
