package com.dalsaria.zenith.library.provider.bll.inject.application;

/**
 * Has no fields or methods, so it adds no behaviour.
 */
class DaggerZenithProviderApplicationComponent$1 {
}
