// Stand-in for Matisse's SelectionCreator: the settings chain of a pick. forResult starts the system's image picker
// (ACTION_GET_CONTENT, image/*, several images when more than one may be picked). Theme, counting, camera capture, grid
// size, orientation and thumbnail scale only shape Matisse's own picker screen, which the system picker replaces, so
// those settings are accepted and have no effect.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public final class SelectionCreator {
	private final Matisse matisse;
	private int maxSelectable = 1;

	SelectionCreator(Matisse matisse) {
		this.matisse = matisse;
	}

	public SelectionCreator theme(int themeId) {
		return this;
	}

	public SelectionCreator countable(boolean countable) {
		return this;
	}

	public SelectionCreator maxSelectable(int maxSelectable) {
		this.maxSelectable = maxSelectable;
		return this;
	}

	public SelectionCreator capture(boolean enable) {
		return this;
	}

	public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
		return this;
	}

	public SelectionCreator gridExpectedSize(int size) {
		return this;
	}

	public SelectionCreator restrictOrientation(int orientation) {
		return this;
	}

	public SelectionCreator thumbnailScale(float scale) {
		return this;
	}

	public SelectionCreator imageEngine(GlideEngine imageEngine) {
		return this;
	}

	public void forResult(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		if (maxSelectable > 1) {
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}
		matisse.activity.startActivityForResult(intent, requestCode);
	}
}
