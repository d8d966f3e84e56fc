package app.ads.store

interface AdStoreEntry
