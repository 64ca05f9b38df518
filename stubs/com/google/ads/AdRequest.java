/*
 * Stand-in for the AdMob banner SDK, which is an ad service and is not rebuilt here: only what
 * ScratchCardActivity calls, and no network.
 */
package com.google.ads;

/**
 * This stub holds no keywords or test settings, unlike the SDK's request.
 */
public class AdRequest {
}
