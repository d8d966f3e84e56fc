package adloader

interface AdListener
