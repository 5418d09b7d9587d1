/*
 * Serializable wrapper that carries one String as an object; the empty constructor leaves it null.
 */
package hu.elrodex.android.motosound.data.ioformat;

import java.io.Serializable;

public class StringData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data;

	public StringData() {

	}

	public StringData(String data) {
		super();
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
