package com.dorrolia.datatranshub;

public final class R {
}
