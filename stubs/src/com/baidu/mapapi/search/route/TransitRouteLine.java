/* Stand-in for Baidu's map SDK (not served by any registry): a found public transport route, one ride. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.Collections;
import java.util.List;

public class TransitRouteLine extends RouteLine {

	/** Average bus speed, metres per second, for the duration. */
	private static final double SPEED = 5.5;

	TransitRouteLine(LatLng starting, LatLng terminal) {
		super(starting, terminal);
	}

	public String getTitle() {
		return "公交";
	}

	/** Seconds. */
	public int getDuration() {
		return (int) Math.round(getDistance() / SPEED);
	}

	public List<TransitStep> getAllStep() {
		return Collections.singletonList(new TransitStep("乘公交到达终点，约" + getDistance() + "米"));
	}

	public static class TransitStep {
		private final String mInstructions;

		TransitStep(String instructions) {
			mInstructions = instructions;
		}

		public String getInstructions() {
			return mInstructions;
		}
	}
}
