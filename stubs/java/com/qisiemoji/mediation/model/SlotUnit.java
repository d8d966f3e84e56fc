/*
 * Stand-in for the qisiemoji mediation SDK's model (the SDK is not served by any registry): one ad unit
 * of a slot: the network's unit id, the network (@AdSource) and the waterfall level it is requested at.
 */
package com.qisiemoji.mediation.model;

public class SlotUnit {
    public String unitId;
    @AdSource
    public String adSource;
    public int reqLevel;
}
