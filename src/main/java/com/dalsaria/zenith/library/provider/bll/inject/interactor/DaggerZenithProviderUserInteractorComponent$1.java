package com.dalsaria.zenith.library.provider.bll.inject.interactor;

class DaggerZenithProviderUserInteractorComponent$1 {
}
