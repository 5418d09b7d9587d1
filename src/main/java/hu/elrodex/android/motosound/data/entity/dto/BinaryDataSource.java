/*
 * Serializable holder pairing a type code with an entity id; the two constants give the type
 * codes, but nothing checks that type holds one of them.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class BinaryDataSource implements Serializable {
	public static final int
			TYPE_IMAGE = 0,
			TYPE_SOUND = 1;

	private int type;
	private long entityId;

	/**
	 * Leaves type 0, which equals TYPE_IMAGE, and entityId 0.
	 */
	public BinaryDataSource() { }

	public BinaryDataSource(int type, long entityId) {
		this.type = type;
		this.entityId = entityId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getEntityId() {
		return entityId;
	}

	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}
}
