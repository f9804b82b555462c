/*
 * Holds only constants. Each presenter passes one to its base class, and hasCache(activity) then
 * checks and preloads under that key.
 */
package com.garrilix.ad.msdk.presenter

/**
 * Default scene of each ad kind: what the web page names in hasAdCached, and the scene its presenter
 * caches when asked whether it has an ad.
 */
object AdScenePool {
    const val FEED_SCENE_NAME = "feed_scene"
    const val SPLASH_SCENE_NAME = "splash_scene"
    const val REWARD_SCENE_NAME = "reward_scene"
    const val INTER_SCENE_NAME = "inter_scene"
}
