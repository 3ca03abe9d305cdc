// Stand-in for Matisse's Matisse: starts picking from an activity and reads the picked images' URIs from the result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
	final Activity activity;

	private Matisse(Activity activity) {
		this.activity = activity;
	}

	public static Matisse from(Activity activity) {
		return new Matisse(activity);
	}

	public SelectionCreator choose(Set<MimeType> mimeTypes) {
		return new SelectionCreator(this);
	}

	/**
	 * The picked URIs: every item of the result's clip data when several were picked, else its data URI.
	 */
	public static List<Uri> obtainResult(Intent data) {
		List<Uri> uris = new ArrayList<Uri>();
		ClipData clipData = data.getClipData();
		if (clipData != null) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				uris.add(clipData.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		return uris;
	}
}
