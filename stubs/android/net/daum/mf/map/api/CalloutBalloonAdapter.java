// Stand-in for the Daum map SDK's CalloutBalloonAdapter: supplies the balloon view shown over a selected marker.
package net.daum.mf.map.api;

import android.view.View;

public interface CalloutBalloonAdapter {
	View getCalloutBalloon(MapPOIItem poiItem);

	View getPressedCalloutBalloon(MapPOIItem poiItem);
}
