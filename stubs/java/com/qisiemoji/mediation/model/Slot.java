/*
 * Stand-in for the qisiemoji mediation SDK's model (the SDK is not served by any registry): an ad slot
 * of the ad configuration, with the fields the app reads. Filled by Gson from the configuration.
 */
package com.qisiemoji.mediation.model;

import java.util.List;

public class Slot {
    public String slotId;
    public List<SlotUnit> slotUnits;
}
