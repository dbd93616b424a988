package com.ixvadex.coopetaxi.data.model.body;

/**
 * Asks which pick-up times the server accepts for a later booking.
 */
public class CalculatePrebookLimitBody {
}
