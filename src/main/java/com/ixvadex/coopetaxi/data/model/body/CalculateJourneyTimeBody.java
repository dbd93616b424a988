package com.ixvadex.coopetaxi.data.model.body;

/**
 * Asks how long the journey through the given stops takes.
 */
public class CalculateJourneyTimeBody {
}
