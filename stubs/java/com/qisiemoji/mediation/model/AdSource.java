/*
 * Stand-in for the qisiemoji mediation SDK's model (the SDK is not served by any registry): the ad
 * networks a slot unit can name.
 */
package com.qisiemoji.mediation.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({"admob", "applovin"})
@Retention(RetentionPolicy.SOURCE)
public @interface AdSource {
}
