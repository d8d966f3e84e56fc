package com.dranetix.shortcut.shortcut.common.http;

public enum HttpLoggingInterceptor$Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
