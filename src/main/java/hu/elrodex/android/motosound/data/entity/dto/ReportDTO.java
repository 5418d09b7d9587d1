/*
 * Serializable holder for a user id and a message text; unlike the sibling classes it does not
 * implement DTO.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class ReportDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private long userId;

	private String message;

	public ReportDTO() {
	}

	public long getUserId() {
		return this.userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
