// Stand-in for Matisse's MimeType: the kinds of file that may be picked. The stand-in's picker is the system's image
// picker (type image/*), so there are image types only and ofAll() is the same set as ofImage().
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
	JPEG("image/jpeg"),
	PNG("image/png"),
	GIF("image/gif"),
	BMP("image/x-ms-bmp"),
	WEBP("image/webp");

	private final String mimeTypeName;

	MimeType(String mimeTypeName) {
		this.mimeTypeName = mimeTypeName;
	}

	public static Set<MimeType> ofAll() {
		return EnumSet.allOf(MimeType.class);
	}

	public static Set<MimeType> ofImage() {
		return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
	}

	@Override
	public String toString() {
		return mimeTypeName;
	}
}
